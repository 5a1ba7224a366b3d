// Stand-in for MPAndroidChart's BarLineChartBase and its Chart base (3.0.x): a chart of entries on an x axis and a
// left y axis, drawn on a Canvas (grid, axis labels by their formatters, the data, the highlight and its marker),
// with zoom and pan through the view port's touch matrix and touch handling by its ChartTouchListener. Legend,
// description and the right axis are not drawn.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;
import com.github.mikephil.charting.listener.BarLineChartTouchListener;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

public abstract class BarLineChartBase<T extends BarLineScatterCandleBubbleData<? extends IBarLineScatterCandleBubbleDataSet<? extends Entry>>>
        extends ViewGroup {
    protected T mData;
    protected ViewPortHandler mViewPortHandler;
    protected ChartTouchListener mChartTouchListener;
    protected XAxis mXAxis;
    protected YAxis mAxisLeft;
    protected Highlight[] mIndicesToHighlight;
    protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix mZoomMatrixBuffer = new Matrix();
    private IMarker mMarker;
    private OnChartValueSelectedListener mSelectionListener;
    private OnChartGestureListener mGestureListener;
    private float mXMin, mXMax, mYMin, mYMax;

    public BarLineChartBase(Context context) {
        super(context);
        init();
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    protected void init() {
        setWillNotDraw(false);
        Utils.init(getContext());
        mViewPortHandler = new ViewPortHandler();
        mXAxis = new XAxis();
        mAxisLeft = new YAxis();
        mAxisPaint.setTextSize(Utils.convertDpToPixel(10f));
        mChartTouchListener = new BarLineChartTouchListener(this, mViewPortHandler.getMatrixTouch(), 3f);
    }

    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        notifyDataSetChanged();
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public void notifyDataSetChanged() {
        calculateOffsets();
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        mSelectionListener = l;
    }

    public void setOnChartGestureListener(OnChartGestureListener l) {
        mGestureListener = l;
    }

    public OnChartGestureListener getOnChartGestureListener() {
        return mGestureListener;
    }

    public void setOnTouchListener(ChartTouchListener l) {
        mChartTouchListener = l;
    }

    /**
     * These switches are fixed at MPAndroidChart's default values, and unlike the library there
     * are no setters to change them.
     */
    public float getDragDecelerationFrictionCoef() {
        return 0.9f;
    }

    public boolean isDragDecelerationEnabled() {
        return true;
    }

    public boolean isHighlightPerTapEnabled() {
        return true;
    }

    public boolean isHighlightPerDragEnabled() {
        return true;
    }

    public boolean isLogEnabled() {
        return false;
    }

    public boolean isDoubleTapToZoomEnabled() {
        return true;
    }

    public boolean isDragEnabled() {
        return true;
    }

    public boolean isDragXEnabled() {
        return true;
    }

    public boolean isDragYEnabled() {
        return true;
    }

    public boolean isScaleXEnabled() {
        return true;
    }

    public boolean isScaleYEnabled() {
        return true;
    }

    public boolean isPinchZoomEnabled() {
        return false;
    }

    public boolean isFullyZoomedOut() {
        return mViewPortHandler.isFullyZoomedOut();
    }

    public boolean hasNoDragOffset() {
        return mViewPortHandler.hasNoDragOffset();
    }

    public boolean isAnyAxisInverted() {
        return mAxisLeft.isInverted();
    }

    public boolean isInverted(YAxis.AxisDependency axis) {
        // The argument is ignored and the left axis answers for both sides, where MPAndroidChart
        // asks the axis the argument names.
        return mAxisLeft.isInverted();
    }

    public void disableScroll() {
        ViewParent parent = getParent();
        if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
    }

    public void enableScroll() {
        ViewParent parent = getParent();
        if (parent != null) parent.requestDisallowInterceptTouchEvent(false);
    }

    /** Zooms by scaleX and scaleY around (x, y), the point's offset from the content's bottom left corner. */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        mViewPortHandler.zoom(scaleX, scaleY, x, -y, mZoomMatrixBuffer);
        mViewPortHandler.refresh(mZoomMatrixBuffer, this, false);
        calculateOffsets();
        postInvalidate();
    }

    public Highlight[] getHighlighted() {
        return mIndicesToHighlight;
    }

    /** The entry nearest to the touch point in x (then in y), as a highlight. */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        // Has no highlighter and no maximum highlight distance, so the nearest entry anywhere
        // wins; MPAndroidChart's highlighter drops entries farther than the chart's max highlight
        // distance, and bar charts use a bar highlighter.
        if (mData == null) return null;
        Highlight best = null;
        float bestDx = Float.MAX_VALUE, bestDy = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IBarLineScatterCandleBubbleDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float[] p = toPixels(e.getX(), e.getY());
                float dx = Math.abs(p[0] - x), dy = Math.abs(p[1] - y);
                if (dx < bestDx - 0.5f || (Math.abs(dx - bestDx) <= 0.5f && dy < bestDy)) {
                    best = new Highlight(e.getX(), e.getY(), p[0], p[1], i, set.getAxisDependency());
                    bestDx = dx;
                    bestDy = dy;
                }
            }
        }
        return best;
    }

    public IBarLineScatterCandleBubbleDataSet<? extends Entry> getDataSetByTouchPoint(float x, float y) {
        Highlight h = getHighlightByTouchPoint(x, y);
        return h == null ? null : mData.getDataSetByIndex(h.getDataSetIndex());
    }

    /** Highlights high (none when null) and tells the selection listener if callListener. */
    public void highlightValue(Highlight high, boolean callListener) {
        Entry e = high == null || mData == null ? null : mData.getEntryForHighlight(high);
        if (e == null) high = null;
        mIndicesToHighlight = high == null ? null : new Highlight[]{high};
        if (mChartTouchListener != null) mChartTouchListener.setLastHighlighted(high);
        if (callListener && mSelectionListener != null) {
            if (high == null) mSelectionListener.onNothingSelected();
            else mSelectionListener.onValueSelected(e, high);
        }
        invalidate();
    }

    /** Sets the content rectangle within the axis labels, from the data's range. */
    public void calculateOffsets() {
        if (mData != null) calcMinMax();
        float minOffset = Utils.convertDpToPixel(15f), gap = Utils.convertDpToPixel(5f);
        float labelWidth = 0;
        for (float v : axisEntries(mYMin, mYMax, mAxisLeft, 6)) {
            labelWidth = Math.max(labelWidth, mAxisPaint.measureText(mAxisLeft.getFormattedLabel(v, yStep())));
        }
        float labelHeight = mData == null ? 0 : mAxisPaint.getTextSize() + gap;
        boolean top = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        mViewPortHandler.restrainViewPort(Math.max(minOffset, labelWidth + 2 * gap),
                Math.max(minOffset, top ? labelHeight : 0), minOffset, Math.max(minOffset, top ? 0 : labelHeight));
    }

    private void calcMinMax() {
        mXMin = mYMin = Float.MAX_VALUE;
        mXMax = mYMax = -Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IBarLineScatterCandleBubbleDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                mXMin = Math.min(mXMin, e.getX());
                mXMax = Math.max(mXMax, e.getX());
                mYMin = Math.min(mYMin, e.getY());
                mYMax = Math.max(mYMax, e.getY());
            }
        }
        if (mXMin > mXMax) mXMin = mXMax = mYMin = mYMax = 0;
        if (mXAxis.getFixedMinimum() != null) mXMin = mXAxis.getFixedMinimum();
        if (mXAxis.getFixedMaximum() != null) mXMax = mXAxis.getFixedMaximum();
        if (mXMax == mXMin) mXMax = mXMin + 1;
        if (mYMax == mYMin) {
            mYMax += 1;
            mYMin -= 1;
        }
        float range = mYMax - mYMin;
        mYMin = mAxisLeft.getFixedMinimum() != null ? mAxisLeft.getFixedMinimum() : mYMin - range * 0.1f;
        mYMax = mAxisLeft.getFixedMaximum() != null ? mAxisLeft.getFixedMaximum() : mYMax + range * 0.1f;
    }

    /** The pixels of a value: onto the content, through the touch matrix (zoom and pan). */
    protected float[] toPixels(float x, float y) {
        float[] p = {x, y};
        valueToPixelMatrix().mapPoints(p);
        return p;
    }

    private Matrix valueToPixelMatrix() {
        RectF c = mViewPortHandler.getContentRect();
        Matrix m = new Matrix();
        m.setTranslate(-mXMin, -mYMin);
        m.postScale(c.width() / (mXMax - mXMin), -c.height() / (mYMax - mYMin));
        m.postConcat(mViewPortHandler.getMatrixTouch());
        m.postTranslate(c.left, c.bottom);
        return m;
    }

    private float yStep() {
        List<Float> e = axisEntries(mYMin, mYMax, mAxisLeft, 6);
        return e.size() > 1 ? e.get(1) - e.get(0) : 1;
    }

    /** Label values at a round interval within [min, max], about count of them, no closer than the granularity. */
    private static List<Float> axisEntries(float min, float max, AxisBase axis, int count) {
        List<Float> entries = new ArrayList<>();
        double range = Math.abs(max - min);
        if (range == 0 || Double.isInfinite(range)) return entries;
        double interval = range / count;
        double magnitude = Math.pow(10, Math.floor(Math.log10(interval)));
        double digit = interval / magnitude;
        interval = (digit > 5 ? 10 : digit > 2.5 ? 5 : digit > 2 ? 2.5 : digit > 1 ? 2 : 1) * magnitude;
        interval = Math.max(interval, axis.getGranularity());
        for (double v = Math.ceil(min / interval) * interval; v <= max + interval * 1e-6; v += interval) {
            entries.add((float) v);
        }
        return entries;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mViewPortHandler.setChartDimens(w, h);
        calculateOffsets();
        mViewPortHandler.refresh(mViewPortHandler.getMatrixTouch(), this, true);
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        if (mChartTouchListener == null || mData == null) return false;
        return mChartTouchListener.onTouch(this, event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null) {
            mAxisPaint.setColor(Color.rgb(247, 189, 51));
            mAxisPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, mAxisPaint);
            return;
        }
        RectF c = mViewPortHandler.getContentRect();
        Matrix toValue = new Matrix();
        valueToPixelMatrix().invert(toValue);
        float[] visible = {c.left, c.bottom, c.right, c.top};
        toValue.mapPoints(visible);
        float gap = Utils.convertDpToPixel(5f);
        mAxisPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        // the left axis: grid and labels
        List<Float> yEntries = axisEntries(visible[1], visible[3], mAxisLeft, 6);
        float yStep = yEntries.size() > 1 ? yEntries.get(1) - yEntries.get(0) : 1;
        mAxisPaint.setTextAlign(Paint.Align.RIGHT);
        for (float v : yEntries) {
            float py = toPixels(0, v)[1];
            mAxisPaint.setColor(mAxisLeft.getGridColor());
            canvas.drawLine(c.left, py, c.right, py, mAxisPaint);
            mAxisPaint.setColor(mAxisLeft.getTextColor());
            canvas.drawText(mAxisLeft.getFormattedLabel(v, yStep), c.left - gap, py + mAxisPaint.getTextSize() / 2.5f, mAxisPaint);
        }
        // the x axis: labels (between grid lines when centred) above or below the content
        List<Float> xEntries = axisEntries(visible[0], visible[2], mXAxis, 6);
        float xStep = xEntries.size() > 1 ? xEntries.get(1) - xEntries.get(0) : 1;
        boolean top = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float labelY = top ? c.top - gap : c.bottom + gap + mAxisPaint.getTextSize();
        mAxisPaint.setTextAlign(Paint.Align.CENTER);
        for (float v : xEntries) {
            float px = toPixels(v, 0)[0];
            mAxisPaint.setColor(mXAxis.getGridColor());
            canvas.drawLine(px, c.top, px, c.bottom, mAxisPaint);
            float lx = mXAxis.isCenterAxisLabelsEnabled() ? toPixels(v + xStep / 2f, 0)[0] : px;
            if (lx < c.left || lx > c.right) continue;
            mAxisPaint.setColor(mXAxis.getTextColor());
            canvas.drawText(mXAxis.getFormattedLabel(v, xStep), lx, labelY, mAxisPaint);
        }
        mAxisPaint.setColor(mXAxis.getGridColor());
        canvas.drawLine(c.left, top ? c.top : c.bottom, c.right, top ? c.top : c.bottom, mAxisPaint);
        canvas.drawLine(c.left, c.top, c.left, c.bottom, mAxisPaint);
        // the data, the highlight and its marker, within the content
        canvas.save();
        canvas.clipRect(c);
        drawData(canvas);
        if (mIndicesToHighlight != null) {
            for (Highlight h : mIndicesToHighlight) drawHighlight(canvas, h, mData.getDataSetByIndex(h.getDataSetIndex()));
        }
        canvas.restore();
        if (mMarker != null && mIndicesToHighlight != null) {
            for (Highlight h : mIndicesToHighlight) {
                Entry e = mData.getEntryForHighlight(h);
                float[] p = toPixels(h.getX(), h.getY());
                // Only x is tested, because y is clamped into the content, so a marker still shows
                // for a value above or below the visible range; MPAndroidChart skips markers whose
                // point leaves the view port's bounds in x or y.
                if (e == null || !c.contains(p[0], Math.min(Math.max(p[1], c.top), c.bottom))) continue;
                mMarker.refreshContent(e, h);
                mMarker.draw(canvas, p[0], p[1]);
            }
        }
    }

    protected abstract void drawData(Canvas canvas);

    protected abstract void drawHighlight(Canvas canvas, Highlight h, IBarLineScatterCandleBubbleDataSet<? extends Entry> set);
}
