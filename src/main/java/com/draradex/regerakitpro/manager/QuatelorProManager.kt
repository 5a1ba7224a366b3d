/*
 * Every property delegates to the QuatelorManager property of the same name, so setting either
 * object changes both and nothing is stored here.
 */
package com.draradex.regerakitpro.manager

import com.draradex.regerakit.constant.CommunicationType
import com.draradex.regerakit.manager.QuatelorManager
import com.draradex.regerakitpro.constant.RequestType

/**
 * What the launcher sets before it starts a pro kit: the same fields as [QuatelorManager], which holds them for the
 * link to the collector; the request type names the link.
 */
object QuatelorProManager {
    var isDebug by QuatelorManager::isDebug
    /**
     * Derived from communicationType rather than stored. Anything other than Bluetooth reads as
     * WIFI, and setting WIFI writes Wifi.
     */
    var requestType: RequestType
        get() = if (QuatelorManager.communicationType == CommunicationType.Bluetooth) RequestType.BLUETOOTH else RequestType.WIFI
        set(value) {
            QuatelorManager.communicationType = if (value == RequestType.BLUETOOTH) CommunicationType.Bluetooth else CommunicationType.Wifi
        }
    var deviceType by QuatelorManager::deviceType
    var language by QuatelorManager::language
    var deviceSn by QuatelorManager::deviceSn
    var devicePn by QuatelorManager::devicePn
    var customer by QuatelorManager::customer
    var appName by QuatelorManager::appName
}
