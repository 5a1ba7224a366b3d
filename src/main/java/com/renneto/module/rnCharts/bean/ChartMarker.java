/*
 * Settings for drawing a chart marker: x/y offsets, padding, an optional bitmap icon, a size and a
 * scale factor. The three-argument constructor passes a default size to the four-argument one, so
 * both leave the marker in the same starting state apart from size. The icon stays null until
 * setIcon is called.
 */
package com.renneto.module.rnCharts.bean;

import android.graphics.Bitmap;
import android.util.Size;

import com.github.mikephil.charting.utils.Utils;

public class ChartMarker {

    private int    offsetX;
    private int    offsetY;
    private int    padding;
    private Bitmap icon;
    /**
     * Pixel size of the marker; without an explicit size it is the 10 dp square built by the
     * shorter constructor.
     */
    private Size   size;
    private float  scale;

    public ChartMarker(int offsetX, int offsetY, int padding) {
        // Default size is a square with sides of (int) Utils.convertDpToPixel(10f); any fractional part is
        // truncated.
        this(offsetX, offsetY, padding, new Size((int) Utils.convertDpToPixel(10f), (int) Utils.convertDpToPixel(10f)));
    }

    public ChartMarker(int offsetX, int offsetY, int padding, Size size) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.padding = padding;
        this.size    = size;
        // Every construction path ends here, so each marker starts at scale 0.2 whatever size is
        // given; only setScale changes it.
        this.scale   = 0.2f;
    }

    public float getScale() { return scale; }

    public int getOffsetY() { return offsetY; }

    public Bitmap getIcon() { return icon; }

    public Size getSize() { return size; }

    public int getPadding() { return padding; }

    public int getOffsetX() { return offsetX; }

    public void setScale(float scale) { this.scale = scale; }

    public void setOffsetY(int offsetY) { this.offsetY = offsetY; }

    public void setIcon(Bitmap icon) { this.icon = icon; }

    public void setSize(Size size) { this.size = size; }

    public void setPadding(int padding) { this.padding = padding; }

    public void setOffsetX(int offsetX) { this.offsetX = offsetX; }
}
