/*
 * Drives a firmware upgrade over BLE through the library's singletons, which share one BleHelper:
 * init configures it and so comes first, the connector then finds the device by serial number, and
 * the upgrader sends the file.
 */
package localupgrade;

import android.content.Context;

import app.localupgrade.UpgradeConfig;
import bluetooth.BleConstants;
import com.draradex.library.localupgrade.connect.ConnectDeviceListener;
import com.draradex.library.localupgrade.connect.DeviceConnector;
import com.draradex.library.localupgrade.upgrade.OtaUpgradeListener;
import com.draradex.library.localupgrade.upgrade.OtaUpgrader;
import com.draradex.localmodelibraryble.helper.BleHelper;

/**
 * Firmware upgrade over BLE: finds and connects the device, then sends the firmware file.
 */
public class UpgradeManager {
    public static final UpgradeManager instance = new UpgradeManager();

    /** An MTU whose packets carry a whole firmware frame. */
    private static final int MTU = 247;

    public void init(Context context) {
        // One upgrade timeout, cut to int, serves as both of the helper's first two timeouts;
        // writes use the BLE write timeout.
        int timeout = (int) UpgradeConfig.getUpgradeTimeout();
        BleHelper.getInstance().initConfig(context, timeout, timeout, (int) BleConstants.WRITE_TIMEOUT_MS);
        BleHelper.getInstance().setUuidTable(BleConstants.SERVICE_UUID_TABLE_F, MTU, 0);
    }

    /** The device is the one whose advertised name ends with the given serial number. */
    public void connect(Context context, String deviceSn, ConnectDeviceListener listener) {
        // onConnectStart runs on the caller's thread before the connector starts, so the listener
        // sees it first.
        listener.onConnectStart();
        DeviceConnector.INSTANCE.connect(deviceSn, listener);
    }

    public void disconnect(Context context) {
        BleHelper.getInstance().disconnect();
    }

    public void startUpgrade(String path, OtaUpgradeListener listener) {
        OtaUpgrader.INSTANCE.startUpgrade(path, listener);
    }

    public void cancelUpgrade() {
        OtaUpgrader.INSTANCE.cancel();
    }
}
