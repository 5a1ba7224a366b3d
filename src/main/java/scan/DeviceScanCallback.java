/*
 * The start and finish hooks do nothing by default, so a subclass has to implement only
 * onDeviceFound for its device type T.
 */
package scan;

/**
 * Scan callback of {@code BleHelper.startScan}: start, each device with its signal and advertising
 * data, and the end of the scan (also after {@code stopScan}).
 */
public abstract class DeviceScanCallback<T> {
    public void onScanStart() {
    }

    public void onScanFinish() {
    }

    public abstract void onDeviceFound(T device, int rssi, byte[] scanRecord);
}
