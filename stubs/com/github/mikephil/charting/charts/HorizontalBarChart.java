// Stand-in for MPAndroidChart's HorizontalBarChart (3.0.x): only its type is asked for (a touch listener checks
// it); drawn as the bar chart.
package com.github.mikephil.charting.charts;

import android.content.Context;

public class HorizontalBarChart extends BarChart {
    public HorizontalBarChart(Context context) {
        super(context);
    }
}
