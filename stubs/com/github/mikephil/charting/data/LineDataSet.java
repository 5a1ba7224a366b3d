// Stand-in for MPAndroidChart's LineDataSet (3.0.x): a line through its entries with a circle on each.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {
    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }
}
