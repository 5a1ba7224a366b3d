/*
 * Runs the connect flow in a fixed order. scanAndConnect requests fine location at runtime. scan
 * then checks location mode, BLE support and Bluetooth state, reports the first failure to the
 * listener, and only then clears the list and starts a scan. Every named device found is reported;
 * those whose name contains the key are also reported as matched. With autoConnect, the first
 * match is connected through connect, which installs the connect callback on the BleHelper
 * singleton before connecting.
 */
package com.draradex.localmodelibraryble.helper;

import android.Manifest;
import android.app.Activity;
import android.provider.Settings;
import android.text.TextUtils;

import com.tbruyelle.rxpermissions.RxPermissions;

import bleconnect.BleConnectCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;
import listener.DeviceListListener;
import scan.BleScanCallback;

/**
 * Device list support: asks for the location permission, checks location, BLE and Bluetooth, lists the devices it scans,
 * marks those whose name holds the key and, with auto-connect, connects the first of them.
 */
public class BleDeviceHelper {
    private final Activity activity;
    private final DeviceListListener listener;
    private final BleConnectCallback connectCallback;

    public BleDeviceHelper(Activity activity, DeviceListListener listener, BleConnectCallback connectCallback) {
        this.activity = activity;
        this.listener = listener;
        this.connectCallback = connectCallback;
    }

    public void scanAndConnect(String key, boolean autoConnect) {
        // The scan runs only inside the permission result, so it never starts before the user
        // answers, and a denial ends the flow.
        new RxPermissions(activity).request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(granted -> {
            if (granted) scan(key, autoConnect);
            else listener.onPermissionDenied();
        });
    }

    private void scan(String key, boolean autoConnect) {
        BleHelper helper = BleHelper.getInstance();
        // A missing location setting counts as off.
        if (Settings.Secure.getInt(activity.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF) == Settings.Secure.LOCATION_MODE_OFF) {
            listener.onLocationDisabled();
        } else if (!helper.isSupportBle(activity)) {
            listener.onBleNotSupported();
        } else if (!helper.isBluetoothEnabled()) {
            listener.onBluetoothDisabled();
        } else {
            listener.onClearDevices();
            helper.startScan(new BleScanCallback<BleDevice>() {
                // A new callback is made for each scan, so each scan can auto-connect once.
                private boolean connectRequested;

                @Override
                public void onStart() {
                    listener.onScanStarted();
                }

                @Override
                public void onLeScan(BleDevice device, int rssi, byte[] scanRecord) {
                    // Devices without a name are dropped and never listed.
                    if (TextUtils.isEmpty(device.getBleName())) return;
                    listener.onDeviceFound(device);
                    // An empty key matches nothing, so no device is marked or auto-connected.
                    if (TextUtils.isEmpty(key) || !device.getBleName().contains(key)) return;
                    listener.onDeviceMatched(device);
                    // Later matches in the same scan are still reported but not connected.
                    if (autoConnect && !connectRequested) {
                        connectRequested = true;
                        connect(device);
                    }
                }

                @Override
                public void onStop() {
                    listener.onScanFinished();
                }
            });
        }
    }

    public void connect(BleDevice device) {
        // Set before connecting so that this connection's results reach the callback given to this
        // helper.
        BleHelper.getInstance().setConnectCallback(connectCallback);
        BleHelper.getInstance().connect(device);
    }

    public static void stopScan() {
        // Static, since it needs only the BleHelper singleton and no helper instance.
        BleHelper.getInstance().stopScan();
    }
}
