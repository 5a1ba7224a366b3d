/*
 * Draws a power station layout from a list of devices and a render mode, both set from outside and
 * each followed by a redraw. For every device, the panel renderer paints into a bitmap of its own
 * fixed size. That bitmap is then stretched onto the view at the device's position, with both
 * position and size scaled from dp to pixels.
 */
package com.renneto.module.systemLayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.SizeF;
import android.view.View;

import com.draradex.solar.powerstationsystemlayout.bean.RenderMode;

import java.util.ArrayList;
import java.util.List;

import device.panel.DevicePanelRenderer;
import model.LayoutDevice;

/** A power station's layout: each device drawn by the panel renderer at its place, in layout units (dp). */
public class SystemLayoutView extends View {
    private final DevicePanelRenderer renderer;
    /**
     * FILTER_BITMAP_FLAG smooths each device bitmap as it is scaled by density.
     */
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private List<LayoutDevice> devices = new ArrayList<>();
    private RenderMode mode = RenderMode.NORMAL;

    public SystemLayoutView(Context context) {
        super(context);
        renderer = new DevicePanelRenderer(context);
    }

    /**
     * The list is kept as given; invalidate schedules a redraw with it.
     */
    public void setDevices(List<LayoutDevice> devices) {
        this.devices = devices;
        invalidate();
    }

    public void setMode(RenderMode mode) {
        this.mode = mode;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        SizeF size = renderer.getSize();
        float density = getResources().getDisplayMetrics().density;
        for (LayoutDevice device : devices) {
            // the renderer draws on a canvas of its size; that is scaled onto the screen
            Bitmap bitmap = Bitmap.createBitmap((int) size.getWidth(), (int) size.getHeight(), Bitmap.Config.ARGB_8888);
            renderer.render(new Canvas(bitmap), device, mode);
            // For example, a device at (10, 20) with a 40 by 30 renderer size on a density-2
            // screen fills (20, 40) to (100, 100).
            canvas.drawBitmap(bitmap, null, new RectF(device.getX() * density, device.getY() * density,
                    (device.getX() + size.getWidth()) * density, (device.getY() + size.getHeight()) * density), paint);
        }
    }
}
