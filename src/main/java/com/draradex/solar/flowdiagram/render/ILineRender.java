/*
 * Abstract base for renderers that build and draw the connecting lines between legends. It holds
 * the shared styling: offsets, stroke width, arrow size, main and secondary colours, curvature,
 * connect type and one stroke Paint. Subclasses supply drawLine and buildPath, which receives all
 * legends plus the two endpoints. Size setters convert dp to pixels, while colours, the connect
 * type and the Paint are kept as passed in.
 */
package com.draradex.solar.flowdiagram.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.draradex.solar.flowdiagram.DisplayUtils;
import com.draradex.solar.flowdiagram.FlowLegend;

public abstract class ILineRender {
    /**
     * 偏移坐标点
     */
    protected int offsetY;
    protected int offsetX;
    protected int strokeWidth;
    /**
     * 箭头大小
     */
    protected int arrowSize;
    /**
     * 主颜色
     */
    protected int color;
    protected int secondaryColor;
    /**
     * Fallback colours: the main and secondary colours start as these.
     */
    public final int defaultColor = Color.parseColor("#BECEEB");
    public final int grayColor = Color.parseColor("#E0E0E0");
    /**
     * 连接类型：内、外
     */
    protected ConnectType connectType;
    protected Paint paint;
    /**
     * 曲度
     */
    protected float curvature;
    /**
     * Also the initial arrowSize, used as raw pixels.
     */
    public final int cornerRadius = 30;

    protected Context context;

    public enum ConnectType {
        INNER, OUTER
    }

    /**
     * Defaults: stroke 2dp in pixels, zero offsets, arrow size 30 and curvature 10 (both
     * unconverted), and inner connections. The Paint is anti-aliased, dithered and stroke-only;
     * its stroke width and colour are not set here.
     */
    public ILineRender(Context context) {
        color = defaultColor;
        secondaryColor = grayColor;
        this.context = context;
        arrowSize = cornerRadius;
        strokeWidth = DisplayUtils.dp2px(context, 2);
        offsetX = DisplayUtils.dp2px(context, 0);
        offsetY = DisplayUtils.dp2px(context, 0);
        curvature = 10;
        connectType = ConnectType.INNER;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
    }


    /**
     * 绘制线
     */
    public abstract void drawLine(Canvas canvas, FlowLegend legend);

    /**
     * 构建Path
     * @param legends 所有图例
     * @param from 起始图例
     * @param to 目标图例
     */
    public abstract Path buildPath(FlowLegend[] legends, FlowLegend from, FlowLegend to);

    public int getOffsetY() {
        return offsetY;
    }

    public int getColor() {
        return color;
    }
    public int getOffsetX() {
        return offsetX;
    }

    public ConnectType getConnectType() {
        return connectType;
    }

    public float getCurvature() {
        return curvature;
    }

    public int getSecondaryColor() {
        return secondaryColor;
    }

    public int getArrowSize() {
        return arrowSize;
    }

    public Paint getPaint() {
        return paint;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = DisplayUtils.dp2px(context, offsetY);
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = DisplayUtils.dp2px(context, offsetX);
    }

    public void setConnectType(ConnectType connectType) {
        this.connectType = connectType;
    }

    /**
     * Curvature is stored in pixels after dp conversion, unlike its constructor default.
     */
    public void setCurvature(float curvature) {
        this.curvature = DisplayUtils.dp2px(context, curvature);
    }

    public void setSecondaryColor(int secondaryColor) {
        this.secondaryColor = secondaryColor;
    }

    public void setArrowSize(int arrowSize) {
        this.arrowSize = DisplayUtils.dp2px(context, arrowSize);
    }

    /**
     * Replaces the shared Paint as given; the constructor's anti-alias and stroke settings are not
     * reapplied.
     */
    public void setPaint(Paint paint) {
        this.paint = paint;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = DisplayUtils.dp2px(context, strokeWidth);
    }

}
