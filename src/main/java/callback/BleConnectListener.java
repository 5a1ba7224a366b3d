/*
 * Connection stages from connecting through services and notifications to an MTU change, each a
 * method to implement.
 */
package callback;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

public interface BleConnectListener {
    void onConnecting(BleDevice device);

    void onConnectFailed(int code);

    void onConnectSuccess(BleDevice device);

    void onServicesDiscovered(BleDevice device);

    void onNotificationEnabled();

    void onMtuChanged(int mtu, int status);
}
