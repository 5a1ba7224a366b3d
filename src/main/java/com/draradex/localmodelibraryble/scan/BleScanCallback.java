/*
 * Reports, in order, the checks that can stop a scan (permission, location, BLE support, Bluetooth
 * on), the cleared list, then the scan's start, devices, target match, stop, and a connect
 * timeout.
 */
package com.draradex.localmodelibraryble.scan;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

/**
 * Events of {@code BleScanner}: the checks before a scan and the scan.
 */
public interface BleScanCallback {
    void onNoPermission();

    void onGpsDisabled();

    void onNotSupportBle();

    void onBleDisabled();

    void onClearScan();

    void onStartScan();

    void onBleScanned(BleDevice bleDevice);

    void onScanTargetFound(BleDevice bleDevice);

    void onStopScan();

    void onConnTimeout();
}
