package cn.com.heaton.blelibrary.ble.callback;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

/** Stand-in for the Android-BLE library's MTU callback. */
public abstract class BleMtuCallback {
    public abstract void onMtuChanged(BleDevice device, int mtu, int status);
}
