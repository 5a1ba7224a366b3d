/*
 * Adds one callback for swipes past the chart's edge to the chart gesture callbacks;
 * ChartViewManager's Events sends each one as a topChange event.
 */
package com.renneto.module.rnCharts.listener;

import android.view.MotionEvent;

import com.github.mikephil.charting.listener.OnChartGestureListener;

/** A gesture listener told of a swipe past the chart's edge: -1 towards the start, 1 towards the end. */
public interface OnChartSwipeListener extends OnChartGestureListener {
    void onChartSwipe(MotionEvent me, int direction);
}
