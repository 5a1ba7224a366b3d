/*
 * Listeners override only the events they need; BleCallback builds on it by routing onConnected,
 * onConnectFailed and onDisconnected to its own methods.
 */
package bleconnect;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

/**
 * Connection events of {@code BleHelper}; every method defaults to doing nothing.
 */
public interface BleConnectCallback {
    default void onConnecting(BleDevice device) {
    }

    default void onConnected(BleDevice device) {
    }

    default void onConnectFailed(int code) {
    }

    default void onDisconnected() {
    }

    default void onDeviceDisconnected(BleDevice device) {
    }

    default void onConnectionStateChanged(int newState, int status) {
    }

    default void onBleStatusChanged(int status) {
    }
}
