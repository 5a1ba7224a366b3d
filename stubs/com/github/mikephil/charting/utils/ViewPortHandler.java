// Stand-in for MPAndroidChart's ViewPortHandler (3.0.x): the chart's content rectangle and the touch matrix
// (zoom and pan) applied to it, kept within scale 1 and the content's edges.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

public class ViewPortHandler {
    private final Matrix mMatrixTouch = new Matrix();
    private final RectF mContentRect = new RectF();
    private final float[] mValues = new float[9];
    private float mChartWidth;
    private float mChartHeight;
    private float mScaleX = 1f;
    private float mScaleY = 1f;
    private float mTransX;

    public void setChartDimens(float width, float height) {
        mChartWidth = width;
        mChartHeight = height;
    }

    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        mContentRect.set(offsetLeft, offsetTop, mChartWidth - offsetRight, mChartHeight - offsetBottom);
    }

    public float offsetLeft() {
        return mContentRect.left;
    }

    public float offsetTop() {
        return mContentRect.top;
    }

    public float offsetBottom() {
        return mChartHeight - mContentRect.bottom;
    }

    public RectF getContentRect() {
        return mContentRect;
    }

    public Matrix getMatrixTouch() {
        return mMatrixTouch;
    }

    /** Takes newMatrix as the touch matrix once limited; returns it. */
    public Matrix refresh(Matrix newMatrix, View chart, boolean invalidate) {
        mMatrixTouch.set(newMatrix);
        mMatrixTouch.getValues(mValues);
        // Scale only has a floor of 1 here; the library clamps it between a minimum and a maximum
        // scale that can be set and that default to 1 and Float.MAX_VALUE.
        mScaleX = Math.max(1f, mValues[Matrix.MSCALE_X]);
        mScaleY = Math.max(1f, mValues[Matrix.MSCALE_Y]);
        float width = mContentRect.width();
        float height = mContentRect.height();
        mTransX = Math.min(Math.max(mValues[Matrix.MTRANS_X], -width * (mScaleX - 1f)), 0f);
        float transY = Math.max(Math.min(mValues[Matrix.MTRANS_Y], height * (mScaleY - 1f)), 0f);
        mValues[Matrix.MTRANS_X] = mTransX;
        mValues[Matrix.MSCALE_X] = mScaleX;
        mValues[Matrix.MTRANS_Y] = transY;
        mValues[Matrix.MSCALE_Y] = mScaleY;
        mMatrixTouch.setValues(mValues);
        if (invalidate) chart.invalidate();
        newMatrix.set(mMatrixTouch);
        return newMatrix;
    }

    public void zoom(float scaleX, float scaleY, float x, float y, Matrix outputMatrix) {
        outputMatrix.set(mMatrixTouch);
        outputMatrix.postScale(scaleX, scaleY, x, y);
    }

    public float getScaleX() {
        return mScaleX;
    }

    public float getTransX() {
        return mTransX;
    }

    public boolean canZoomInMoreX() {
        return mScaleX < Float.MAX_VALUE;
    }

    public boolean canZoomInMoreY() {
        return mScaleY < Float.MAX_VALUE;
    }

    public boolean canZoomOutMoreX() {
        return mScaleX > 1f;
    }

    public boolean canZoomOutMoreY() {
        return mScaleY > 1f;
    }

    public boolean isFullyZoomedOut() {
        return mScaleX <= 1f && mScaleY <= 1f;
    }

    /** No drag offset past the content's edges is allowed here. */
    public boolean hasNoDragOffset() {
        // This stub always returns true; the library checks its x and y drag offsets, which start
        // at 0 and so also give true until they are set.
        return true;
    }
}
