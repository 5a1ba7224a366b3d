// Stand-in for MPAndroidChart's DataSet (3.0.x): entries sorted by x, a label and a colour.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;

import java.util.List;

public abstract class DataSet<T extends Entry> implements IBarLineScatterCandleBubbleDataSet<T> {
    protected final List<T> mValues;
    private final String mLabel;
    private int mColor = Color.rgb(140, 234, 255);
    private int mHighLightColor = Color.rgb(255, 187, 115);

    public DataSet(List<T> values, String label) {
        // A null list is kept as it is here, so getEntryCount would throw; the library's DataSet
        // puts an empty list in its place.
        mValues = values;
        mLabel = label;
    }

    @Override
    public YAxis.AxisDependency getAxisDependency() {
        // This stub always returns LEFT; the library returns whatever setAxisDependency set, which
        // is LEFT by default.
        return YAxis.AxisDependency.LEFT;
    }

    @Override
    public String getLabel() {
        return mLabel;
    }

    @Override
    public int getColor() {
        return mColor;
    }

    public void setColor(int color) {
        mColor = color;
    }

    @Override
    public int getHighLightColor() {
        return mHighLightColor;
    }

    public void setHighLightColor(int color) {
        mHighLightColor = color;
    }

    @Override
    public int getEntryCount() {
        return mValues.size();
    }

    @Override
    public T getEntryForIndex(int index) {
        return mValues.get(index);
    }
}
