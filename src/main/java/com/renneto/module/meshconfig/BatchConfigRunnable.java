/*
 * Checks a batch Wi-Fi and mesh configuration request, then starts the scan, connect and write
 * sequence for it. It runs on the UI thread, where startBatchConfig posts it. Each early exit
 * resolves the promise with a negative code and stops. Each device entry becomes a scan target
 * named "AP_<sn>". BleScanCallback keeps the strongest matching device in the shared devices array
 * and connects to it. BleConnectionCallback, registered first, retries failed connects and on
 * success hands the two AT commands to MeshConfigModule.writeConfigStep; the single-element arrays
 * let these callbacks share the chosen device, its signal strength and the retry budget.
 */
package com.renneto.module.meshconfig;

import common.AppConfig;
import common.CodecUtil;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.draradex.localmodelibraryble.helper.BleHelper;
import com.draradex.localmodelibraryble.helper.BleScanHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

class BatchConfigRunnable implements Runnable {

    final MeshConfigModule module;
    final Activity activity;
    final Promise promise;
    final String meshId;
    final String meshKey;
    final ReadableArray deviceList;
    final String wifiName;
    final String wifiPassword;
    /**
     * Passed to writeConfigStep as the delay for every command after the first; the first command
     * always uses a fixed 200.
     */
    final int interval;

    BatchConfigRunnable(MeshConfigModule module, Activity activity, Promise promise,
                        String meshId, String wifiName, ReadableArray deviceList,
                        String wifiPassword, String meshKey, int interval) {
        this.module = module;
        this.activity = activity;
        this.promise = promise;
        this.meshId = meshId;
        this.wifiName = wifiName;
        this.deviceList = deviceList;
        this.wifiPassword = wifiPassword;
        this.meshKey = meshKey;
        this.interval = interval;
    }

    public void run() {
        // Permission checks come in this order: missing fine location resolves -3, and when
        // AppConfig.isSdkAtLeastS() is true a missing BLUETOOTH_SCAN or BLUETOOTH_CONNECT resolves
        // -4.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (promise != null) {
                promise.resolve(-3);
            }
            return;
        }
        if (AppConfig.isSdkAtLeastS() && ContextCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
            if (promise != null) {
                promise.resolve(-4);
            }
            return;
        }

        if (AppConfig.isSdkAtLeastS() && ContextCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            if (promise != null) {
                promise.resolve(-4);
            }
            return;
        }

        // A null or empty mesh id or Wi-Fi name resolves -2; the password and mesh key are not
        // checked here.
        if (TextUtils.isEmpty(meshId)) {
            if (promise != null) {
                promise.resolve(-2);
            }
            return;
        }
        if (TextUtils.isEmpty(wifiName)) {
            if (promise != null) {
                promise.resolve(-2);
            }
            return;
        }

        List<String> snList = new ArrayList<>();
        List<String> bleNameList = new ArrayList<>();
        List<String> keyList = new ArrayList<>();
        if (deviceList != null && deviceList.size() > 0) {
            for (int i = 0; i < deviceList.size(); i++) {
                ReadableMap deviceMap = deviceList.getMap(i);
                // Entries lacking either deviceSn or deviceKey are skipped without error; for
                // serial "X9" the scan target becomes "AP_X9".
                if (deviceMap.hasKey("deviceSn") && deviceMap.hasKey("deviceKey")) {
                    String snTemp = deviceMap.getString("deviceSn");
                    snList.add(snTemp);
                    bleNameList.add("AP_" + snTemp);
                    keyList.add(deviceMap.getString("deviceKey"));
                }
            }
        }

        // When nothing survives the filter, including a null or empty deviceList, this resolves -2
        // before any Bluetooth work starts.
        if (snList.isEmpty()) {
            if (promise != null) {
                promise.resolve(-2);
            }
            return;
        }

        UUID service_fee7 = UUID.fromString("0000fee7-0000-1000-8000-00805f9b34fb");
        UUID write_fed4 = UUID.fromString("0000fed4-0000-1000-8000-00805f9b34fb");
        UUID notify_fed4 = UUID.fromString("0000fed4-0000-1000-8000-00805f9b34fb");
        // One row holding the service, write and notify UUIDs, in that order.
        UUID[][] uuid_table = new UUID[1][3];
        uuid_table[0][0] = service_fee7;
        uuid_table[0][1] = write_fed4;
        uuid_table[0][2] = notify_fed4;

        BleHelper.getInstance().init(activity,10_000,10_000);

        // 设置 UUID TABLE
        BleHelper.getInstance().setUuidTable(uuid_table, 233, 0);

        // Existing connections and cached device state are dropped before the new scan begins.
        BleHelper.getInstance().disconnectAll();

        cn.com.heaton.blelibrary.ble.Ble.getInstance().refreshAllDeviceCache();


        // Config command; for example, if parseId(meshId) returns 4660, the id field is "1234". An
        // empty password is sent as the literal "none".
        String cmd = String.format("AT+YZSNCONFIG=%s,%s,%s,%s\r\n", CodecUtil.toHex(wifiName), TextUtils.isEmpty(wifiPassword) ? "none" : CodecUtil.toHex(wifiPassword), Integer.toHexString(CodecUtil.parseId(meshId)), meshKey);
        StringBuilder builder = new StringBuilder();
        // Start command giving the count and then every serial, e.g. serials A1 and B2 give
        // "AT+YZSNSTARTA=2,A1,B2\r\n".
        builder.append("AT+YZSNSTARTA=");
        builder.append(snList.size());
        builder.append(",");
        for (int i = 0; i < snList.size(); i++) {
            builder.append(snList.get(i));
            if (i < snList.size() - 1) {
                builder.append(",");
            }
        }
        builder.append("\r\n");
        String cmd2 = builder.toString();

        // Sent in list order: the config command first, then the start command, each only after
        // the previous one is acknowledged.
        List commands = new ArrayList();
        commands.add(cmd);
        commands.add(cmd2);

        BleDevice[] devices = {null};
        // Starts far below any real RSSI; the first matching device is taken anyway because
        // devices[0] is still null then.
        int[] bestRssi = {-10000};
        // Allows three reconnect attempts after the first connection failure.
        int[] retryCount = {3};

        // Registered before scanning, because BleScanCallback issues the connect once the scan
        // finishes.
        BleHelper.getInstance().setConnectListener(new BleConnectionCallback(this, retryCount, devices, commands));

        new BleScanHelper(activity, new BleScanCallback(this, bleNameList, devices, bestRssi), 10000, false).startScan(bleNameList);
    }
}
