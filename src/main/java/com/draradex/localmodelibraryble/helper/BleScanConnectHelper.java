/*
 * Joins a name scan and a connect. scanAndConnect keeps the password and scans for
 * SCAN_TIMEOUT_MS. When the scan ends, onScanEnd connects to the first device that matched the
 * name, if there is one.
 */
package com.draradex.localmodelibraryble.helper;

import android.app.Activity;

import java.util.Collections;

import bluetooth.BleConstants;
import callback.BleConnectListener;
import callback.BleScanListener;
import cn.com.heaton.blelibrary.ble.model.BleDevice;

/**
 * Scans for one device by name, then connects to it with the given password.
 */
public class BleScanConnectHelper extends BleScanHelper {
    private final BleConnectListener connectListener;
    private String password;

    public BleScanConnectHelper(Activity activity, BleScanListener scanListener, BleConnectListener connectListener, boolean stopOnFound) {
        super(activity, scanListener, (int) BleConstants.SCAN_TIMEOUT_MS, stopOnFound);
        this.connectListener = connectListener;
    }

    public void scanAndConnect(String deviceName, String password) {
        this.password = password;
        startScan(Collections.singletonList(deviceName));
    }

    @Override
    protected void onScanEnd(BleDevice found) {
        // If no device matched, nothing connects and the connect listener hears nothing.
        if (found != null) connect(found, password);
    }

    public void connect(BleDevice device, String password) {
        // With a password set on the device, BleHelper keeps it instead of filling in its own
        // configured one.
        device.setDevicePassword(password);
        // Replaces any listener set earlier on the shared BleHelper.
        BleHelper.getInstance().setConnectListener(connectListener);
        BleHelper.getInstance().connect(device);
    }
}
