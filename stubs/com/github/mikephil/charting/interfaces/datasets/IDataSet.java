// Stand-in for MPAndroidChart's IDataSet (3.0.x): a labelled, coloured list of entries on one axis.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

public interface IDataSet<T extends Entry> {
    YAxis.AxisDependency getAxisDependency();

    String getLabel();

    int getColor();

    int getEntryCount();

    T getEntryForIndex(int index);
}
