/*
 * Carries one legend's display content plus the layout results that a renderer writes back into
 * it. The constructor fixes the content and the position. Centre, size, text heights, badge and
 * flow line stay unset until the layout pass assigns them through the setters, so nothing should
 * read them before that. The getters return the stored objects themselves, not copies.
 */
package com.draradex.solar.flowdiagram;

import android.graphics.Bitmap;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.Size;

/**
 * One legend of the flow diagram: its icon, name, value and unit, where it sits, the sizes its
 * renderer measured, the data its mask lists, and the line along which its flow dot moves.
 */
public class FlowLegend {
    /**
     * The nine slots of a three-by-three grid; a legend's slot is fixed at construction and has no
     * setter.
     */
    public enum LegendPosition {
        TOP_LEFT, TOP_CENTER, TOP_RIGHT, CENTER_LEFT, CENTER, CENTER_RIGHT, BOTTOM_LEFT, BOTTOM_CENTER, BOTTOM_RIGHT
    }

    /**
     * The way the dot travels along the line; it is FORWARD when setFlow is never called.
     */
    public enum FlowDirection {
        FORWARD, REVERSE
    }

    private Bitmap icon;
    private String name;
    private Number value;
    private String unit;
    private String subValue;
    private LegendPosition position;
    private PointF center;
    /**
     * Starts as an empty Rect rather than null, so getBounds can be read before setBounds.
     */
    private Rect bounds = new Rect();
    private Size size;
    private Bitmap badge;
    private PointF badgeCenter;
    private boolean badgeVisible;
    private int textHeight;
    private int subValueHeight;
    private Object data;
    /**
     * pathMeasure and dotColor stay null until setFlow; dotColor is boxed so it can hold null.
     */
    private PathMeasure pathMeasure;
    private FlowDirection flowDirection = FlowDirection.FORWARD;
    private Integer dotColor;

    /**
     * Sets only the content and the position; every layout field keeps its default.
     */
    public FlowLegend(LegendPosition position, Bitmap icon, String name, Number value, String unit, String subValue) {
        this.position = position;
        this.icon = icon;
        this.name = name;
        this.value = value;
        this.unit = unit;
        this.subValue = subValue;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public Number getValue() {
        return value;
    }

    public String getUnit() {
        return unit;
    }

    public String getSubValue() {
        return subValue;
    }

    public LegendPosition getPosition() {
        return position;
    }

    public PointF getCenter() {
        return center;
    }

    public void setCenter(PointF center) {
        this.center = center;
    }

    /**
     * Returns the stored Rect itself, so a caller that changes it changes this legend's bounds.
     */
    public Rect getBounds() {
        return bounds;
    }

    public void setBounds(Rect bounds) {
        this.bounds = bounds;
    }

    public Size getSize() {
        return size;
    }

    public void setSize(Size size) {
        this.size = size;
    }

    public Bitmap getBadge() {
        return badge;
    }

    public PointF getBadgeCenter() {
        return badgeCenter;
    }

    public boolean isBadgeVisible() {
        return badgeVisible;
    }

    /**
     * Replaces the badge, its centre and its visibility in a single call; false keeps the bitmap
     * stored.
     */
    public void setBadge(Bitmap badge, PointF badgeCenter, boolean badgeVisible) {
        this.badge = badge;
        this.badgeCenter = badgeCenter;
        this.badgeVisible = badgeVisible;
    }

    public int getTextHeight() {
        return textHeight;
    }

    public void setTextHeight(int textHeight) {
        this.textHeight = textHeight;
    }

    public int getSubValueHeight() {
        return subValueHeight;
    }

    public void setSubValueHeight(int subValueHeight) {
        this.subValueHeight = subValueHeight;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public PathMeasure pathMeasure() {
        return pathMeasure;
    }

    public FlowDirection flowDirection() {
        return flowDirection;
    }

    public Integer dotColor() {
        return dotColor;
    }

    /**
     * Overwrites all three flow fields together, so passing null for one clears it even if it was
     * set earlier.
     */
    public void setFlow(PathMeasure pathMeasure, FlowDirection flowDirection, Integer dotColor) {
        this.pathMeasure = pathMeasure;
        this.flowDirection = flowDirection;
        this.dotColor = dotColor;
    }
}
