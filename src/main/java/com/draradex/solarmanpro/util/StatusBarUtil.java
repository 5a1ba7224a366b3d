/*
 * Makes the status bar a tinted overlay drawn above content and pads one view down below it.
 */
package com.draradex.solarmanpro.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;

public class StatusBarUtil {
    /**
     * A status bar the screen draws under, shaded black to the given alpha (0 to 255); the view,
     * if any, is moved down below it.
     */
    public static void setTranslucentForImageView(Activity activity, int statusBarAlpha, View needOffsetView) {
        // Clearing the translucent flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets
        // setStatusBarColor take effect.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Lays content out under the status bar, so the top of the screen sits behind it.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // Black at the given alpha: 0 leaves the bar clear and 255 makes it solid black.
        activity.getWindow().setStatusBarColor(Color.argb(statusBarAlpha, 0, 0, 0));
        if (needOffsetView != null) {
            int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            // getIdentifier returns 0 when the dimension is missing, which gives a top padding of
            // 0.
            int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
            // Replaces the top padding rather than adding to it, so calling again does not push
            // the view lower.
            needOffsetView.setPadding(needOffsetView.getPaddingLeft(), height, needOffsetView.getPaddingRight(), needOffsetView.getPaddingBottom());
        }
    }
}
