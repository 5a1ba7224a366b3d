/*
 * Renders SystemLayoutView in NORMAL and EDIT mode with three devices and checks colours and white
 * text at positions given in dp. draw mounts the view, records the display density and paints the
 * view into a bitmap. at and hasWhite use that density, so they give correct results only after
 * draw.
 */
package com.renneto.module.systemLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import jsside.HostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SystemLayoutPackageTest {
    /**
     * Three devices 60 dp apart. The first is coloured, a placeholder and bound, with labels. The
     * second is a placeholder with no colour. The third is coloured but not a placeholder.
     */
    private static final String DEVICES = "\"devices\":["
            + "{\"x\":0,\"y\":0,\"backgroundColor\":\"#3C78E5\",\"placeholder\":true,\"bind\":true,\"value\":\"312 W\",\"subtitle\":\"MI-01\",\"displayName\":\"Roof east 01\"},"
            + "{\"x\":60,\"y\":0,\"placeholder\":true},"
            + "{\"x\":120,\"y\":0,\"backgroundColor\":\"#43C47D\"}]";
    private float density;

    private Bitmap draw(String mode) throws Exception {
        HostActivity host = HostActivity.launch(false, new SystemLayoutPackage()).get();
        View view = host.render("SystemLayoutView", "{\"mode\":\"" + mode + "\"," + DEVICES + "}");
        ShadowLooper.idleMainLooper();
        density = host.getResources().getDisplayMetrics().density;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The colour at (x, y) dp of the layout. */
    private int at(Bitmap b, float x, float y) {
        return b.getPixel((int) (x * density), (int) (y * density));
    }

    /** Some text is drawn (in white) within the box. */
    private boolean hasWhite(Bitmap b, float x0, float y0, float x1, float y1) {
        for (float x = x0; x < x1; x += 0.5f) {
            // The red threshold of 200 rules out the blue background, whose red is 0x3C, that is
            // 60. The box is scanned in half-dp steps.
            for (float y = y0; y < y1; y += 0.5f) if (Color.blue(at(b, x, y)) > 230 && Color.red(at(b, x, y)) > 200) return true;
        }
        return false;
    }

    @Test
    public void layoutDrawsEachDeviceInItsColourWithItsLabelsOrNames() throws Exception {
        Bitmap normal = draw("NORMAL");
        assertEquals(Color.parseColor("#3C78E5"), at(normal, 4, 4));
        assertTrue(hasWhite(normal, 5, 8, 45, 36));
        // no colour: grey; not a place: drawn, without labels
        assertEquals(Color.parseColor("#BDBFC3"), at(normal, 64, 4));
        assertEquals(Color.parseColor("#43C47D"), at(normal, 124, 4));

        Bitmap edit = draw("EDIT");
        assertEquals(Color.parseColor("#3C78E5"), at(edit, 4, 4));
        assertTrue(hasWhite(edit, 4, 12, 48, 39));
        // a place with no colour and a device that is no place: nothing
        assertEquals(Color.alpha(at(edit, 64, 4)), Color.alpha(at(edit, 56, 4)));
        assertEquals(at(edit, 124, 4), at(edit, 116, 4));
    }
}
