/*
 * Appends one event to the configuration log database, stamped with the current time and with the
 * serial number from the run's ConfigParam, or with an empty serial when no ConfigParam is set.
 */
package com.draradex.configlib.help;

import android.content.Context;

import com.draradex.configlib.bean.ConfigParam;
import com.draradex.configlib.db.LoggerDbHelper;

/** Writes a configuration event (code, level, detail) to the configuration log, for the collector being configured. */
public class ErrorReporter {
    public static void report(Context context, int code, int level, String detail) {
        ConfigParam param = AppConfigManager.getInstance().getConfigParam();
        LoggerDbHelper.getInstance(context).insert(param == null ? "" : param.getLoggerSn(), code, level, detail, System.currentTimeMillis());
    }
}
