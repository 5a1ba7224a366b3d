// Stands in for RxAndroidBle 1.x (com.polidea.rxandroidble): one advertisement seen in a scan.
package com.polidea.rxandroidble.scan;

import com.polidea.rxandroidble.RxBleDevice;

public class ScanResult {
    private final RxBleDevice device;
    private final int rssi;
    private final long timestampNanos;
    private final ScanRecord record;

    public ScanResult(RxBleDevice device, int rssi, long timestampNanos, final byte[] bytes) {
        this.device = device;
        this.rssi = rssi;
        this.timestampNanos = timestampNanos;
        // The record only gives these bytes back, while RxAndroidBle's ScanRecord also parses them
        // into fields such as service UUIDs.
        this.record = () -> bytes;
    }

    public RxBleDevice getBleDevice() {
        return device;
    }

    public int getRssi() {
        return rssi;
    }

    public long getTimestampNanos() {
        return timestampNanos;
    }

    public ScanRecord getScanRecord() {
        return record;
    }
}
