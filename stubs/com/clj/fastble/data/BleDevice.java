// Stands in for FastBle (com.clj.fastble, not served): a device seen in a scan.
package com.clj.fastble.data;

import android.bluetooth.BluetoothDevice;

/**
 * Unlike FastBle's BleDevice, there is no getName, getKey or getScanRecord here.
 */
public class BleDevice {
    private final BluetoothDevice device;
    private final int rssi;
    private final byte[] scanRecord;
    private final long timestampNanos;

    public BleDevice(BluetoothDevice device, int rssi, byte[] scanRecord, long timestampNanos) {
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
        this.timestampNanos = timestampNanos;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getMac() {
        return device == null ? null : device.getAddress();
    }

    public int getRssi() {
        return rssi;
    }
}
