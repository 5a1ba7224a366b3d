/*
 * Turns the series into bar data: one data set per series, coloured by position, with each bar
 * keeping its ChartEntry as data. With one series, bars stand at their own x and labels are keyed
 * by x. With several, groupBars places group j from x = j, and labels are keyed by j. The x-axis
 * range and label centring are set or reset on each update to match the mode.
 */
package com.renneto.module.rnCharts;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.draradex.solarmanbusiness.databinding.LayoutBarChartBinding;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.renneto.module.rnCharts.bean.ChartEntry;
import com.renneto.module.rnCharts.bean.DataSeries;
import com.renneto.module.rnCharts.chart.IGenBarChart;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** "IGenBarChart": one bar per entry; with several series, the i-th entries of all stand side by side in group i. */
public class IGenBarChartManager extends ChartViewManager {
    private static final float GROUP_SPACE = 0.2f;
    private static final float BAR_SPACE = 0.05f;

    @Override
    public String getName() {
        return "IGenBarChart";
    }

    @Override
    protected LinearLayout inflate(LayoutInflater inflater) {
        return LayoutBarChartBinding.inflate(inflater).getRoot();
    }

    @Override
    protected BarLineChartBase<?> chartOf(LinearLayout root) {
        return LayoutBarChartBinding.bind(root).barChart;
    }

    @Override
    protected void setData(BarLineChartBase<?> chart, List<DataSeries> series, Map<Float, String> xLabels) {
        BarData data = new BarData();
        int groups = 0;
        for (int i = 0; i < series.size(); i++) {
            List<BarEntry> entries = new ArrayList<>();
            for (ChartEntry e : series.get(i).getEntries()) entries.add(new BarEntry(e.getX(), e.getY(), e));
            BarDataSet set = new BarDataSet(entries, series.get(i).getName());
            set.setColor(COLORS[i % COLORS.length]);
            data.addDataSet(set);
            // groups is the longest series' entry count, the number of groups the axis must fit.
            groups = Math.max(groups, entries.size());
            for (int j = 0; j < entries.size(); j++) {
                ChartEntry e = series.get(i).getEntries().get(j);
                // The first label for a key wins, so a label from an earlier series is kept for
                // that group or x.
                xLabels.putIfAbsent(series.size() > 1 ? j : e.getX(), e.getLabel());
            }
        }
        boolean grouped = series.size() > 1;
        chart.getXAxis().setCenterAxisLabels(grouped);
        if (grouped) {
            // This bar width makes each group exactly 1 wide. With 2 series, bars are 0.35, and 2
            // × (0.35 + 0.05) + 0.2 = 1, so the axis maximum is simply groups.
            data.setBarWidth((1f - GROUP_SPACE) / series.size() - BAR_SPACE);
            chart.getXAxis().setAxisMinimum(0f);
            chart.getXAxis().setAxisMaximum(groups * data.getGroupWidth(GROUP_SPACE, BAR_SPACE));
            // groupBars moves each entry's x, so with several series the x values from JavaScript
            // no longer place the bars.
            data.groupBars(0f, GROUP_SPACE, BAR_SPACE);
        } else {
            // Drops any range a grouped update set, so the axis fits single-series data again.
            chart.getXAxis().resetAxisMinimum();
            chart.getXAxis().resetAxisMaximum();
        }
        ((IGenBarChart) chart).setData(data);
    }
}
