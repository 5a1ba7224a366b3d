/*
 * Callbacks a caller receives while a BLE device is found and connected; ConnectState names the
 * outcome.
 */
package com.draradex.library.localupgrade.connect;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

/** Outcome of {@link DeviceConnector#connect}. */
public interface ConnectDeviceListener {
    enum ConnectState {SUCCESS, FAILED_SCAN_NO_DEVICE, FAILED_LINK}

    void onConnectStart();

    void onSuccess(ConnectState state, BleDevice device);

    void onFailure(ConnectState state);
}
