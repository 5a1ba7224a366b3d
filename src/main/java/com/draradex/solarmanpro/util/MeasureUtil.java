/*
 * Forwards dp-to-pixel conversion and the screen-width lookup to DisplayUtils and ScreenUtil
 * unchanged, returning whatever those helpers return.
 */
package com.draradex.solarmanpro.util;

import android.content.Context;

import com.draradex.solar.flowdiagram.DisplayUtils;

import util.ScreenUtil;

public class MeasureUtil {
    public static int dip2px(Context context, float dp) {
        return DisplayUtils.dp2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return ScreenUtil.getScreenWidth(context);
    }
}
