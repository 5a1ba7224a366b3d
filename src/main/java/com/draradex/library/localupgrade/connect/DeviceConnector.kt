/*
 * Finds a BLE device whose advertised name ends with a given serial number, connects to it, and
 * reports the outcome to a ConnectDeviceListener. connect drops any current link and starts a
 * scan. The scan callback stops scanning on the first matching name and hands the device to
 * connectDevice, which registers a ConnectStateListener before connecting. The deviceFound flag is
 * shared between a scan and its stop event, so only one scan should run at a time.
 */
package com.draradex.library.localupgrade.connect

import android.text.TextUtils
import android.util.Log
import callback.ConnectCallback
import cn.com.heaton.blelibrary.ble.model.BleDevice
import com.draradex.localmodelibraryble.helper.BleHelper
import scan.BleScanCallback

object DeviceConnector {
    /**
     * Reset when each scan starts and set on a match; onStop reads it to decide whether to report
     * that no device was found.
     */
    private var deviceFound = false

    /** Scan callback. */
    class ScanCallback(
        private val deviceSN: String,
        private val listener: ConnectDeviceListener
    ) : BleScanCallback<BleDevice>() {
        /**
         * Matching is by suffix, so serial "1234" matches a name such as "ABC1234"; a null or
         * empty name never matches.
         */
        override fun onLeScan(device: BleDevice?, rssi: Int, scanRecord: ByteArray?) {
            if (device != null
                && !TextUtils.isEmpty(device.bleName)
                && device.bleName.endsWith(deviceSN)
            ) {
                Log.e("localUpgrade——scan", "found device [${device.bleName}]")
                deviceFound = true
                BleHelper.getInstance().stopScan()
                connectDevice(device, listener)
            }
        }

        override fun onStop() {
            super.onStop()
            if (!deviceFound) {
                Log.e("localUpgrade——scan", "not found device")
                listener.onFailure(ConnectDeviceListener.ConnectState.FAILED_SCAN_NO_DEVICE)
            }
        }
    }

    class ConnectStateListener(private val listener: ConnectDeviceListener) : ConnectCallback {
        override fun onConnecting(device: BleDevice?) {
        }

        override fun onConnected(device: BleDevice?) {
            if (device != null) {
                Log.e("localUpgrade——connect", "connect success [${device.bleName}]")
                listener.onSuccess(ConnectDeviceListener.ConnectState.SUCCESS,device)
            } else {
                listener.onFailure(ConnectDeviceListener.ConnectState.FAILED_SCAN_NO_DEVICE)
            }
        }

        override fun onReady() {
        }

        override fun onMtuChanged(mtu: Int, status: Int) {
            // Any MTU below 243 is reported as a link failure; 243 is also the size of a full data
            // frame built by OtaUpgrader.
            if (mtu < 243) {
                Log.e("localUpgrade——connect", "set mtu failed")
                listener.onFailure(ConnectDeviceListener.ConnectState.FAILED_LINK)
            }
        }

        override fun onConnectFailed(failEvent: Int) {
            Log.e("localUpgrade——connect", "connect failed")
            listener.onFailure(ConnectDeviceListener.ConnectState.FAILED_LINK)
        }

        override fun onDisconnected(device: BleDevice?) {
        }
    }

    private fun scanForDevice(deviceSN: String, listener: ConnectDeviceListener) {
        deviceFound = false
        cn.com.heaton.blelibrary.ble.Ble.getInstance().disconnectAll()
        cn.com.heaton.blelibrary.ble.Ble.getInstance().startScan(ScanCallback(deviceSN, listener))
    }

    private fun connectDevice(device: BleDevice, listener: ConnectDeviceListener) {
        // The callback is registered before connect so that connection events reach this listener.
        BleHelper.getInstance().setConnectCallback(ConnectStateListener(listener))
        BleHelper.getInstance().connect(device)
    }

    fun connect(deviceSN: String, connectListener: ConnectDeviceListener) {
        BleHelper.getInstance().disconnect()
        scanForDevice(deviceSN, connectListener)
    }
}
