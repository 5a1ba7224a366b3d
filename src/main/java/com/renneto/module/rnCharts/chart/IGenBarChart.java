/*
 * An MPAndroidChart BarChart that swaps in an IGENChartTouchListener for the library's default
 * touch handling.
 */
package com.renneto.module.rnCharts.chart;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.BarChart;
import com.renneto.module.rnCharts.listener.IGENChartTouchListener;

public class IGenBarChart extends BarChart {
    public IGenBarChart(Context context) {
        super(context);
    }

    public IGenBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IGenBarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        super.init();
        // The library's constructors call init, so the replacement listener is in place before any
        // touch; it shares the viewport's touch matrix and is given 3.0f.
        this.mChartTouchListener = new IGENChartTouchListener(this, mViewPortHandler.getMatrixTouch(), 3.0f);
    }
}
