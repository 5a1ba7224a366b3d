/*
 * ModbusModel sends over BLE for every value except AP.
 */
package com.draradex.lib.localmodetool.constant

/** The link to the collector: BLE, or its Wi-Fi access point. */
enum class RequestType {
    BLE,
    AP
}
