package cn.com.heaton.blelibrary.ble.callback;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

/** Stand-in for the Android-BLE library's write callback. */
public abstract class BleWriteCallback {
    public abstract void onWriteSuccess(BleDevice device, byte[] data);

    public void onWriteFailed(BleDevice device, int failedCode) {
    }
}
