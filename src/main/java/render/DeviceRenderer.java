/*
 * render takes the device's data and the library's RenderMode; getSize tells the caller how much
 * room to give it.
 */
package render;

import android.graphics.Canvas;
import android.util.SizeF;

import com.draradex.solar.powerstationsystemlayout.bean.RenderMode;

import model.LayoutDevice;

/** Draws one device of a power-station layout on a canvas of getSize(). */
public interface DeviceRenderer {
    SizeF getSize();

    void render(Canvas canvas, LayoutDevice device, RenderMode mode);
}
