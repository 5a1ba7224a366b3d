/*
 * Exposes to React Native, under the name MeshConfigModule, the Bluetooth steps that provision
 * devices onto Wi-Fi and a mesh network. It also offers helpers for Bluetooth, location and Wi-Fi
 * state. Entry points resolve their promise with a status value and never reject: mostly negative
 * ints or false on failure, and 1, 1000, true or data on success. startCheckDevicePassword and
 * startBatchConfig do their Bluetooth work on the UI thread through the BleHelper singleton. The
 * batch path runs through BatchConfigRunnable and its callbacks, which call the static bridges
 * here to match names, release the connection and write commands; writeConfigCommand sends those
 * commands one at a time and advances only when a notification answers "+ok".
 */
package com.renneto.module.meshconfig;

import common.AppConfig;
import common.WifiHelper;

import message.MessageUtil;

import bluetooth.BleConstants;

import callback.BleConnectListener;
import callback.BleScanListener;
import callback.BleWriteListener;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.draradex.localmodelibraryble.helper.BleHelper;
import com.draradex.localmodelibraryble.helper.BleScanConnectHelper;
import com.draradex.localmodelibraryble.util.BleUtil;
import com.draradex.rxnetaction.wifi.WiFiSecureType;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Random;
import java.util.UUID;

public class MeshConfigModule extends ReactContextBaseJavaModule {
    /**
     * Serves both as the module name seen by React Native and as the log tag.
     */
    private static final String TAG = "MeshConfigModule";
    private static ReactApplicationContext reactContext;

    /**
     * Kept across calls so the connect callback can reconnect through it and
     * stopCheckDevicePassword can drop it; it is assigned on the UI thread inside
     * startCheckDevicePassword.
     */
    private BleScanConnectHelper mBleScanConnectHelper;

    public MeshConfigModule(@Nullable ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return TAG;
    }


    @ReactMethod
    public void generateMeshConfigId(Promise promise) {
        // Resolved as a decimal string, e.g. 4660 becomes "4660".
        int id = generateMeshConfigId();
        if (promise != null) {
            promise.resolve(String.valueOf(id));
        }
    }


