/*
 * Turns the series into line data: one data set per series, coloured by its position. Each point
 * sits at the entry's x and y and carries the ChartEntry that the marker and selection events
 * read. Labels are keyed by the x they are drawn at.
 */
package com.renneto.module.rnCharts;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.draradex.solarmanbusiness.databinding.LayoutLineChartBinding;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.renneto.module.rnCharts.bean.ChartEntry;
import com.renneto.module.rnCharts.bean.DataSeries;
import com.renneto.module.rnCharts.chart.IGenLineChart;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** "IGenLineChart": one line per series through its entries. */
public class IGenLineChartManager extends ChartViewManager {
    @Override
    public String getName() {
        return "IGenLineChart";
    }

    @Override
    protected LinearLayout inflate(LayoutInflater inflater) {
        return LayoutLineChartBinding.inflate(inflater).getRoot();
    }

    @Override
    protected BarLineChartBase<?> chartOf(LinearLayout root) {
        return LayoutLineChartBinding.bind(root).lineChart;
    }

    @Override
    protected void setData(BarLineChartBase<?> chart, List<DataSeries> series, Map<Float, String> xLabels) {
        LineData data = new LineData();
        for (int i = 0; i < series.size(); i++) {
            List<Entry> entries = new ArrayList<>();
            for (ChartEntry e : series.get(i).getEntries()) {
                entries.add(new Entry(e.getX(), e.getY(), e));
                // putIfAbsent keeps the first series' label where series share an x. For example,
                // x 3 labelled "Q1" in series 0 and "Mar" in series 1 shows "Q1".
                xLabels.putIfAbsent(e.getX(), e.getLabel());
            }
            LineDataSet set = new LineDataSet(entries, series.get(i).getName());
            set.setColor(COLORS[i % COLORS.length]);
            data.addDataSet(set);
        }
        ((IGenLineChart) chart).setData(data);
    }
}
