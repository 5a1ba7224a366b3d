/*
 * Turns the default methods of bleconnect.BleConnectCallback into its own events, so implementers
 * handle only the names declared here.
 */
package blecallback;

import bleconnect.BleConnectCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;

/**
 * The link's connection events as the 5407 screens name them: connected and ready together, a failure as an error
 * code, and onBleEvent once the link is gone or did not come.
 */
public interface BleCallback extends BleConnectCallback {
    void onDeviceConnected(BleDevice device);

    void onDeviceReady(BleDevice device);

    void onBleError(int errorCode);

    void onBleEvent();

    void onMtuChanged(int mtu, int status);

    /**
     * Connected and ready fire back to back, in that order.
     */
    @Override
    default void onConnected(BleDevice device) {
        onDeviceConnected(device);
        onDeviceReady(device);
    }

    /**
     * The error code comes first, then the general event.
     */
    @Override
    default void onConnectFailed(int code) {
        onBleError(code);
        onBleEvent();
    }

    @Override
    default void onDisconnected() {
        onBleEvent();
    }
}