    /**
     * 开始检查设备密码
     *
     * @param params  检查设备密码的参数
     * @param promise 检查结果
     */
    @ReactMethod
    public void startCheckDevicePassword(ReadableMap params, Promise promise) {
        // Without a current activity this resolves -1 before any parameter is read.
        Activity activity = getCurrentActivity();
        if (activity == null) {
            if (promise != null) {
                promise.resolve(-1);
            }
            return;
        }
        // Missing keys or null params default to empty strings and checkType 1, so null params end
        // with -2 once the permission checks pass.
        String deviceSn = params != null && params.hasKey("deviceSn") ? params.getString("deviceSn") : "";
        String devicePassword = params != null && params.hasKey("devicePassword") ? params.getString("devicePassword") : "";
        String targetDeviceName = params != null && params.hasKey("deviceName") ? params.getString("deviceName") : "";
        int checkType = params != null && params.hasKey("checkType") ? params.getInt("checkType") : 1;
        // Everything below runs on the UI thread, using the values captured above.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Same order and codes as in BatchConfigRunnable: -3 for fine location, -4 for
                // either Bluetooth permission when AppConfig.isSdkAtLeastS() is true.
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

                if (TextUtils.isEmpty(deviceSn)) {
                    if (promise != null) {
                        promise.resolve(-2);
                    }
                    return;
                }

                // An explicit deviceName takes priority; otherwise the name comes from
                // BleUtil.getDeviceName(deviceSn), and if that is empty too the request resolves
                // -2.
                String deviceName = targetDeviceName;
                if (TextUtils.isEmpty(deviceName)) {
                    deviceName = BleUtil.getDeviceName(deviceSn);
                }
                if (TextUtils.isEmpty(deviceName)) {
                    if (promise != null) {
                        promise.resolve(-2);
                    }
                    return;
                }
                // An empty password is allowed and skips validation; a non-empty one that fails
                // BleUtil.isValidPassword resolves -3001.
                if (!TextUtils.isEmpty(devicePassword) && !BleUtil.isValidPassword(devicePassword)) {
                    if (promise != null) {
                        promise.resolve(-3001);
                    }
                    return;
                }

                // checkType 1, the default, swaps in the same one-row table that batch
                // configuration builds; any other value keeps BleConstants.SERVICE_UUID_TABLE.
                UUID[][] uuid_table = BleConstants.SERVICE_UUID_TABLE;
                if (checkType == 1) {
                    UUID service_fee7 = UUID.fromString("0000fee7-0000-1000-8000-00805f9b34fb");
                    UUID write_fed4 = UUID.fromString("0000fed4-0000-1000-8000-00805f9b34fb");
                    UUID notify_fed4 = UUID.fromString("0000fed4-0000-1000-8000-00805f9b34fb");
                    UUID[][] uuid_table_local = new UUID[1][3];
                    uuid_table_local[0][0] = service_fee7;
                    uuid_table_local[0][1] = write_fed4;
                    uuid_table_local[0][2] = notify_fed4;
                    uuid_table = uuid_table_local;
                }

                BleHelper.getInstance().init(activity,10000,10000);

                // 设置 UUID TABLE
                BleHelper.getInstance().setUuidTable(uuid_table, 233, 0);
                // Password checking and the serial and password pair are set before old
                // connections are dropped and the new scan begins.
                BleHelper.getInstance().setCheckPassword(true);
                BleHelper.getInstance().setDeviceInfo(deviceSn, devicePassword);
                BleHelper.getInstance().disconnectAll();
                BleHelper.getInstance().resetConnection();

                // Single-element arrays so the anonymous listeners below can update the found
                // device and the remaining retries.
                BleDevice[] devices = {null};
                int[] retryCount = {3};

                mBleScanConnectHelper = new BleScanConnectHelper(activity, new BleScanListener() {
                    @Override
                    public void onScanStart() {

                    }

                    @Override
                    public void onDeviceScanned(BleDevice device) {

                    }

                    @Override
                    public void onScanTimeout() {
                        if (promise != null) {
                            promise.resolve(-6);
                        }
                    }

                    @Override
                    public void onScanCancelled() {

                    }

                    @Override
                    public void onScanStopped() {

                    }

                    @Override
                    public void onScanError() {
                        if (promise != null) {
                            promise.resolve(-5);
                        }
                    }

                    @Override
                    public void onScanFailed(int connectStatus) {
                        if (promise != null) {
                            promise.resolve(-7);
                        }
                    }

                    @Override
                    public void onDeviceFound(BleDevice device) {
                        // Keeps the first device reported and ignores later ones, unlike the batch
                        // scan, which picks the strongest signal.
                        if (devices[0] == null) {
                            devices[0] = device;
                        }
                    }

                    @Override
                    public void onScanFinished() {
                        // Only the no-device case is handled in this callback; with a device
                        // found, nothing is done here.
                        if (devices[0] == null) {
                            if (AppConfig.isDebug()) {
                                Log.e(TAG, "没有扫描到目标设备");
                                MessageUtil.showMessage(activity, "没有扫描到目标设备");
                            }
                            if (promise != null) {
                                promise.resolve(-7);
                            }
                        }
                    }

                    @Override
                    public void onScanComplete() {

                    }
                }, new BleConnectListener() {
                    @Override
                    public void onConnecting(BleDevice device) {

                    }

                    @Override
                    public void onConnectFailed(int code) {
                        // Failure codes take three routes: release codes tear the connection down
                        // and pass the code to the caller, report codes pass it on without
                        // teardown, and any other code goes to the retry path.
                        if (BleUtil.isReleaseCode(code)) {
                            disConnectDeviceAndRelease();
                            if (promise != null) {
                                promise.resolve(code);
                            }
                            return;
                        } else if (BleUtil.isReportCode(code)) {
                            if (promise != null) {
                                promise.resolve(code);
                            }
                            return;
                        }
                        // 连接失败时重试
                        if (retryCount[0] > 0 && devices[0] != null && mBleScanConnectHelper != null) {
                            // Reached only with retries left, a chosen device and a live helper;
                            // this allows up to three reconnects with the same password, and once
                            // stopCheckDevicePassword has nulled the helper it falls through to
                            // release and -8.
                            BleHelper.getInstance().disconnectAll();
                            if (AppConfig.isDebug()) {
                                Log.e(TAG, "开始重新连接设备: " + devices[0]);
                                MessageUtil.showMessage(activity, "开始重新连接蓝牙：" + devices[0].getBleName());
                            }
                            retryCount[0]--;
                            mBleScanConnectHelper.connect(devices[0], devicePassword);
                            return;
                        }
                        disConnectDeviceAndRelease();
                        if (promise != null) {
                            promise.resolve(-8);
                        }
                    }

                    @Override
                    public void onConnectSuccess(BleDevice bleDevice) {
                        // Success resolves 1000 and leaves the connection open;
                        // stopCheckDevicePassword is what releases it.
                        if (promise != null) {
                            promise.resolve(1000);
                        }
                    }

                    @Override
                    public void onServicesDiscovered(BleDevice device) {

                    }

                    @Override
                    public void onNotificationEnabled() {

                    }

                    @Override
                    public void onMtuChanged(int mtu, int status) {

                    }
                }, true);

                if (mBleScanConnectHelper != null) {
                    mBleScanConnectHelper.scanAndConnect(deviceName, devicePassword);
                }
            }
        });
    }

    /**
     * 停止检查设备密码
     * @param promise 停止结果
     */
    @ReactMethod
    public void stopCheckDevicePassword(Promise promise) {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            if (promise != null) {
                promise.resolve(-1);
            }
            return;
        }

        // An exception from stop is printed and swallowed, so release and the promise still run.
        try {
            BleHelper.getInstance().stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        disConnectDeviceAndRelease();
        // With the helper dropped, a later failure in the connect callback skips the retry path.
        if (mBleScanConnectHelper != null) {
            mBleScanConnectHelper = null;
        }
        if (promise != null) {
            promise.resolve(1);
        }
    }

    /**
     * 开始批量配置
     * @param config 配置参数
     * @param deviceList 要配置的设备列表
     * @param interval 配置命令发送间隔时间
     * @param promise 配置结果
     */
    @ReactMethod
    public void startBatchConfig(ReadableMap config, ReadableArray deviceList, int interval, Promise promise) {
        // Resolves -1 without a current activity; otherwise missing config keys default to empty
        // strings, and BatchConfigRunnable validates them on the UI thread.
        Activity activity = getCurrentActivity();
        if (activity == null) {
            if (promise != null) {
                promise.resolve(-1);
            }
            return;
        }

        String meshId = config != null && config.hasKey("meshId") ? config.getString("meshId") : "";
        String meshKey = config != null && config.hasKey("meshKey") ? config.getString("meshKey") : "";
        String wifiName = config != null && config.hasKey("wifiName") ? config.getString("wifiName") : "";
        String wifiPassword = config != null && config.hasKey("wifiPassword") ? config.getString("wifiPassword") : "";
        activity.runOnUiThread(new BatchConfigRunnable(this, activity, promise, meshId, wifiName, deviceList, wifiPassword, meshKey, interval));
    }

    /**
     * 停止批量配置
     * @param promise 停止结果
     */
    @ReactMethod
    public void stopBatchConfig(Promise promise) {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            if (promise != null) {
                promise.resolve(-1);
            }
            return;
        }
        // Same teardown as stopCheckDevicePassword, except that the password-check helper is left
        // in place.
        try {
            BleHelper.getInstance().stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        disConnectDeviceAndRelease();
        if (promise != null) {
            promise.resolve(1);
        }
    }

    /**
     * Resets, disconnects and releases in that order; an exception skips the remaining steps and
     * is only printed, so callers never see a failure from here.
     */
    private void disConnectDeviceAndRelease() {
        try {
            BleHelper.getInstance().resetConnection();
            BleHelper.getInstance().disconnectAll();
            BleHelper.getInstance().release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Exact, case-sensitive match against any non-empty target; an empty name or a null or empty
     * list gives false, e.g. "AP_X9" matches ["AP_X9"] but not ["ap_x9"].
     */
    private boolean checkIsTargetDevice(String name, List<String> targetNames) {
        if (!TextUtils.isEmpty(name) && targetNames != null && !targetNames.isEmpty()) {
            for (String targetName : targetNames) {
                if (!TextUtils.isEmpty(targetName) && name.equals(targetName)) {
                    return true;
                }
            }
        }
        return false;
    }

    // 供批量配置的回调类调用
    static boolean checkTargetDevice(MeshConfigModule module, String name, List<String> targetNames) {
        return module.checkIsTargetDevice(name, targetNames);
    }

    /**
     * Gives BleConnectionCallback access to the private teardown.
     */
    static void releaseDevice(MeshConfigModule module) {
        module.disConnectDeviceAndRelease();
    }

    /**
     * Entry used by BleConnectionCallback to start writing, which always passes index 0.
     */
    static void writeConfigStep(MeshConfigModule module, List<String> commands, int index, int interval, Promise promise) {
        module.writeConfigCommand(commands, index, interval, promise);
    }

    /**
     * 按顺序执行配置命令
     * @param commands 配置命令列表
     * @param index 当前要执行的命令索引
     * @param interval 命令执行间隔
     * @param promise 回调结果
     */
    private void writeConfigCommand(List<String> commands, int index, int interval, Promise promise) {
        // End case: a null list or an index past the end resolves 1 and releases the connection;
        // with two commands this is the call with index 2, after both were acknowledged.
        if (commands == null || index >= commands.size()) {
            // 所有命令执行完毕
            if (promise != null) {
                promise.resolve(1);
            }

            disConnectDeviceAndRelease();
            return;
        }

        // Each command is sent as UTF-8 bytes, including its trailing CR LF.
        byte cmd[] = commands.get(index).getBytes(StandardCharsets.UTF_8);
        int writeInterval;
        // The first command uses a fixed delay of 200 and later ones use the caller's interval; a
        // negative value is clamped to 0, e.g. -50 becomes 0.
        if (index == 0) {
            writeInterval = 200;
        } else {
            writeInterval = interval;
        }
        if (writeInterval < 0) {
            writeInterval = 0;
        }
        BleHelper.getInstance().writeWithNotify(cmd, new BleWriteListener() {
            @Override
            public void onWriteSuccess(byte[] byetes) {

            }

            // A failed write resolves -9, then tears the connection down.
            @Override
            public void onWriteFailed(int code) {
                if (promise != null) {
                    promise.resolve(-9);
                }

                disConnectDeviceAndRelease();
            }

            @Override
            public void onNotifySuccess(byte[] bytes) {
                // The reply is decoded with the platform default charset and lowercased, so "+OK"
                // and "+ok" both move to the next command; each step starts from this callback
                // rather than from a loop.
                String notify = new String(bytes);
                if (notify.toLowerCase().contains("+ok")) {
                    writeConfigCommand(commands, index + 1, interval, promise);
                } else {
                    // Any other reply resolves -10, and no further command is written.
                    if (promise != null) {
                        promise.resolve(-10);
                    }
                }
            }

            // When no notification arrives in time, this resolves -11 and tears the connection
            // down.
            @Override
            public void onNotifyTimeout() {
                if (promise != null) {
                    promise.resolve(-11);
                }

                disConnectDeviceAndRelease();
            }
        }, writeInterval, 10000, 100);
    }

    /**
     * 检查并打开蓝牙
     *
     * @param notOpeningDoOpen true：如果蓝牙未打开则自动请求打开
     * @param promise          回调结果
     */
    @ReactMethod
    public void checkAndOpenBle(boolean notOpeningDoOpen, Promise promise) {
        // Resolves true at once if Bluetooth is on; otherwise it resolves false even after asking
        // to enable it, so the caller must check again to learn the outcome.
        if (cn.com.heaton.blelibrary.ble.Ble.getInstance().isBleEnable()) {
            if (promise != null) {
                promise.resolve(Boolean.TRUE);
            }
        } else {
            Activity activity = getCurrentActivity();
            if (activity == null) {
                if (promise != null) {
                    promise.resolve(Boolean.FALSE);
                }
                return;
            }
            if (notOpeningDoOpen) {
                BleHelper.getInstance().requestEnable(activity, 1000);
            }
            if (promise != null) {
                promise.resolve(Boolean.FALSE);
            }
        }
    }

    /**
     * 检查GPS与网络定位是否都已打开
     *
     * @param promise 回调结果
     */
    @ReactMethod
    public void checkLocationProvider(Promise promise) {
        try {
            Activity activity = getCurrentActivity();
            if (activity == null) {
                if (promise != null) {
                    promise.resolve(Boolean.FALSE);
                }
                return;
            }
            LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
            if (locationManager == null) {
                if (promise != null) {
                    promise.resolve(Boolean.FALSE);
                }
                return;
            }
            // Both providers must be on; e.g. GPS on with network off resolves false.
            boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            if (promise != null) {
                promise.resolve(gpsEnabled && networkEnabled);
            }
        } catch (Exception e) {
            // Any exception, including one from the system service, resolves false rather than
            // rejecting.
            if (promise != null) {
                promise.resolve(Boolean.FALSE);
            }
        }
    }

    /**
     * 打开蓝牙系统设置页面
     *
     * @param promise 回调结果
     */
    @ReactMethod
    public void openBleSettings(Promise promise) {
        try {
            Activity activity = getCurrentActivity();
            if (activity == null) {
                if (promise != null) {
                    promise.resolve(Boolean.FALSE);
                }
                return;
            }
            // startActivity throws if no activity handles the intent, and the catch turns that
            // into false.
            Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
            activity.startActivity(intent);
            if (promise != null) {
                promise.resolve(Boolean.TRUE);
            }
        } catch (Exception e) {
            if (promise != null) {
                promise.resolve(Boolean.FALSE);
            }
        }
    }

    /**
     * 打开Wi-Fi系统设置页面
     *
     * @param promise 回调结果
     */
    @ReactMethod
    public void openWifiSettings(Promise promise) {
        try {
            Activity activity = getCurrentActivity();
            if (activity == null) {
                if (promise != null) {
                    promise.resolve(Boolean.FALSE);
                }
                return;
            }
            // As in openBleSettings, a failure to start the settings screen resolves false.
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            activity.startActivity(intent);
            if (promise != null) {
                promise.resolve(Boolean.TRUE);
            }
        } catch (Exception e) {
            if (promise != null) {
                promise.resolve(Boolean.FALSE);
            }
        }
    }

    /**
     * 打开定位提供源设置页面
     *
     * @param promise 回调结果
     */
    @ReactMethod
    public void openLocationProvider(Promise promise) {
        try {
            Activity activity = getCurrentActivity();
            if (activity == null) {
                if (promise != null) {
                    promise.resolve(Boolean.FALSE);
                }
                return;
            }
            // As in openBleSettings, a failure to start the settings screen resolves false.
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            activity.startActivity(intent);
            if (promise != null) {
                promise.resolve(Boolean.TRUE);
            }
        } catch (Exception e) {
            if (promise != null) {
                promise.resolve(Boolean.FALSE);
            }
        }
    }

    /**
     * 生成网络标识
     */
    public int generateMeshConfigId() {
        // nextInt(65535) yields 0 to 65534, so the id ranges from 1 to 65535 and is never 0.
        Random random = new Random();
        return random.nextInt(65535) + 1;
    }

    /**
     * 获取当前连接的Wi-Fi名称
     */
    @ReactMethod
    public void getCurrentWifiName(Promise promise) {
        try {
            Activity activity = getCurrentActivity();
            if (activity == null) {
                if (promise != null) {
                    promise.resolve(Boolean.FALSE);
                }
                return;
            }

            // WifiHelper is refreshed before getSsid is read; success resolves the name string and
            // failure resolves Boolean false, so callers must handle both types.
            WifiHelper.INSTANCE.refresh(activity);
            String wifiName = WifiHelper.INSTANCE.getSsid(activity);
            if (promise != null) {
                promise.resolve(wifiName);
            }
        } catch (Exception e) {
            if (promise != null) {
                promise.resolve(Boolean.FALSE);
            }
        }
    }

    /**
     * 检查Wi-Fi是否需要密码
     *
     * @param ssid    Wi-Fi名称
     * @param promise 检查结果
     */
    @ReactMethod
    public void checkWifiIsNeedPassword(String ssid, Promise promise) {
        try {
            Activity activity = getCurrentActivity();
            if (activity == null) {
                if (promise != null) {
                    promise.resolve(-1);
                }
                return;
            }

            // A null or empty ssid argument falls back to WifiHelper.getSsid, the same source
            // getCurrentWifiName uses.
            String targetSsid = ssid;
            if (TextUtils.isEmpty(targetSsid)) {
                targetSsid = WifiHelper.INSTANCE.getSsid(activity);
            }
            if (TextUtils.isEmpty(targetSsid)) {
                if (promise != null) {
                    promise.resolve(-1);
                }
                return;
            }

            WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager == null) {
                if (promise != null) {
                    promise.resolve(-1);
                }
                return;
            }

            // Missing fine location resolves -2; every other failure path in this method resolves
            // -1.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                if (promise != null) {
                    promise.resolve(-2);
                }
                return;
            }
            // Reads the results WifiManager already holds without starting a new scan, so an empty
            // list resolves -1.
            List<ScanResult> scanResults = wifiManager.getScanResults();
            if (scanResults == null || scanResults.isEmpty()) {
                if (promise != null) {
                    promise.resolve(-1);
                }
                return;
            }
            boolean isOpen = false;
            // The first entry with an exactly equal SSID decides, and the result is 1 only if its
            // security type is OPEN; a secured network, or one missing from the results, resolves
            // 0.
            for (ScanResult resultTemp : scanResults) {
                if (resultTemp == null) {
                    continue;
                }
                if (targetSsid.equals(resultTemp.SSID)) {
                    WiFiSecureType secureType = WifiHelper.INSTANCE.getSecureType(resultTemp.capabilities);
                    isOpen = WiFiSecureType.OPEN.equals(secureType);
                    break;
                }
            }
            if (promise != null) {
                promise.resolve(isOpen ? 1 : 0);
            }
        } catch (Exception e) {
            if (promise != null) {
                promise.resolve(-1);
            }
        }
    }

}
