/*
 * Builds a BleDeviceHelper with the connect callback and a listener that forwards each of its scan
 * and check events to the matching BleScanCallback method. startScan, connect and stopScan pass
 * straight through to that helper.
 */
package com.draradex.localmodelibraryble.helper;

import android.app.Activity;

import com.draradex.localmodelibraryble.scan.BleScanCallback;

import bleconnect.BleConnectCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;
import listener.DeviceListListener;

/**
 * {@link BleDeviceHelper} for screens that hear of the scan through a {@link BleScanCallback}.
 */
public class BleScanner {
    private final BleDeviceHelper helper;

    public BleScanner(Activity activity, BleScanCallback callback, BleConnectCallback connectCallback) {
        // Each DeviceListListener event maps one to one onto a BleScanCallback method.
        helper = new BleDeviceHelper(activity, new DeviceListListener() {
            @Override
            public void onPermissionDenied() {
                callback.onNoPermission();
            }

            @Override
            public void onLocationDisabled() {
                callback.onGpsDisabled();
            }

            @Override
            public void onBleNotSupported() {
                callback.onNotSupportBle();
            }

            @Override
            public void onBluetoothDisabled() {
                callback.onBleDisabled();
            }

            @Override
            public void onClearDevices() {
                callback.onClearScan();
            }

            @Override
            public void onScanStarted() {
                callback.onStartScan();
            }

            @Override
            public void onDeviceFound(BleDevice device) {
                callback.onBleScanned(device);
            }

            @Override
            public void onDeviceMatched(BleDevice device) {
                callback.onScanTargetFound(device);
            }

            @Override
            public void onScanFinished() {
                callback.onStopScan();
            }
        }, connectCallback);
    }

    public void startScan(String targetName, boolean autoConnect) {
        // The target name and autoConnect flag go to scanAndConnect unchanged.
        helper.scanAndConnect(targetName, autoConnect);
    }

    public void connect(BleDevice device) {
        helper.connect(device);
    }

    public static void stopScan() {
        // Static, so it can be called without a scanner instance.
        BleDeviceHelper.stopScan();
    }
}
