// Stand-in for MPAndroidChart's IBarLineScatterCandleBubbleDataSet (3.0.x): a data set of a bar or line chart.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface IBarLineScatterCandleBubbleDataSet<T extends Entry> extends IDataSet<T> {
    int getHighLightColor();
}
