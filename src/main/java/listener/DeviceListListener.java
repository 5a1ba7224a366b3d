/*
 * Callbacks for one scan-and-connect: the first four each name a check that failed, the other five
 * follow the scan from clearing the list to its end.
 */
package listener;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

/**
 * Events of {@code BleDeviceHelper.scanAndConnect}: the checks before the scan, then the scan.
 */
public interface DeviceListListener {
    void onPermissionDenied();

    void onLocationDisabled();

    void onBleNotSupported();

    void onBluetoothDisabled();

    void onClearDevices();

    void onScanStarted();

    void onDeviceFound(BleDevice device);

    void onDeviceMatched(BleDevice device);

    void onScanFinished();
}
