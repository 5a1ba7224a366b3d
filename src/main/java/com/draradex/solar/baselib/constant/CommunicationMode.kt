package com.draradex.solar.baselib.constant

/** How a local-control screen reaches the device: the collector's access point or BLE. */
enum class CommunicationMode {
    AP, BLE
}
