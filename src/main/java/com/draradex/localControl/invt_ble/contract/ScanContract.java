/*
 * Declares the scan presenter's reports to its view. These are why a scan cannot run, then the
 * scan's preparation, start and end, and each device found.
 */
package com.draradex.localControl.invt_ble.contract;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

/** What the scan presenter tells its view. */
public interface ScanContract {
    interface View {
        void onBleNotSupported();

        void onBluetoothDisabled();

        void onLocationDisabled();

        void onPermissionDenied();

        /** Just before the scan is asked for. */
        void onPrepareScan();

        void onScanStarted();

        void onScanFinished();

        /**
         * May be called many times during one scan, once for each report.
         */
        void onDeviceFound(BleDevice device);
    }
}
