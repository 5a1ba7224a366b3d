/*
 * Base for legend renderers. The constructor prepares four paints, three grey text colours and
 * text sizes based on dp. Subclasses supply measuring, centre and origin placement, and drawing,
 * and the caller decides the order in which these run.
 */
package com.draradex.solar.flowdiagram.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.Size;
import android.view.View;

import com.draradex.solar.flowdiagram.DisplayUtils;
import com.draradex.solar.flowdiagram.FlowLegend;

import java.text.DecimalFormat;

/**
 * Lays out and draws one legend: where its icon centre and its bounds' origin fall in the view, how
 * large it is, and how it is painted. Names and units are drawn centred; values with two decimals.
 */
public abstract class LegendRender {
    protected Context context;
    protected Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint namePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint unitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int nameColor = Color.parseColor("#666666");
    protected int valueColor = Color.parseColor("#333333");
    protected int unitColor = Color.parseColor("#999999");
    protected float nameTextSize;
    protected float valueTextSize;
    protected float unitTextSize;
    /**
     * Always formats with exactly two decimals, so 3.456 becomes 3.46 and 5 becomes 5.00.
     */
    protected DecimalFormat decimalFormat = new DecimalFormat("0.00");

    public LegendRender(Context context) {
        this.context = context;
        // Sizes are converted to whole pixels once, at construction, using the rounding in
        // DisplayUtils.
        nameTextSize = DisplayUtils.dp2px(context, 12);
        valueTextSize = DisplayUtils.dp2px(context, 14);
        unitTextSize = DisplayUtils.dp2px(context, 11);
        // Only the name and the unit are centred; the value and icon paints keep the default left
        // alignment.
        namePaint.setTextAlign(Paint.Align.CENTER);
        unitPaint.setTextAlign(Paint.Align.CENTER);
    }

    public abstract PointF computeCenter(View view, FlowLegend legend, int leftWidth, int rightWidth);

    public abstract int[] computeOrigin(View view, FlowLegend legend);

    public abstract void draw(Canvas canvas, FlowLegend legend);

    public abstract Size measure(Context context, FlowLegend legend, int maxTextWidth);
}
