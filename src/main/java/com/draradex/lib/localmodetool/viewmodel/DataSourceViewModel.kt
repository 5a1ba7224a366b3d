/*
 * Keeps the state a data-source screen observes as LiveData. load() fills the protocol fields from
 * the cached file. connect() moves connectState from connecting to connected or disconnected. Over
 * BLE it configures the shared BleHelper, scans for the device named after the SN, connects to the
 * first match, and once linked sends the version command whose notify reply fills version.
 * BleHelper is a singleton, so each connect() call replaces its connect callback.
 */
package com.draradex.lib.localmodetool.viewmodel

import android.bluetooth.BluetoothProfile
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import bluetooth.BleConstants
import callback.BleNotifyCallback
import callback.DeviceConnectCallback
import cn.com.heaton.blelibrary.ble.model.BleDevice
import com.draradex.lib.localmodetool.bean.protocol.Protocol
import com.draradex.lib.localmodetool.constant.RequestType
import com.draradex.lib.localmodetool.helper.BasicManager
import com.draradex.localmodelibraryble.helper.BleHelper
import com.draradex.localmodelibraryble.util.BleUtil
import scan.DeviceScanCallback

/**
 * The group list's data: the protocol file at BasicManager.jsonCachePath and, for RequestType.BLE, the BLE link to
 * the collector ("AP_" + its SN) with its firmware version.
 */
class DataSourceViewModel : ViewModel() {
    val version = MutableLiveData<String>()
    /**
     * Taken once, when the view model is built; a later change to BasicManager.deviceSN is not
     * reflected here.
     */
    val deviceSN = MutableLiveData(BasicManager.deviceSN)
    val debugMode = MutableLiveData(false)
    val debugModeLock = MutableLiveData(false)
    val abilityVersion = MutableLiveData<String>()

    /** The protocol file, null when it can't be read. */
    val protocol = MutableLiveData<Protocol?>()

    /** BluetoothProfile.STATE_CONNECTING, STATE_CONNECTED or STATE_DISCONNECTED. */
    val connectState = MutableLiveData<Int>()

    /**
     * Runs synchronously on the caller's thread. Any exception from Protocol.load leaves protocol
     * null, abilityVersion null, and both debug flags false. debugModeLock is true only for a
     * non-empty password: a null password becomes "" and gives false.
     */
    fun load() {
        val file = runCatching { Protocol.load(BasicManager.jsonCachePath) }.getOrNull()
        protocol.value = file
        abilityVersion.value = file?.version
        debugMode.value = file?.debug == true
        debugModeLock.value = file?.debugPassword.orEmpty().isNotEmpty()
    }

    /** Over the access point there is no link to make: each request opens its own. */
    fun connect(context: Context) {
        // Returns before any helper set-up, so none of the BLE steps below run in AP mode.
        if (BasicManager.requestType == RequestType.AP) return connectState.setValue(BluetoothProfile.STATE_CONNECTED)
        connectState.value = BluetoothProfile.STATE_CONNECTING
        val helper = BleHelper.getInstance()
        helper.initConfig(context, 10000, 10000, 5000)
        helper.setUuidTable(BleConstants.SERVICE_UUID_TABLE_F, 0xe9, 0)
        // Drops any earlier link before the password and callback for this attempt are set.
        helper.disconnect()
        helper.setDevicePassword(BasicManager.devicePassword)
        // Registered before the scan starts, so a connection made from the scan is reported here.
        helper.setConnectCallback(object : DeviceConnectCallback {
            override fun onServicesReady() {}

            override fun onStateChanged(newState: Int, status: Int) {}

            override fun onConnected(device: BleDevice?) {
                connectState.value = BluetoothProfile.STATE_CONNECTED
                readVersion()
            }

            override fun onDisconnected(device: BleDevice?) {
                connectState.value = BluetoothProfile.STATE_DISCONNECTED
            }

            override fun onConnectFailed(code: Int) {
                connectState.value = BluetoothProfile.STATE_DISCONNECTED
            }

            override fun onConnecting(device: BleDevice?) {}
        })
        // A scan may report the same device more than once; this flag makes the first match the
        // only one connected. onScanFinish also reads it to tell a miss from a hit.
        var found = false
        val name = BleUtil.getDeviceName(BasicManager.deviceSN)
        helper.startScan(object : DeviceScanCallback<BleDevice>() {
            override fun onDeviceFound(device: BleDevice, rssi: Int, scanRecord: ByteArray?) {
                if (found || device.bleName != name) return
                found = true
                helper.stopScan()
                helper.connect(device)
            }

            override fun onScanFinish() {
                // Only a finished scan with no match ends the attempt here; a match hands the
                // outcome to the connect callback.
                if (!found) connectState.value = BluetoothProfile.STATE_DISCONNECTED
            }
        })
    }

    /**
     * The reply is the raw notify bytes. Trimmed, everything after "+ok=" is kept, so
     * "+ok=V1.2\r\n" gives "V1.2". substringAfter returns the whole string when the marker is
     * absent, and null data gives "". A write failure or a timeout leaves version unchanged.
     */
    private fun readVersion() = BleHelper.getInstance().writeCommand(BleConstants.VERSION_COMMAND.toByteArray(), object : BleNotifyCallback {
        override fun onWriteSuccess(data: ByteArray?) {}

        override fun onWriteFailed(code: Int) {}

        override fun onNotifySuccess(data: ByteArray?) {
            version.value = String(data ?: ByteArray(0)).trim().substringAfter("+ok=")
        }

        override fun onNotifyTimeout() {}
    })
}
