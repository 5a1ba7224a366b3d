/*
 * Multiplies by the display density and rounds to nearest: 10 dp at density 2.625 is 26.25, so 26.
 */
package util;

import android.content.Context;

/**
 * Converts density-independent pixels to the screen's pixels.
 */
public class DensityUtils {

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
