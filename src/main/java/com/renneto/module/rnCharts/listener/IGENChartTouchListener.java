/*
 * Turns touch events on a bar or line chart into drags, axis zooms, pinch zooms, highlights and
 * horizontal swipes by editing a view-port matrix. onTouch is the entry point: ACTION_DOWN and the
 * first extra pointer save savedMatrix and the start values, ACTION_MOVE rebuilds touchMatrix from
 * savedMatrix through performDrag or performZoom, and each handled event ends with
 * ViewPortHandler.refresh storing the result back into touchMatrix. mTouchMode carries the gesture
 * from one event to the next, and mFullyZoomedOut decides when pinch start values are captured
 * again. After a fast drag release, repeated computeDeceleration calls keep dragging with decaying
 * velocity until it drops below 0.01.
 */
package com.renneto.module.rnCharts.listener;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.Objects;

/**
 * The chart type is bound to bar and line charts, and every method casts mChart to
 * BarLineChartBase to reach view-port and gesture settings.
 */
public class IGENChartTouchListener
        extends ChartTouchListener<BarLineChartBase<? extends BarLineScatterCandleBubbleData<? extends IBarLineScatterCandleBubbleDataSet<? extends Entry>>>> {

    /**
     * Horizontal distance between pointer indices 0 and 1, so the event must hold at least two
     * pointers.
     */
    private static float getXSpan(MotionEvent event) {
        return Math.abs(event.getX(0) - event.getX(1));
    }

    /**
     * Vertical counterpart of getXSpan, with the same need for two pointers.
     */
    private static float getYSpan(MotionEvent event) {
        return Math.abs(event.getY(0) - event.getY(1));
    }

    /**
     * Straight-line distance between the first two pointers: offsets 30 and 40 give 50.
     */
    private static float getPinchDistance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Writes the midpoint of pointers 0 and 1 into the given point rather than allocating one.
     */
    private static void calculateMidPoint(MPPointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.x = x / 2.0F;
        point.y = y / 2.0F;
    }

    /**
     * matrix the touch gestures are applied to
     */
    private Matrix touchMatrix     = new Matrix();
    /**
     * Matrix as it was when the gesture started. Drags and zooms reset touchMatrix to it and then
     * apply the total change, so moves never build on each other.
     */
    private Matrix savedMatrix     = new Matrix();
    /**
     * point where the touch action started
     */
    private MPPointF touchStartPoint = MPPointF.getInstance(0, 0);
    /**
     * center between two pointers (fingers on the display)
     */
    private MPPointF pinchCenter     = MPPointF.getInstance(0f, 0f);
    /**
     * the original distance between the two pointers, fingers on the display
     */
    private float           startSpanX             = 1f;
    /**
     * Captured together with startSpanX and startDistance on a pointer down; performZoom divides
     * the current spans by these.
     */
    private float           startSpanY             = 1f;
    private float           startDistance          = 1f;
    /**
     * whether the next pointer down should capture the pinch start state
     */
    private boolean         mFullyZoomedOut        = true;
    /**
     * Movement in pixels, converted from dp, that a single finger must exceed in mode 0 before
     * dragging or drag highlighting begins.
     */
    private float           mMinDist;
    /**
     * Created on the first event after each release or cancel and fed every event; ACTION_UP reads
     * the release speed from it.
     */
    private VelocityTracker velocityTracker;
    /**
     * Animation clock time of the previous deceleration step; the next step turns the gap into
     * seconds.
     */
    private long            lastAnimationTime      = 0;
    /**
     * Virtual finger position moved by deceleration; its offset from touchStartPoint becomes the
     * drag distance.
     */
    private MPPointF animationPoint           = MPPointF.getInstance(0, 0);
    /**
     * Fling velocity in px per second; zero on both axes means no deceleration is running.
     */
    private MPPointF decelerationVelocity     = MPPointF.getInstance(0, 0);
    /**
     * Data set under the starting touch, or null; isInverted uses its axis to decide whether drags
     * and zoom pivots are flipped.
     */
    private IDataSet lastHighlight;
    /**
     * Records where the horizontal translation sat at ACTION_DOWN; a second pointer resets it to
     * NONE, so a pinch never reports a swipe.
     */
    private EdgeState       edgeState              = EdgeState.NONE;
    /**
     * Start of the single-finger touch, set only on ACTION_DOWN, whereas touchStartPoint is also
     * reset by a second pointer; swipe distances are measured from this one.
     */
    private PointF          touchStart             = new PointF();
    /**
     * Pinch distance in px, from 10 dp, at or below which performZoom ignores the move.
     */
    private float           minPinchDistance;

    /**
     * dragTriggerDistance is in dp and converted once here. The passed matrix replaces the field's
     * initial one, so it is the matrix that gestures edit.
     */
    public IGENChartTouchListener(BarLineChartBase<? extends BarLineScatterCandleBubbleData<? extends IBarLineScatterCandleBubbleDataSet<? extends Entry>>> chart,
                                  Matrix touchMatrix, float dragTriggerDistance
    ) {
        super(chart);
        this.touchMatrix  = touchMatrix;
        this.mMinDist     = Utils.convertDpToPixel(dragTriggerDistance);
        this.minPinchDistance = Utils.convertDpToPixel(10f);
    }

    /**
     * START means a horizontal translation near 0, END a translation near -(scaleX - 1) times the
     * content width, and NONE anything else or a multi-finger gesture.
     */
    enum EdgeState {
        START,
        END,
        NONE
    }

    /**
     * One fling frame: velocity is first multiplied by the chart's friction coefficient, then
     * multiplied by the seconds since the last step to get the distance. Example: coefficient 0.9,
     * velocity 1000 px/s and a 16 ms gap give 900 px/s and 14.4 px. The drag is applied from
     * touchStartPoint against savedMatrix, as with a finger.
     */
    public void computeDeceleration() {
        // Both components at zero means nothing is running, for example after resetDeceleration or
        // once a fling has ended.
        if (this.decelerationVelocity.x == 0.0F && this.decelerationVelocity.y == 0.0F)
            return;

        long timeInterval = AnimationUtils.currentAnimationTimeMillis();
        this.decelerationVelocity.x *= ((BarLineChartBase)
                this.mChart).getDragDecelerationFrictionCoef();
        this.decelerationVelocity.y *= ((BarLineChartBase)
                this.mChart).getDragDecelerationFrictionCoef();
        float timeElapsed = (float) (timeInterval - this.lastAnimationTime) / 1000.0F;
        float distanceX   = this.decelerationVelocity.x * timeElapsed;
        float distanceY   = this.decelerationVelocity.y * timeElapsed;
        this.animationPoint.x = this.animationPoint.x + distanceX;
        this.animationPoint.y = this.animationPoint.y + distanceY;
        // A synthetic move event at the virtual finger position lets performDrag pass a real event
        // to the listener; it is recycled right after.
        MotionEvent event = MotionEvent.obtain(timeInterval, timeInterval, MotionEvent.ACTION_MOVE,
                this.animationPoint.x, this.animationPoint.y, 0);
        // Total offset from touchStartPoint, zero on any axis where dragging is disabled.
        float distanceXTemp = ((BarLineChartBase) this.mChart).isDragXEnabled() ?
                this.animationPoint.x - this.touchStartPoint.x : 0;
        float distanceYTemp = ((BarLineChartBase) this.mChart).isDragYEnabled() ?
                this.animationPoint.y - this.touchStartPoint.y : 0;
        performDrag(event, distanceXTemp, distanceYTemp);
        event.recycle();
        // Refreshes without invalidating, because the redraw is requested just below.
        touchMatrix = ((BarLineChartBase) mChart).getViewPortHandler()
                .refresh(touchMatrix, this.mChart, false);
        this.lastAnimationTime = timeInterval;
        // If either component is still at or above 0.01, another animation frame is posted;
        // otherwise offsets are recalculated, the chart is redrawn once and the velocity is
        // zeroed, which ends the fling.
        if (Math.abs(this.decelerationVelocity.x) >= 0.01D || Math.abs(this.decelerationVelocity.y) >= 0.01D)
            Utils.postInvalidateOnAnimation(this.mChart);
        else {
            ((BarLineChartBase) this.mChart).calculateOffsets();
            ((BarLineChartBase) this.mChart).postInvalidate();
            resetDeceleration();
        }
    }

    /**
     * Returns the matrix last returned by ViewPortHandler.refresh.
     */
    public Matrix getTouchMatrix() { return this.touchMatrix; }

    /**
     * Converts view coordinates into a pivot relative to the content area: x minus the left
     * offset, and y measured from the top offset when inverted or from the bottom offset
     * otherwise, then negated. Example: height 1000, bottom offset 50 and y 400, not inverted,
     * give -(1000 - 400 - 50) = -550. The result is a pooled MPPointF that the caller must
     * recycle.
     */
    public MPPointF getValuesByTouchPoint(float x, float y) {
        ViewPortHandler viewPortHandler = ((BarLineChartBase) this.mChart).getViewPortHandler();
        return MPPointF.getInstance(x - viewPortHandler.offsetLeft(), isInverted() ?
                -(y - viewPortHandler.offsetTop()) :
                -(((BarLineChartBase) this.mChart).getMeasuredHeight() - y - viewPortHandler.offsetBottom()));
    }

    /**
     * Records the gesture and notifies the listener before any zoom, then returns the superclass
     * result whether or not a zoom happened.
     */
    @Override
    public boolean onDoubleTap(MotionEvent e) {
        this.mLastGesture = ChartGesture.DOUBLE_TAP;
        OnChartGestureListener listener = ((BarLineChartBase) this.mChart)
                .getOnChartGestureListener();
        if (listener != null) listener.onChartDoubleTapped(e);
        // Zooms 1.4 times at the tap on each axis where isScaleXEnabled()/isScaleYEnabled() hold. This happens only when
        // isDoubleTapToZoomEnabled() holds and the data's getEntryCount() is above 0.
        if (((BarLineChartBase) this.mChart).isDoubleTapToZoomEnabled() &&
                ((BarLineScatterCandleBubbleData) ((BarLineChartBase) this.mChart).getData()).getEntryCount() > 0) {
            float  x     = e.getX();
            float  y     = e.getY();
            float scaleX = ((BarLineChartBase) this.mChart).isScaleXEnabled() ? 1.4F : 1.0F;
            float scaleY = ((BarLineChartBase) this.mChart).isScaleYEnabled() ? 1.4F : 1.0F;
            MPPointF center = getValuesByTouchPoint(x, y);
            ((BarLineChartBase) this.mChart).zoom(scaleX, scaleY, center.x, center.y);
            ((BarLineChartBase) this.mChart).isLogEnabled();
            if (listener != null) listener.onChartScale(e, scaleX, scaleY);
            MPPointF.recycleInstance(center);
        }
        return super.onDoubleTap(e);
    }

    /**
     * Only records and reports the fling; inertia comes from ACTION_UP in onTouch and from
     * computeDeceleration.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        this.mLastGesture = ChartGesture.FLING;
        OnChartGestureListener listener = ((BarLineChartBase) this.mChart)
                .getOnChartGestureListener();
        if (listener != null)
            listener.onChartFling(e1, e2, velocityX, velocityY);
        return super.onFling(e1, e2, velocityX, velocityY);
    }

    /**
     * Records and reports the press without calling the superclass.
     */
    @Override
    public void onLongPress(MotionEvent e) {
        this.mLastGesture = IGENChartTouchListener.ChartGesture.LONG_PRESS;
        OnChartGestureListener listener = ((BarLineChartBase) this.mChart).getOnChartGestureListener();
        if (listener != null)
            listener.onChartLongPressed(e);
    }

    /**
     * The listener hears the tap before the highlight check, so it is told even when per-tap
     * highlighting is off; in that case false is returned and super is skipped. Otherwise the
     * highlight under the tap goes to the inherited performHighlight.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        this.mLastGesture = IGENChartTouchListener.ChartGesture.SINGLE_TAP;
        OnChartGestureListener listener = ((BarLineChartBase) this.mChart).getOnChartGestureListener();
        if (listener != null)
            listener.onChartSingleTapped(e);
        if (!((BarLineChartBase) this.mChart).isHighlightPerTapEnabled())
            return false;
        Highlight h = ((BarLineChartBase) this.mChart).getHighlightByTouchPoint(e.getX(), e.getY());
        performHighlight(h, e);
        return super.onSingleTapUp(e);
    }

    /**
     * Central dispatcher. Every path returns true, so the view consumes each event it receives.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Created lazily because both ACTION_UP and ACTION_CANCEL drop the tracker.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        // A cancel drops the tracker here, and the switch below then resets the mode.
        if (event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            if (velocityTracker != null) {
                velocityTracker.recycle();
                velocityTracker = null;
            }
        }

        // The gesture detector sees events only while mode is 0, so taps, double taps and flings
        // are not detected in the middle of a drag or zoom.
        if (this.mTouchMode == 0) mGestureDetector.onTouchEvent(event);

        // ignore touches when neither dragging nor scaling is enabled
        if (!((BarLineChartBase) this.mChart).isDragEnabled() &&
                !((BarLineChartBase) this.mChart).isScaleXEnabled() &&
                !((BarLineChartBase) this.mChart).isScaleYEnabled())
            return true;

        // Masking the low byte strips the pointer index, so second-pointer events match their
        // cases.
        switch (event.getAction() & 0xFF) {
            case MotionEvent.ACTION_POINTER_DOWN: {
                // A second finger clears any edge swipe and calls disableScroll on the chart
                // before the pinch is set up.
                if (event.getPointerCount() >= 2) {
                    edgeState = EdgeState.NONE;
                    ((BarLineChartBase) this.mChart).disableScroll();
                    // Start values are captured only on the first extra pointer since the last
                    // release, cancel or pointer lift; a third finger keeps the existing pinch
                    // base.
                    if (mFullyZoomedOut) {
                        savedMatrix.set(touchMatrix);
                        touchStartPoint.x = event.getX();
                        touchStartPoint.y = event.getY();
                        lastHighlight   = ((BarLineChartBase) mChart).getDataSetByTouchPoint(event.getX(), event.getY());
                        startSpanX     = getXSpan(event);
                        startSpanY     = getYSpan(event);
                        startDistance  = getPinchDistance(event);
                        mFullyZoomedOut = false;
                    }

                    // The 10 px threshold is raw pixels, unlike minPinchDistance; below it the
                    // mode stays as it was. With F0(), the pinch scales freely. If exactly one of
                    // isScaleXEnabled()/isScaleYEnabled() holds, that axis wins. Otherwise the wider span decides: x span
                    // 200 and y span 50 pick mode 2.
                    if (startDistance > 10f) {
                        if (((BarLineChartBase) this.mChart).isPinchZoomEnabled())
                            this.mTouchMode = 4;
                        else if (((BarLineChartBase) this.mChart).isScaleXEnabled() !=
                                ((BarLineChartBase) this.mChart)
                                        .isScaleYEnabled())
                            this.mTouchMode = ((BarLineChartBase) this.mChart)
                                    .isScaleXEnabled() ? 2 : 3;
                        else
                            this.mTouchMode = (this.startSpanX > this.startSpanY) ? 2 : 3;
                    }

                    // The pivot is recomputed on each pointer down and then stays fixed while the
                    // fingers move; performZoom reads it.
                    calculateMidPoint(pinchCenter, event);

                }
                break;
            }

            // A new touch stops any fling and saves the matrix and start points; the edge found
            // here decides whether the release can report a swipe.
            case MotionEvent.ACTION_DOWN: {
                startAction(event);
                resetDeceleration();

                // Save the matrix
                savedMatrix.set(touchMatrix);
                touchStartPoint.x = event.getX();
                touchStartPoint.y = event.getY();
                lastHighlight = ((BarLineChartBase) mChart).getDataSetByTouchPoint(event.getX(), event.getY());
                touchStart.x = event.getX();
                touchStart.y = event.getY();
                float maxTranslationX = ((BarLineChartBase) this.mChart).getViewPortHandler().getContentRect().width();
                float currentScale = ((BarLineChartBase) this.mChart).getViewPortHandler().getScaleX();
                float currentTranslationX = ((BarLineChartBase) this.mChart).getViewPortHandler().getTransX();

                // Example: content width 800 and scaleX 2 put the END edge at transX -800. At
                // scaleX 1 both tests target 0, so START is chosen first.
                if (isAlmostEqual(currentTranslationX, 0)) {
                    edgeState = EdgeState.START;
                } else if (isAlmostEqual(currentTranslationX, -(currentScale - 1) * maxTranslationX)) {
                    edgeState = EdgeState.END;
                } else {
                    edgeState = EdgeState.NONE;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Mode 1 drags by the total offset from touchStartPoint on each axis where
                // isDragXEnabled()/isDragYEnabled() hold.
                if (this.mTouchMode == 1) {
                    ((BarLineChartBase) this.mChart).disableScroll();
                    float x = ((BarLineChartBase) this.mChart).isDragXEnabled() ? event.getX() - this.touchStartPoint.x : 0;
                    float y = ((BarLineChartBase) this.mChart).isDragYEnabled() ? event.getY() - this.touchStartPoint.y : 0;
                    performDrag(event, x, y);
                } else if (this.mTouchMode == 2 || this.mTouchMode == 3 || this.mTouchMode == 4) {

                    ((BarLineChartBase) this.mChart).disableScroll();

                    // Modes 2 to 4 zoom only while isScaleXEnabled() or isScaleYEnabled() holds.
                    if (((BarLineChartBase) this.mChart).isScaleXEnabled() ||
                            ((BarLineChartBase) this.mChart).isScaleYEnabled()) {
                        performZoom(event);
                    }
                } else if (this.mTouchMode == 0 && Math.abs(ChartTouchListener.distance(event.getX(), touchStartPoint.x,
                        event.getY(),
                        touchStartPoint.y)) > this.mMinDist) {
                    // An unzoomed chart with no drag offset uses the move for highlighting and
                    // stays in mode 0, so each later move is checked again; otherwise the
                    // direction check below may switch to mode 1.
                    if (((BarLineChartBase) this.mChart).isDragEnabled()) {
                        boolean shouldPan = !(((BarLineChartBase) this.mChart).isFullyZoomedOut() &&
                                ((BarLineChartBase) this.mChart).hasNoDragOffset());
                        if (!shouldPan) {

                            // DRAG is recorded only while per-drag highlighting is on.
                            if (((BarLineChartBase) this.mChart).isHighlightPerDragEnabled()) {
                                mLastGesture = IGENChartTouchListener.ChartGesture.DRAG;

                                if (((BarLineChartBase) this.mChart).isHighlightPerDragEnabled()) {
                                    performHighlightDrag(event);
                                }
                            }
                        } else {
                            float x = Math.abs(event.getX() - touchStartPoint.x);
                            float y = Math.abs(event.getY() - touchStartPoint.y);
                            // With isDragXEnabled() false, only mostly vertical moves (y >= x) start a drag;
                            // with isDragYEnabled() false, only mostly horizontal ones. For example, dx 30 and
                            // dy 10 with isDragXEnabled() false is rejected.
                            if ((((BarLineChartBase) this.mChart).isDragXEnabled() ||
                                    y >= x) &&
                                    (((BarLineChartBase) this.mChart).isDragYEnabled() ||
                                            y <= x)) {
                                mLastGesture = IGENChartTouchListener.ChartGesture.DRAG;
                                // From the next move, mode 1 drags by the full offset from
                                // touchStartPoint, so the distance already covered is applied at
                                // once.
                                this.mTouchMode = 1;
                            }
                        }
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                // Handle the end of touch event
                velocityTracker.computeCurrentVelocity(1000, Utils.getMaximumFlingVelocity());
                final int pointerId = event.getPointerId(0);
                final float velocityY = velocityTracker.getYVelocity(pointerId);
                final float velocityX = velocityTracker.getXVelocity(pointerId);
                // Swipes and fling deceleration need a release faster than Utils.getMinimumFlingVelocity() on at least
                // one axis.
                if (Math.abs(velocityX) > Utils.getMinimumFlingVelocity() ||
                        Math.abs(velocityY) > Utils.getMinimumFlingVelocity()) {

                    // Edge swipes count only when the x scale is exactly 1 or the touch was
                    // dragging.
                    final boolean shouldAllowEdgeScrolling = (((BarLineChartBase) this.mChart).getViewPortHandler()
                            .getScaleX() == 1f) || (this.mTouchMode == 1);
                    if (shouldAllowEdgeScrolling && edgeState != EdgeState.NONE) {
                        Objects.toString(edgeState);

                        float startX = touchStart.x;
                        float currentX = event.getX();
                        OnChartGestureListener gestureListener = ((BarLineChartBase) mChart).getOnChartGestureListener();


                        // Swipes are reported only when the chart's gesture listener also
                        // implements OnChartSwipeListener.
                        if (gestureListener instanceof OnChartSwipeListener) {

                            // The move must be mostly horizontal and exceed 100 px from
                            // touchStart. Unzoomed, a move right reports -1 and a move left
                            // reports 1; zoomed, only a right move from START or a left move from
                            // END reports. Example: start x 300 and release x 450 give 150, so -1
                            // is reported.
                            if (Math.abs(event.getX() - touchStart.x) > Math.abs(event.getY() - touchStart.y)) {
                                if (((BarLineChartBase) mChart).getViewPortHandler().getScaleX() == 1f) {
                                    if (event.getX() - touchStart.x > 100) {

                                        ((OnChartSwipeListener) gestureListener).onChartSwipe(event, -1);
                                    } else if (touchStart.x - event.getX() > 100) {

                                        ((OnChartSwipeListener) gestureListener).onChartSwipe(event, 1);
                                    }
                                } else {
                                    if (edgeState == EdgeState.START && event.getX() - touchStart.x > 100) {

                                        ((OnChartSwipeListener) gestureListener).onChartSwipe(event, -1);
                                    } else if (edgeState == EdgeState.END && touchStart.x - event.getX() > 100) {

                                        ((OnChartSwipeListener) gestureListener).onChartSwipe(event, 1);
                                    }
                                }
                            }
                        }
                    }

                    // Deceleration starts from the release point and speed only after a drag with
                    // deceleration enabled; computeDeceleration carries it on.
                    if (this.mTouchMode == 1 && ((BarLineChartBase) this.mChart).isDragDecelerationEnabled()) {
                        resetDeceleration();
                        this.lastAnimationTime = AnimationUtils.currentAnimationTimeMillis();
                        this.animationPoint.x = event.getX();
                        this.animationPoint.y = event.getY();
                        this.decelerationVelocity.x = velocityX;
                        this.decelerationVelocity.y = velocityY;
                        Utils.postInvalidateOnAnimation(this.mChart);
                    }
                }
                // The zoom modes, and mode 5 left by a lifted extra finger, recalculate offsets
                // and redraw once the gesture ends.
                if (this.mTouchMode == 2 ||
                        this.mTouchMode == 3 ||
                        this.mTouchMode == 4 ||
                        this.mTouchMode == 5) {
                    ((BarLineChartBase) this.mChart).calculateOffsets();
                    ((BarLineChartBase) this.mChart).postInvalidate();
                }
                // Mode 0 lets the gesture detector see the next touch; enableScroll pairs with the
                // disableScroll calls above.
                this.mTouchMode = 0;
                ((BarLineChartBase) this.mChart).enableScroll();

                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                // Re-arms pinch capture for the next two-finger gesture.
                if (!mFullyZoomedOut) {
                    mFullyZoomedOut = true;
                }
                endAction(event);
                break;
            }

            // A cancel resets the mode and pinch capture like a release, but starts no fling,
            // swipe or offset recalculation.
            case MotionEvent.ACTION_CANCEL: {
                this.mTouchMode = 0;
                if (!mFullyZoomedOut) {
                    mFullyZoomedOut = true;
                }
                endAction(event);
                break;
            }

            // Masked action 6 runs the library's pointer-up velocity cleanup and sets mode 5, so
            // moves neither drag nor zoom until release. It also re-arms capture, so the next
            // extra finger starts a fresh pinch base.
            case 6: {
                Utils.velocityTrackerPointerUpCleanUpIfNecessary(event, velocityTracker);
                mTouchMode = 5;
                mFullyZoomedOut = true;
                break;
            }
        }
        // Perform the transformation, passing in the new touch coordinates
        touchMatrix = ((BarLineChartBase) this.mChart).getViewPortHandler()
                .refresh(touchMatrix, this.mChart, true);
        return true;
    }

    /**
     * Takes dp, like the constructor.
     */
    public void setMinDistance(float dragTriggerDist) {
        this.mMinDist = Utils.convertDpToPixel(dragTriggerDist);
    }

    /**
     * Zeroing both components makes the next computeDeceleration call return at once.
     */
    public void resetDeceleration() {
        this.decelerationVelocity.x = 0;
        this.decelerationVelocity.y = 0;
    }

    /**
     * If a data set was captured at touch start, only its axis dependency decides; without one,
     * any inverted axis counts.
     */
    private boolean isInverted() {
        return (lastHighlight == null && ((BarLineChartBase) this.mChart).isAnyAxisInverted())
                || (lastHighlight != null && ((BarLineChartBase) this.mChart).isInverted(lastHighlight.getAxisDependency()));
    }

    /**
     * Distances are totals since the gesture start applied to savedMatrix, not per-move deltas. On
     * inverted axes the y distance flips, or x for a HorizontalBarChart, and the listener receives
     * the flipped values.
     */
    private void performDrag(MotionEvent event, float distanceX, float distanceY) {
        this.mLastGesture = IGENChartTouchListener.ChartGesture.DRAG;
        touchMatrix.set(savedMatrix);
        OnChartGestureListener listener = ((BarLineChartBase) this.mChart).getOnChartGestureListener();
        if (isInverted()) {
            if (this.mChart instanceof HorizontalBarChart)
                distanceX = -distanceX;
            else
                distanceY = -distanceY;
        }
        touchMatrix.postTranslate(distanceX, distanceY);
        if (listener != null)
            listener.onChartTranslate(event, distanceX, distanceY);
    }

    /**
     * Highlights only when a non-null highlight differs from the last one, so moving within one
     * value does not highlight it again.
     */
    private void performHighlightDrag(MotionEvent e) {

        Highlight h = ((BarLineChartBase) this.mChart).getHighlightByTouchPoint(e.getX(), e.getY());

        if (h != null && !h.equalTo(this.mLastHighlighted)) {
            this.mLastHighlighted = h;
            ((BarLineChartBase) this.mChart).highlightValue(h, true);
        }
    }

    /**
     * Needs two pointers farther apart than minPinchDistance. Each mode divides the current span
     * by the captured start span and scales savedMatrix about the pinch-center pivot, so the
     * result is the total scale since capture. Example: start distance 200 and now 300 give scale
     * 1.5.
     */
    private void performZoom(MotionEvent event) {
        if (event.getPointerCount() >= 2) {
            OnChartGestureListener listener = ((BarLineChartBase) this.mChart)
                    .getOnChartGestureListener();
            float totalDist = getPinchDistance(event);
            if (totalDist > minPinchDistance) {

                MPPointF values = getValuesByTouchPoint(pinchCenter.x, pinchCenter.y);
                ViewPortHandler h = ((BarLineChartBase) this.mChart).getViewPortHandler();
                if (this.mTouchMode == 4) {
                    this.mLastGesture = IGENChartTouchListener.ChartGesture.PINCH_ZOOM;

                    float scale = totalDist / this.startDistance; // total scale
                    // zoomIn holds when the fingers are closer than at capture (scale below 1),
                    // and then the zoom-out limits are checked instead of the zoom-in ones.
                    boolean zoomIn = scale < 1;
                    boolean canZoomMoreX = zoomIn ?
                            h.canZoomOutMoreX() :
                            h.canZoomInMoreX();
                    boolean canZoomMoreY = zoomIn ? h.canZoomOutMoreY() : h.canZoomInMoreY();

                    float scaleX = ((BarLineChartBase) this.mChart).isScaleXEnabled() ? scale : 1f;
                    float scaleY = ((BarLineChartBase) this.mChart).isScaleYEnabled() ? scale : 1f;

                    // The pinch applies if either axis can still change, scaling only the axes
                    // where isScaleXEnabled()/isScaleYEnabled() hold.
                    if (canZoomMoreY || canZoomMoreX) {


                        touchMatrix.set(savedMatrix);
                        touchMatrix.postScale(scaleX, scaleY, values.x, values.y);

                        if (listener != null)
                            listener.onChartScale(event, scaleX, scaleY);
                    }
                } else if (this.mTouchMode == 2 &&
                        ((BarLineChartBase) this.mChart).isScaleXEnabled()) {

                    // Mode 2 scales only x by the current horizontal span over the starting one,
                    // for example 150 over 100 gives 1.5, if the x limit allows.
                    mLastGesture = ChartGesture.X_ZOOM;

                    float xDist = getXSpan(event);

                    float scaleX = xDist / startSpanX;

                    boolean zoomIn = scaleX < 1;

                    boolean canZoomMoreX = zoomIn ? h.canZoomOutMoreX() : h.canZoomInMoreX();

                    if (canZoomMoreX) {

                        touchMatrix.set(savedMatrix);

                        touchMatrix.postScale(scaleX, 1f, values.x,
                                values.y);

                        if (listener != null)
                            listener.onChartScale(event, scaleX, 1f);
                    }

                } else if (this.mTouchMode == 3 &&
                        ((BarLineChartBase) this.mChart).isScaleYEnabled()) {
                    // Mode 3 mirrors mode 2 on y, dividing the current vertical span by
                    // startSpanY.
                    mLastGesture = IGENChartTouchListener.ChartGesture.Y_ZOOM;
                    float yDist = getYSpan(event);
                    float scaleY = yDist / this.startSpanY;
                    boolean zoomIn = scaleY < 1f;
                    boolean canZoomMoreY = zoomIn ? h.canZoomOutMoreY() : h.canZoomInMoreY();
                    if (canZoomMoreY) {
                        this.touchMatrix.set(this.savedMatrix);
                        this.touchMatrix.postScale(1.0F, scaleY, values.x, values.y);
                        if (listener != null)
                            listener.onChartScale(event, 1.0F, scaleY);
                    }
                }

                // Recycled in every mode, including when no zoom was applied.
                MPPointF.recycleInstance(values);
            }
        }
    }

    /**
     * Compares magnitudes within 1e-7, so 5 and -5 count as equal; ACTION_DOWN compares against a
     * negative end translation this way.
     */
    private boolean isAlmostEqual(float a, float b) { return Math.abs(Math.abs(a) - Math.abs(b)) < 0.0000001f; }

}
