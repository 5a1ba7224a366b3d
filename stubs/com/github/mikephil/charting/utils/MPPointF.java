// Stand-in for MPAndroidChart's MPPointF (3.0.x): a point; instances are plain objects here (no pool).
package com.github.mikephil.charting.utils;

public class MPPointF {
    public float x;
    public float y;

    private MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static MPPointF getInstance(float x, float y) {
        return new MPPointF(x, y);
    }

    /**
     * This does nothing here; the library returns the instance to its pool, where later
     * getInstance calls reuse it.
     */
    public static void recycleInstance(MPPointF instance) {
    }
}
