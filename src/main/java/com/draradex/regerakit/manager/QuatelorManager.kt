/*
 * One process-wide object whose fields hold the launch settings until something changes them; only
 * isDebug does more than store its value.
 */
package com.draradex.regerakit.manager

import app.quatelor.QuatelorLog
import com.draradex.regerakit.constant.CommunicationType

/**
 * What the launcher sets before it starts a kit: the collector's serial number and password, how to reach it and the
 * inverter's type code.
 */
object QuatelorManager {
    var isDebug = false
        set(value) {
            field = value
            // Passes each new flag on to QuatelorLog, so logging follows isDebug from the moment
            // it is set.
            QuatelorLog.configure(value)
        }
    var language = ""
    var deviceSn = ""
    var devicePn = ""
    var communicationType = CommunicationType.Wifi
    var deviceType = ""
    var customer = ""
    var appName = ""
}
