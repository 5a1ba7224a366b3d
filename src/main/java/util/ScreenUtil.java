/*
 * Reads the display size in pixels and rewrites a view's existing layout params in place.
 */
package util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Sets the view's left and top margins (negative: kept) and its width and height. */
    public static void setParamsLayout(View view, int left, int top, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view that has no layout params yet is left untouched.
        if (params == null) return;
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            // Margins change only when the params support them. With left -1 and top 8, the left
            // margin is kept and the top becomes 8.
            if (left >= 0) margins.leftMargin = left;
            if (top >= 0) margins.topMargin = top;
        }
        // Width and height are always written, so MATCH_PARENT or WRAP_CONTENT can be passed.
        // setLayoutParams makes the view lay out again.
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }
}
