// Stand-in for MPAndroidChart's AxisBase (3.0.x): an axis's label formatter, colours and fixed range.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase {
    private IAxisValueFormatter mAxisValueFormatter;
    private int mTextColor = Color.BLACK;
    private int mGridColor = Color.GRAY;
    private boolean mCenterAxisLabels;
    private Float mAxisMinimum;
    private Float mAxisMaximum;
    /**
     * Granularity starts at 0 here, while the library's axis starts it at 1.
     */
    private float mGranularity;

    public void setValueFormatter(IAxisValueFormatter formatter) {
        mAxisValueFormatter = formatter;
    }

    /** The label of value: the formatter's, else the value with as many decimals as the step needs. */
    public String getFormattedLabel(float value, float step) {
        if (mAxisValueFormatter != null) return mAxisValueFormatter.getFormattedValue(value, this);
        int digits = step >= 1 || step <= 0 ? 0 : (int) Math.ceil(-Math.log10(step));
        return String.format(java.util.Locale.getDefault(), "%." + digits + "f", value);
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public int getGridColor() {
        return mGridColor;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public boolean isCenterAxisLabelsEnabled() {
        return mCenterAxisLabels;
    }

    public void setCenterAxisLabels(boolean enabled) {
        mCenterAxisLabels = enabled;
    }

    public float getGranularity() {
        return mGranularity;
    }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }

    public Float getFixedMinimum() {
        return mAxisMinimum;
    }

    public Float getFixedMaximum() {
        return mAxisMaximum;
    }

    public void setAxisMinimum(float min) {
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        mAxisMaximum = max;
    }

    public void resetAxisMinimum() {
        mAxisMinimum = null;
    }

    public void resetAxisMaximum() {
        mAxisMaximum = null;
    }
}
