/*
 * Runs one scan through the shared BleHelper and filters devices by advertised name, passing every
 * device and every match to the listener. The first match is kept and handed to onScanEnd when the
 * scan stops; subclasses override that to act on it.
 */
package com.draradex.localmodelibraryble.helper;

import android.app.Activity;

import java.util.List;

import callback.BleScanListener;
import cn.com.heaton.blelibrary.ble.model.BleDevice;
import scan.BleScanCallback;

/**
 * Scans for the devices with the given names. With stopOnFound the scan ends at the first of them,
 * otherwise it runs for the whole timeout.
 */
public class BleScanHelper {
    protected final BleScanListener listener;
    private final int timeout;
    private final boolean stopOnFound;

    public BleScanHelper(Activity activity, BleScanListener listener, int timeout, boolean stopOnFound) {
        this.listener = listener;
        this.timeout = timeout;
        this.stopOnFound = stopOnFound;
    }

    public void startScan(List<String> names) {
        BleHelper helper = BleHelper.getInstance();
        // With Bluetooth off no scan starts, and only onScanError is reported.
        if (!helper.isBluetoothEnabled()) {
            listener.onScanError();
            return;
        }
        // An array, so the anonymous callback can record the first match.
        BleDevice[] first = {null};
        helper.startScan(new BleScanCallback<BleDevice>() {
            @Override
            public void onStart() {
                listener.onScanStart();
            }

            @Override
            public void onLeScan(BleDevice device, int rssi, byte[] scanRecord) {
                // Every device is reported before the name check.
                listener.onDeviceScanned(device);
                if (!names.contains(device.getBleName())) return;
                listener.onDeviceFound(device);
                // Later matches are still reported, but only the first is kept.
                if (first[0] == null) first[0] = device;
                // This ends the scan before the timeout; devices with names not in the list never
                // end it.
                if (stopOnFound) helper.stopScan();
            }

            @Override
            public void onStop() {
                listener.onScanFinished();
                // The subclass hook runs after the listener has heard of the end.
                onScanEnd(first[0]);
            }

            @Override
            public void onScanFailed(int errorCode) {
                listener.onScanFailed(errorCode);
            }
        }, timeout);
    }

    /** After the scan, with the first device found or null. */
    protected void onScanEnd(BleDevice found) {
    }

    public static void stopScan() {
        BleHelper.getInstance().stopScan();
    }
}
