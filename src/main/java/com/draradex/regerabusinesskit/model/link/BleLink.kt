/*
 * Sends frames over BLE through the shared helper, connecting first when no device is connected.
 * To connect, it scans, takes the first device whose name contains the collector's serial number,
 * and stops the scan. It then connects from the scan's stop callback, with the device password
 * set. Each send waits for one notify as its reply, and a failed write or a notify timeout becomes
 * a failure code.
 */
package com.draradex.regerabusinesskit.model.link

import android.app.Application
import callback.BleNotifyCallback
import cn.com.heaton.blelibrary.ble.model.BleDevice
import com.draradex.localmodelibraryble.helper.BleHelper
import com.draradex.regerakit.constant.ReplyFailedCode
import com.draradex.regerakit.manager.QuatelorManager
import scan.BleScanCallback

/**
 * The collector over BLE through the BLE library: the link the app already holds, or else the collector whose name
 * carries the serial number, found by a scan and logged in with its password. A reply is the text it notifies.
 */
class BleLink(private val application: Application) : Link {
    private val helper = BleHelper.getInstance()
    /**
     * True only when this link made the connection, so close leaves a connection it found already
     * open.
     */
    private var connected = false

    override fun send(bytes: ByteArray, onReply: (ByteArray) -> Unit, onFailed: (ReplyFailedCode) -> Unit) {
        if (helper.connectedDevice == null) {
            // After connecting, the same send runs again and now finds the device connected. Any
            // connect failure reports SendFailed.
            connect({ send(bytes, onReply, onFailed) }, { onFailed(ReplyFailedCode.SendFailed) })
            return
        }
        helper.writeCommand(bytes, object : BleNotifyCallback {
            override fun onWriteSuccess(data: ByteArray) {}

            override fun onWriteFailed(code: Int) = onFailed(ReplyFailedCode.SendFailed)

            override fun onNotifySuccess(data: ByteArray) = onReply(data)

            override fun onNotifyTimeout() = onFailed(ReplyFailedCode.Timeout)
        })
    }

    private fun connect(onConnected: () -> Unit, onFailed: () -> Unit) {
        helper.init(application)
        var found: BleDevice? = null
        helper.startScan(object : BleScanCallback<BleDevice>() {
            override fun onLeScan(device: BleDevice, rssi: Int, scanRecord: ByteArray) {
                // Ignores every device after the first match, and devices with no name.
                if (found != null || device.bleName?.contains(QuatelorManager.deviceSn) != true) return
                found = device
                helper.stopScan()
            }

            override fun onStop() {
                // A scan that stops without a match fails the connect.
                val device = found ?: return onFailed()
                // An empty password is passed as null.
                helper.setDevicePassword(QuatelorManager.devicePn.ifEmpty { null })
                helper.setConnectCallback(object : bleconnect.BleConnectCallback {
                    override fun onConnected(device: BleDevice) {
                        connected = true
                        onConnected()
                    }

                    override fun onConnectFailed(code: Int) = onFailed()
                })
                helper.connect(device)
            }

            override fun onScanFailed(errorCode: Int) = onFailed()
        })
    }

    /** Drops the link when this kit made it. */
    override fun close() {
        if (connected) helper.release()
    }
}
