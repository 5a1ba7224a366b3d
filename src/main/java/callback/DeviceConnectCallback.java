/*
 * State changes pass the raw new state and status codes, besides the separate connect events.
 */
package callback;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

public interface DeviceConnectCallback {
    void onServicesReady();

    void onStateChanged(int newState, int status);

    void onConnected(BleDevice device);

    void onDisconnected(BleDevice device);

    void onConnectFailed(int code);

    void onConnecting(BleDevice device);
}
