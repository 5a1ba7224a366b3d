/*
 * ConnectDeviceActivity acts only on onReady and onConnectFailed; its other methods are left empty
 * there.
 */
package callback;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

public interface ConnectCallback {
    void onConnecting(BleDevice device);

    void onConnected(BleDevice device);

    void onReady();

    void onMtuChanged(int mtu, int status);

    void onConnectFailed(int code);

    void onDisconnected(BleDevice device);
}
