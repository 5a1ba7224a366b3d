// Stand-in for MPAndroidChart's LineData (3.0.x).
package com.github.mikephil.charting.data;

public class LineData extends BarLineScatterCandleBubbleData<LineDataSet> {
}
