/*
 * Connection callback that renames the BLE library's onDisConnected hook to onDisconnected.
 * Subclasses implement the new name, and the override forwards every argument unchanged.
 */
package com.draradex.bledccomponent.callback;

import android.bluetooth.BluetoothGatt;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.data.BleDevice;

/**
 * The connect screen's connection callback.
 */
public abstract class ConnectCallback extends BleGattCallback {

    public abstract void onDisconnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status);

    @Override
    public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
        onDisconnected(isActiveDisConnected, device, gatt, status);
    }
}
