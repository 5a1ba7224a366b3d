/*
 * Two values, one per link a kit can use.
 */
package com.draradex.regerakit.constant;

/**
 * How the kit reaches the collector: its Wi-Fi access point (TCP) or BLE.
 */
public enum CommunicationType {
    Wifi,
    Bluetooth
}
