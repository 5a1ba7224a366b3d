/*
 * Static pass-throughs: the width comes from util.ScreenUtil, and dp conversion comes from
 * DisplayUtils with its rounding.
 */
package com.draradex.solar.flowdiagram;

import android.content.Context;

import util.ScreenUtil;

public class ScreenUtils {
    public static int getScreenWidth(Context context) {
        return ScreenUtil.getScreenWidth(context);
    }

    public static int dpToPx(Context context, float dp) {
        return DisplayUtils.dp2px(context, dp);
    }
}
