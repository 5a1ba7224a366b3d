// Stand-in for MPAndroidChart's LineChart (3.0.x): a line through each set's entries with a circle on each; the
// highlighted entry gets a vertical and a horizontal line.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;
import com.github.mikephil.charting.utils.Utils;

public class LineChart extends BarLineChartBase<LineData> {
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawData(Canvas canvas) {
        float radius = Utils.convertDpToPixel(4f);
        // Draws every set and a circle on each entry, while MPAndroidChart's line renderer skips
        // sets that are not visible and circles the set turns off.
        for (LineDataSet set : mData.getDataSets()) {
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                float[] p = toPixels(set.getEntryForIndex(i).getX(), set.getEntryForIndex(i).getY());
                if (i == 0) path.moveTo(p[0], p[1]);
                else path.lineTo(p[0], p[1]);
            }
            mRenderPaint.setColor(set.getColor());
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setStrokeWidth(Utils.convertDpToPixel(2.5f));
            canvas.drawPath(path, mRenderPaint);
            mRenderPaint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < set.getEntryCount(); i++) {
                float[] p = toPixels(set.getEntryForIndex(i).getX(), set.getEntryForIndex(i).getY());
                mRenderPaint.setColor(set.getColor());
                canvas.drawCircle(p[0], p[1], radius, mRenderPaint);
                mRenderPaint.setColor(Color.WHITE);
                canvas.drawCircle(p[0], p[1], radius / 2f, mRenderPaint);
            }
        }
    }

    @Override
    protected void drawHighlight(Canvas canvas, Highlight h, IBarLineScatterCandleBubbleDataSet<? extends Entry> set) {
        float[] p = toPixels(h.getX(), h.getY());
        RectF c = mViewPortHandler.getContentRect();
        mRenderPaint.setColor(set.getHighLightColor());
        mRenderPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        canvas.drawLine(p[0], c.top, p[0], c.bottom, mRenderPaint);
        canvas.drawLine(c.left, p[1], c.right, p[1], mRenderPaint);
    }
}
