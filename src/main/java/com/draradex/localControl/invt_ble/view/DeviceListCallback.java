/*
 * Turns BleDeviceHelper events into DeviceListActivity updates. It shows toasts for unsupported
 * BLE and denied permission, requests Bluetooth with code 1 and opens a delayed location settings
 * screen with code 2. It also runs the refresh spinner for scan start and end and adds to or
 * resets the device list. Both requests end in the activity's onActivityResult, which restarts
 * scanning.
 */
package com.draradex.localControl.invt_ble.view;

import android.content.Intent;
import android.os.Handler;
import android.provider.Settings;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.draradex.localControl.invt_ble.R;
import com.draradex.localmodelibraryble.helper.BleHelper;

import listener.DeviceListListener;

class DeviceListCallback implements DeviceListListener {
    final DeviceListActivity activity;

    DeviceListCallback(DeviceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBleNotSupported() {
        activity.showToast(R.string.local_invt_ble_not_support);
    }

    @Override
    public void onBluetoothDisabled() {
        BleHelper.getInstance().enableBluetooth(activity.getActivity(), 1);
    }

    @Override
    public void onLocationDisabled() {
        activity.showToast(R.string.local_invt_ble_open_gps);
        // The settings screen opens 500 ms later through a Handler on this thread, after the toast
        // has already been posted.
        new Handler().postDelayed(() -> {
            Intent locationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            activity.startActivityForResult(locationIntent, 2);
        }, 500);
    }

    @Override
    public void onDeviceMatched(BleDevice bleDevice) {
        bleDevice.getBleName();

        // Without auto-connect a matched device is not selected, so the list stays clickable for
        // the user to choose.
        if (activity.autoConnect) {
            activity.selectDevice(bleDevice);
        }
    }

    @Override
    public void onScanStarted() {
        activity.getBinding().srlRefresh.setRefreshing(true);
    }

    @Override
    public void onScanFinished() {
        activity.getBinding().srlRefresh.setRefreshing(false);
    }

    @Override
    public void onPermissionDenied() {
        activity.showToast(R.string.local_invt_ble_no_permission);
    }

    @Override
    public void onDeviceFound(BleDevice bleDevice) {
        activity.adapter.addDevice(bleDevice);
    }

    @Override
    public void onClearDevices() {
        activity.adapter.setDatas(null);
    }

    public void reset() {
    }
}
