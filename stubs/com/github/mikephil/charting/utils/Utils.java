// Stand-in for MPAndroidChart's Utils (com.github.PhilJay:MPAndroidChart 3.0.x, not served): screen density and
// fling velocities of the device.
package com.github.mikephil.charting.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

public abstract class Utils {
    private static DisplayMetrics mMetrics;
    private static int mMinimumFlingVelocity = 50;
    private static int mMaximumFlingVelocity = 8000;

    public static void init(Context context) {
        // A null context throws here, while MPAndroidChart's init falls back to unscaled fling
        // velocities and logs an error.
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mMinimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaximumFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        mMetrics = context.getResources().getDisplayMetrics();
    }

    /** dp to pixels; the dp value itself before init. */
    public static float convertDpToPixel(float dp) {
        // Before init the dp value comes back unconverted, as in MPAndroidChart, but without the
        // library's logged error.
        return mMetrics == null ? dp : dp * mMetrics.density;
    }

    public static int getMinimumFlingVelocity() {
        return mMinimumFlingVelocity;
    }

    public static int getMaximumFlingVelocity() {
        return mMaximumFlingVelocity;
    }

    public static void postInvalidateOnAnimation(View view) {
        view.postInvalidateOnAnimation();
    }

    /** When the lifted pointer moved against another one, the velocities are dropped. */
    public static void velocityTrackerPointerUpCleanUpIfNecessary(MotionEvent ev, VelocityTracker tracker) {
        tracker.computeCurrentVelocity(1000, mMaximumFlingVelocity);
        int upIndex = ev.getActionIndex();
        int id = ev.getPointerId(upIndex);
        float x = tracker.getXVelocity(id);
        float y = tracker.getYVelocity(id);
        for (int i = 0; i < ev.getPointerCount(); i++) {
            if (i == upIndex) continue;
            int other = ev.getPointerId(i);
            if (x * tracker.getXVelocity(other) + y * tracker.getYVelocity(other) < 0) {
                tracker.clear();
                break;
            }
        }
    }
}
