/*
 * Bar and line chart touch listener that keeps the current highlight until performHighlight gets a
 * null highlight or one whose x floors to a different whole number.
 */
package com.renneto.module.rnCharts.listener;

import android.util.Log;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;
import com.github.mikephil.charting.listener.BarLineChartTouchListener;

public class HighlightChartListener extends BarLineChartTouchListener {
    public HighlightChartListener(BarLineChartBase<? extends BarLineScatterCandleBubbleData<? extends IBarLineScatterCandleBubbleDataSet<? extends Entry>>> chart) {
        // Uses the chart's own touch matrix and a drag trigger distance of 3.
        super(chart, chart.getViewPortHandler().getMatrixTouch(), 3f);
    }

    @Override
    protected void performHighlight(Highlight highlight, MotionEvent e) {
        Log.e("CHART", "performHighlight: " + (highlight != null ? highlight.getX() : null));
        // only switch the highlight when the floored value changes
        if (highlight == null || this.mLastHighlighted == null || Math.floor(highlight.getX()) != Math.floor(this.mLastHighlighted.getX())) {
            // Example: last x 2.3 and new x 2.8 both floor to 2, so the old highlight stays; new x
            // 3.1 replaces it, and null clears it. The kept highlight is applied again with true
            // on every call, even when it has not changed.
            this.mLastHighlighted = highlight;
        }

        ((BarLineChartBase) this.mChart).highlightValue(this.mLastHighlighted, true);
    }
}
