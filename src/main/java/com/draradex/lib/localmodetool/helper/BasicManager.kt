/*
 * Mutable process-wide settings with no checks or locking; ModbusModel reads requestType for each
 * request and deviceSN for each AP frame, where the default "" fails the request.
 */
package com.draradex.lib.localmodetool.helper

import com.draradex.lib.localmodetool.constant.RequestType

/**
 * What the tool works with, set by its caller before the group list starts: the collector, its link and the
 * protocol file at jsonCachePath.
 */
object BasicManager {
    var deviceSN: String = ""
    var devicePassword: String? = null
    var sensor: String? = null
    var language: String? = null
    var requestType: RequestType = RequestType.BLE
    var useA5V2ForBLE: Boolean = false
    var useA5V2ForAP: Boolean = false
    var jsonCachePath: String = ""
}
