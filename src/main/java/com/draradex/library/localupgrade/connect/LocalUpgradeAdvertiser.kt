/*
 * Broadcasts a non-connectable BLE advertisement whose manufacturer data carries a serial number,
 * so a nearby device can identify it. startAdvertising builds the payload, checks that the adapter
 * supports advertising, and keeps the advertiser. stopAdvertising later stops it with the same
 * callback object, which is how Android identifies the advertisement to stop.
 */
package com.draradex.library.localupgrade.connect

import android.bluetooth.BluetoothManager
import android.bluetooth.le.AdvertiseCallback
import android.bluetooth.le.AdvertiseData
import android.bluetooth.le.AdvertiseSettings
import android.bluetooth.le.BluetoothLeAdvertiser
import android.content.Context
import android.util.Log
import java.nio.ByteBuffer

object LocalUpgradeAdvertiser {
    private val manufacturerId = 17992
    private val deviceType = 999
    private val fixedSuffix = 65535

    private var advertiser: BluetoothLeAdvertiser? = null
    /**
     * Starts at 0, so the first payload carries 1. It advances only when the advertised id changes
     * and wraps from 255 back to 1.
     */
    private var sequenceCounter = 0
    private var lastAdvertisedId = ""

    private val advertiseCallback = object : AdvertiseCallback() {
        override fun onStartFailure(errorCode: Int) {
            super.onStartFailure(errorCode)
            Log.e("localUpgrade——advertise", "start failure [$errorCode]")
        }

        override fun onStartSuccess(settingsInEffect: AdvertiseSettings?) {
            super.onStartSuccess(settingsInEffect)
            Log.e("localUpgrade——advertise", "start success")
        }
    }

    /**
     * Payload: "KJ", sequence byte, device type (3 chars),
     * serial number in hex (8 chars), fixed suffix in hex (4 chars).
     * The sequence byte changes whenever the advertised id changes.
     */
    private fun buildManufacturerData(deviceSN: String): ByteArray {
        // Throws NumberFormatException when the serial is not a decimal number. Device type and
        // suffix are constant, so the id changes only when the serial does, and advertising the
        // same serial again keeps the same sequence byte.
        val longSN = deviceSN.toLong()
        val currentId = String.format("%s.%s.%s", deviceType, longSN, fixedSuffix)
        if (currentId != lastAdvertisedId) {
            lastAdvertisedId = currentId
            sequenceCounter++
            if (sequenceCounter > 0xFF) sequenceCounter = 1
        }
        val deviceTypeBytes = String.format("%03d", deviceType).toByteArray()
        // Example: serial "12345678" gives "00BC614E". A value that needs more than eight hex
        // digits yields a longer string, and only its leftmost eight characters are copied below.
        val snBytes = String.format("%08X", longSN).toByteArray()
        val fixedSuffixBytes = String.format("%04X", fixedSuffix).toByteArray()

        val buffer = ByteBuffer.allocate(2 + 1 + 3 + 8 + 4)
        buffer.put(0x4B)
        buffer.put(0x4A)
        buffer.put((sequenceCounter and 0xFF).toByte())
        buffer.put(deviceTypeBytes, 0, 3)
        buffer.put(snBytes, 0, 8)
        buffer.put(fixedSuffixBytes, 0, 4)
        return buffer.array()
    }

    fun startAdvertising(deviceSN: String) {
        val manufacturerData = buildManufacturerData(deviceSN)
        val bluetoothManager =
            cn.com.heaton.blelibrary.ble.Ble.getInstance().getContext().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        val adapter = bluetoothManager.adapter
        // The payload is already built at this point, so the sequence counter may have advanced
        // even when this throws.
        if (!adapter.isMultipleAdvertisementSupported) {
            throw UnsupportedOperationException("BLE Advertising is not supported on this device")
        }
        val settings = AdvertiseSettings.Builder()
            .setConnectable(false)
            .setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH)
            .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_BALANCED)
            .build()
        val data = AdvertiseData.Builder()
            .addManufacturerData(manufacturerId, manufacturerData)
            .build()
        advertiser = adapter.bluetoothLeAdvertiser
        advertiser!!.startAdvertising(settings, data, advertiseCallback)
    }

    fun stopAdvertising() {
        advertiser?.stopAdvertising(advertiseCallback)
    }
}
