/*
 * Base for drawing a legend's moving flow marker: subclasses get a context and one anti-aliased
 * paint to reuse across drawDot calls, and decide what is drawn.
 */
package com.draradex.solar.flowdiagram.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.draradex.solar.flowdiagram.FlowLegend;

/**
 * Draws what flows along a legend's line; progress runs from 0 to 1 along the line.
 */
public abstract class FlowRenderer {
    protected Context mContext;
    protected Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FlowRenderer(Context context) {
        mContext = context;
    }

    public abstract void drawDot(Canvas canvas, FlowLegend legend, float progress);
}
