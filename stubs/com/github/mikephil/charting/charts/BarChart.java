// Stand-in for MPAndroidChart's BarChart (3.0.x): a bar from 0 to each entry's y, the data's bar width wide; the
// highlighted bar is shaded.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;

public class BarChart extends BarLineChartBase<BarData> {
    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawData(Canvas canvas) {
        // Each bar gets the set's single color; MPAndroidChart also draws per-entry colors,
        // stacked segments, bar shadows and value labels.
        for (BarDataSet set : mData.getDataSets()) {
            mRenderPaint.setColor(set.getColor());
            for (int i = 0; i < set.getEntryCount(); i++) drawBar(canvas, set.getEntryForIndex(i));
        }
    }

    @Override
    protected void drawHighlight(Canvas canvas, Highlight h, IBarLineScatterCandleBubbleDataSet<? extends Entry> set) {
        Entry e = mData.getEntryForHighlight(h);
        mRenderPaint.setColor(set.getHighLightColor());
        // A fixed alpha of 120, which matches the default of MPAndroidChart's data set highlight
        // alpha, but a highlight alpha set on the data set is ignored here.
        mRenderPaint.setAlpha(120);
        drawBar(canvas, e);
        mRenderPaint.setAlpha(255);
    }

    private void drawBar(Canvas canvas, Entry e) {
        float half = mData.getBarWidth() / 2f;
        float[] a = toPixels(e.getX() - half, e.getY());
        float[] b = toPixels(e.getX() + half, 0);
        canvas.drawRect(Math.min(a[0], b[0]), Math.min(a[1], b[1]), Math.max(a[0], b[0]), Math.max(a[1], b[1]), mRenderPaint);
    }
}
