/*
 * Exposes a Bluetooth scan to JavaScript as one promise. startScan sets the scan length on the
 * shared BleHelper and keeps only devices whose name starts with the AP prefix, keyed by address.
 * When the scan stops, the kept devices become an array of maps in first-seen order. A failed scan
 * rejects the promise instead.
 */
package com.renneto.module.bleconfig;

import androidx.annotation.NonNull;

import com.draradex.localmodelibraryble.helper.BleHelper;
import com.draradex.localmodelibraryble.util.BleDataUtil;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import java.util.LinkedHashMap;
import java.util.Map;

import bluetooth.BleConstants;
import bluetooth.BleErrorMessages;
import cn.com.heaton.blelibrary.ble.model.BleDevice;
import scan.BleScanCallback;

/**
 * The collectors in Bluetooth range, for JavaScript: each one a scan finds ("AP_<SN>") as an RnBleDevice.
 */
public class BleConfigModule extends ReactContextBaseJavaModule {

    public BleConfigModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return "BleConfigModule";
    }

    /**
     * Scans for the given seconds and resolves [{bleAddress, bleName, bleRssi, secretKeyUseMode}], one entry per
     * collector; rejects with the scan's error code when no scan can run (Bluetooth off).
     */
    @ReactMethod
    public void startScan(int seconds, Promise promise) {
        BleHelper helper = BleHelper.getInstance();
        // Seconds become milliseconds, so 10 gives 10000. BleHelper is a singleton, so this init
        // applies to every other user of it as well.
        helper.init(getReactApplicationContext(), seconds * 1000, (int) BleConstants.CONNECT_TIMEOUT_MS);
        // The LinkedHashMap keeps first-seen order, while later reports from the same address
        // replace the entry with the newer RSSI and key mode.
        Map<String, RnBleDevice> found = new LinkedHashMap<>();
        helper.startScan(new BleScanCallback<BleDevice>() {
            @Override
            public void onLeScan(BleDevice device, int rssi, byte[] scanRecord) {
                String name = device.getBleName();
                // Devices with no name are skipped, as are those whose name does not start with
                // the prefix.
                if (name != null && name.startsWith(BleConstants.AP_PREFIX)) {
                    found.put(device.getBleAddress(), new RnBleDevice(device.getBleAddress(), name, rssi,
                            BleDataUtil.parseSecretKeyUseMode(scanRecord)));
                }
            }

            @Override
            public void onStop() {
                WritableArray devices = Arguments.createArray();
                for (RnBleDevice d : found.values()) {
                    WritableMap map = Arguments.createMap();
                    map.putString("bleAddress", d.getBleAddress());
                    map.putString("bleName", d.getBleName());
                    map.putInt("bleRssi", d.getBleRssi());
                    map.putInt("secretKeyUseMode", d.getSecretKeyUseMode());
                    devices.pushMap(map);
                }
                // A scan that finds nothing still resolves, with an empty array rather than an
                // error.
                promise.resolve(devices);
            }

            @Override
            public void onScanFailed(int errorCode) {
                // The numeric code becomes the string reject code, and the message is looked up
                // from the same code.
                promise.reject(String.valueOf(errorCode), BleErrorMessages.getErrorMessage(getReactApplicationContext(), errorCode));
            }
        });
    }
}
