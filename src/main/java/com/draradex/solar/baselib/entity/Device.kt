/*
 * A singleton of mutable settings shared by the process; it defaults to debug off, empty language
 * and sn, and AP mode.
 */
package com.draradex.solar.baselib.entity

import com.draradex.solar.baselib.constant.CommunicationMode

/**
 * The device a local-control screen works on, as the launcher sets it before it starts the screen.
 */
object Device {
    var debugEnable = false
    var language = ""
    var sn = ""
    var communicationMode = CommunicationMode.AP
}
