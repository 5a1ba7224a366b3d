/*
 * Lets JavaScript read the joined Wi-Fi network, scan the networks around, and join one, each
 * answering through a promise. All calls go through one WifiController made with the module.
 * Scanning turns Wi-Fi on and waits for one batch of results. Joining reads the security type from
 * the last cached scan, so a scanWifi before connectWifi gives it the network's real type.
 */
package com.renneto.module.wifiOperation;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.draradex.rxnetaction.wifi.WiFiSecureType;
import com.draradex.rxnetaction.wifi.WifiController;
import com.draradex.rxnetaction.wifi.WifiSignalLevel;
import com.draradex.rxnetaction.wifi.WifiUtils;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import java.util.List;

/** The phone's Wi-Fi through WifiController: the joined network, the networks around, joining one. */
public class WifiOperationModule extends ReactContextBaseJavaModule {
    /**
     * The time limit handed to connectToSsid.
     */
    private static final int CONNECT_TIMEOUT_SECONDS = 30;
    private final WifiController controller;

    public WifiOperationModule(ReactApplicationContext reactContext) {
        super(reactContext);
        controller = new WifiController(reactContext);
    }

    @Override
    public String getName() {
        return "WifiOperationModule";
    }

    /** Resolves the SSID of the joined network, or null. */
    @ReactMethod
    public void getCurrentSsid(Promise promise) {
        promise.resolve(WifiUtils.normalizeSsid(controller.getCurrentSsid()));
    }

    /** Turns Wi-Fi on and resolves the networks the phone sees: [{ssid, bssid, level, frequency, secureType, supported}]. */
    @ReactMethod
    public void scanWifi(Promise promise) {
        controller.enableWifi();
        // first() takes a single batch of results, so the promise is settled once. A stream that
        // ends with no batch rejects with scan_failed.
        controller.scanResultsCompat().first().subscribe(results -> {
            WritableArray list = Arguments.createArray();
            for (ScanResult result : results) {
                WritableMap item = Arguments.createMap();
                item.putString("ssid", result.SSID);
                item.putString("bssid", result.BSSID);
                // calculateSignalLevel returns 0 up to one less than the count it is given, so
                // level runs from 0 to WifiSignalLevel.getMaxLevel().
                item.putInt("level", WifiManager.calculateSignalLevel(result.level, WifiSignalLevel.getMaxLevel() + 1));
                item.putInt("frequency", result.frequency);
                item.putString("secureType", controller.getSecureType(result).name());
                item.putBoolean("supported", WifiUtils.isSupportFrequency(result.frequency));
                list.pushMap(item);
            }
            promise.resolve(list);
        }, e -> promise.reject("scan_failed", e.getMessage()));
    }

    /** Joins the network (its security as scanned; else open without a password, WPA2 with one); resolves its SSID. */
    @ReactMethod
    public void connectWifi(String ssid, String password, Promise promise) {
        // The guess from the password is kept only when the cached scan has no network with this
        // SSID. With several matches, the last one's security wins.
        WiFiSecureType type = password == null || password.isEmpty() ? WiFiSecureType.OPEN : WiFiSecureType.WPA2;
        List<ScanResult> results = controller.getScanResults();
        for (ScanResult result : results == null ? java.util.Collections.<ScanResult>emptyList() : results) {
            if (ssid.equals(result.SSID)) type = controller.getSecureType(result);
        }
        // Resolves with the SSID of the emitted connection info after normalizeSsid; failures
        // reject with connect_failed and the throwable.
        controller.connectToSsid(ssid, password, false, type, CONNECT_TIMEOUT_SECONDS).subscribe(
                info -> promise.resolve(WifiUtils.normalizeSsid(info.getSSID())),
                e -> promise.reject("connect_failed", e));
    }
}
