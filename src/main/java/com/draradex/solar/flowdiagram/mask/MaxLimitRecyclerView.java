/*
 * Lets RecyclerView measure normally, then overrides the measured size with three caps, each of
 * which is off while it is zero or less. Every setter calls requestLayout so the new cap applies
 * on the next measure.
 */
package com.draradex.solar.flowdiagram.mask;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView no taller than its first maxVisibleCount rows and no wider than maxWidth; its width
 * is supportWidth when that is set.
 */
public class MaxLimitRecyclerView extends RecyclerView {
    private int maxVisibleCount;
    private int supportWidth;
    private int maxWidth;

    public MaxLimitRecyclerView(Context context) {
        super(context);
    }

    public MaxLimitRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxVisibleCount(int maxVisibleCount) {
        this.maxVisibleCount = maxVisibleCount;
        requestLayout();
    }

    public void setSupportWidth(int supportWidth) {
        this.supportWidth = supportWidth;
        requestLayout();
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        // A set supportWidth replaces the measured width outright, and maxWidth still caps the
        // result.
        int width = supportWidth > 0 ? supportWidth : getMeasuredWidth();
        if (maxWidth > 0 && width > maxWidth) {
            width = maxWidth;
        }
        int height = getMeasuredHeight();
        // Cuts only when there are more children than the limit: with a limit of 3, a third row
        // ending at 120 and a bottom padding of 8, the height is at most 128.
        if (maxVisibleCount > 0 && getChildCount() > maxVisibleCount) {
            View last = getChildAt(maxVisibleCount - 1);
            height = Math.min(height, last.getBottom() + getPaddingBottom());
        }
        setMeasuredDimension(width, height);
    }
}
