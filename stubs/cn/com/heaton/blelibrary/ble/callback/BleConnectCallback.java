package cn.com.heaton.blelibrary.ble.callback;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

/** Stand-in for the Android-BLE library's connection callback. */
public abstract class BleConnectCallback {
    /** The device's state changed (see {@link BleDevice#getConnectionState()}). */
    public abstract void onConnectionChanged(BleDevice device);

    public void onConnectFailed(BleDevice device, int errorCode) {
    }
}
