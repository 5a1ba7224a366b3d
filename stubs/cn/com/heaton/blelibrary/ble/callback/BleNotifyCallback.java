package cn.com.heaton.blelibrary.ble.callback;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

/** Stand-in for the Android-BLE library's notification callback (value of each notification). */
public abstract class BleNotifyCallback {
    public abstract void onChanged(BleDevice device, byte[] value);
}
