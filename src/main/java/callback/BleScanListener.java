/*
 * Separate methods mark the start of a scan, each device, the targets, and the several ways a scan
 * can end.
 */
package callback;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

/**
 * Scan events of {@code BleScanHelper}: every device seen, the targets found, and the end of the scan.
 */
public interface BleScanListener {
    void onScanStart();

    void onDeviceScanned(BleDevice device);

    void onScanTimeout();

    void onScanCancelled();

    void onScanStopped();

    /** Bluetooth is off, so no scan ran. */
    void onScanError();

    void onScanFailed(int code);

    void onDeviceFound(BleDevice device);

    void onScanFinished();

    void onScanComplete();
}
