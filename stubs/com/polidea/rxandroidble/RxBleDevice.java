// Stands in for RxAndroidBle 1.x (com.polidea.rxandroidble): a device seen in a scan.
package com.polidea.rxandroidble;

import android.bluetooth.BluetoothDevice;

/**
 * A class here; the library's RxBleDevice is an interface.
 */
public class RxBleDevice {
    private final BluetoothDevice device;

    RxBleDevice(BluetoothDevice device) {
        this.device = device;
    }

    public BluetoothDevice getBluetoothDevice() {
        return device;
    }
}
