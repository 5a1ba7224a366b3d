/*
 * Drives a BLE device scan for a ScanContract view through a fixed chain of checks.
 * requestPermission asks for fine and coarse location through RxPermissions and then requires the
 * system location mode to be on. checkEnvironment then requires BLE support and Bluetooth to be
 * enabled, and only after that does startScan run. Each failed check stops the chain and reports
 * one view callback instead. Scan events from the BleHelper instance are forwarded to the view,
 * dropping devices with no name or address, and stopScan and release call straight through to that
 * same instance.
 */
package com.draradex.localControl.invt_ble.presenter;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.tbruyelle.rxpermissions.RxPermissions;

import com.draradex.localControl.invt_ble.contract.ScanContract;
import scan.BleScanCallback;

/**
 * BLE扫描业务处理
 */
public final class BleScanPresenter extends BasePresenter<ScanContract.View> {
    /**
     * BLE所需的权限
     */
    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    public BleScanPresenter(@NonNull Context context) {
        super(context);
    }

    /**
     * 检测手机是否支持BLE及蓝牙开关状态
     */
    private void checkEnvironment(Application application) {
        // 检查手机是否支持BLE
        if (!com.draradex.localmodelibraryble.helper.BleHelper.getInstance().isSupportBle(application)) {
            // Unsupported hardware ends the chain here, so no scan is started.
            getView().onBleNotSupported();
            return;
        }

        // 检查蓝牙是否打开
        if (!com.draradex.localmodelibraryble.helper.BleHelper.getInstance().isBluetoothEnabled()) {
            // Disabled Bluetooth also ends the chain; to retry, the view must call
            // requestPermission again, which reruns every check from the start.
            getView().onBluetoothDisabled();
            return;
        }

        startScan();
    }

    /**
     * 检查蓝牙设备是否有效
     *
     * @param device 蓝牙设备
     *
     * @return true：有效
     */
    private boolean isValidDevice(BleDevice device) {
        // Both name and address must be non-empty, so a device advertising an address but no name
        // is dropped from the results.
        return !TextUtils.isEmpty(device.getBleName()) && !TextUtils.isEmpty(device.getBleAddress());
    }

    /**
     * 检查手机的位置信息服务是否开启
     *
     * @param activity 当前页面
     *
     * @return 开启/关闭
     */
    private boolean isLocationEnabled(Activity activity) {
        int locationMode;
        try {
            // A missing setting is treated as location off, so the view gets onLocationDisabled
            // rather than a scan.
            locationMode = Settings.Secure.getInt(activity.getContentResolver(), Settings.Secure.LOCATION_MODE);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        // Any mode other than OFF, such as battery saving or high accuracy, counts as enabled.
        return locationMode != Settings.Secure.LOCATION_MODE_OFF;
    }

    /**
     * 请求蓝牙所需的权限
     *
     * @param activity    当前页面
     * @param application 当前应用
     */
    private void requestLocationPermission(Activity activity, Application application) {
        new RxPermissions(activity)
                .request(PERMISSIONS)
                .subscribe(aBoolean -> {
                    // The permission result arrives asynchronously, so the view may have detached
                    // meanwhile; in that case nothing is reported and no scan starts.
                    if (!isViewAttached()) return;
                    // RxPermissions emits true only when every permission in PERMISSIONS is
                    // granted, so denying either location permission leads to onPermissionDenied.
                    if (aBoolean) {
                        if (isLocationEnabled(activity)) {
                            checkEnvironment(application);
                        } else {
                            getView().onLocationDisabled();
                        }
                    } else {
                        getView().onPermissionDenied();
                    }
                });
    }

    /**
     * 开始扫描
     */
    private void startScan() {
        // onPrepareScan reaches the view before the scan is requested, and so before onScanStarted
        // arrives from the callback.
        getView().onPrepareScan();
        com.draradex.localmodelibraryble.helper.BleHelper.getInstance().startScan(new BleScanCallback<BleDevice>() {
            @Override
            public void onStart() {
                super.onStart();
                if (isViewAttached()) {
                    getView().onScanStarted();
                }
            }

            @Override
            public void onStop() {
                super.onStop();
                if (isViewAttached()) {
                    getView().onScanFinished();
                }
            }

            @Override
            public void onLeScan(BleDevice device, int rssi, byte[] scanRecord) {
                // Scan results can keep arriving after the view detaches; they are discarded
                // rather than sent to a missing view.
                if (!isViewAttached()) return;

                if (isValidDevice(device)) {
                    getView().onDeviceFound(device);
                }
            }
        });
    }

    /**
     * 请求蓝牙相关权限
     *
     * @param activity    当前页面
     * @param application 当前应用
     */
    public void requestPermission(Activity activity, Application application) {
        requestLocationPermission(activity, application);
    }

    /**
     * 停止扫描
     */
    public void stopScan() {
        com.draradex.localmodelibraryble.helper.BleHelper.getInstance().stopScan();
    }

    /**
     * 销毁蓝牙相关资源
     *
     * @param application 当前应用
     */
    public void release(Application application) {
        com.draradex.localmodelibraryble.helper.BleHelper.getInstance().disconnect();
        com.draradex.localmodelibraryble.helper.BleHelper.getInstance().release();
        com.draradex.localmodelibraryble.helper.BleHelper.getInstance().destroy(application);
    }
}
