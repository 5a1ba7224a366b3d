/*
 * Every method is abstract; this is a separate type from bleconnect.BleConnectCallback.
 */
package blecallback;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

public interface BleConnectCallback {
    void onConnecting(BleDevice device);

    void onConnected(BleDevice device);

    void onReady();

    void onDisconnected(BleDevice device);

    void onError(int code);

    void onMtuChanged(int mtu, int status);
}
