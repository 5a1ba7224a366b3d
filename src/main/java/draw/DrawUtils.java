/*
 * Canvas and colour helpers: colour ints to CSS strings, and text wrapped and clipped to a box.
 */
package draw;

import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.SizeF;

import java.util.Locale;

public final class DrawUtils {
    private DrawUtils() {
    }

    /** A CSS colour: "#RRGGBB", or rgba(...) when not opaque. */
    public static String toColorString(int color) {
        // Opaque colours drop alpha, so 0xFF336699 gives "#336699"; Locale.US keeps the output the
        // same on every device.
        if (Color.alpha(color) == 255) return String.format(Locale.US, "#%06X", color & 0xFFFFFF);
        // 0x80FF0000 has alpha 128/255, printed as "rgba(255,0,0,0.502)".
        return String.format(Locale.US, "rgba(%d,%d,%d,%.3f)", Color.red(color), Color.green(color), Color.blue(color),
                Color.alpha(color) / 255f);
    }

    /** Draws text wrapped to the box's width from the canvas's origin, the lines that fit in its height. */
    public static void drawMultilineText(Canvas canvas, String text, SizeF box, TextPaint paint) {
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, (int) box.getWidth())
                .setAlignment(Layout.Alignment.ALIGN_NORMAL).build();
        // save and restore keep the clip from reaching later drawing on this canvas; lines below
        // the box's height are cut off.
        canvas.save();
        canvas.clipRect(0, 0, box.getWidth(), box.getHeight());
        layout.draw(canvas);
        canvas.restore();
    }
}
