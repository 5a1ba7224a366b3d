/*
 * Gathers scan results for a batch configuration and connects to the best candidate when the scan
 * finishes. A device counts only if its name exactly matches one of the "AP_<sn>" targets. Among
 * the matches, the one with the highest RSSI is kept in the shared devices array, which
 * BleConnectionCallback later reads for retries. Timeout, error and an empty result each resolve
 * the promise with their own negative code.
 */
package com.renneto.module.meshconfig;

import message.MessageUtil;

import common.AppConfig;

import callback.BleScanListener;

import android.util.Log;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.draradex.localmodelibraryble.helper.BleHelper;

import java.util.List;

class BleScanCallback implements BleScanListener {

    final BatchConfigRunnable runnable;
    final List targetNames;
    final BleDevice[] devices;
    final int[] bestRssi;

    BleScanCallback(BatchConfigRunnable runnable, List targetNames, BleDevice[] devices, int[] bestRssi) {
        this.runnable = runnable;
        this.targetNames = targetNames;
        this.devices = devices;
        this.bestRssi = bestRssi;
    }

    @Override
    public void onScanStart() {

    }

    @Override
    public void onDeviceScanned(BleDevice device) {

    }

    /**
     * Timeout resolves -6 without trying to connect.
     */
    @Override
    public void onScanTimeout() {
        if (runnable.promise != null) {
            runnable.promise.resolve(-6);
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
        if (runnable.promise != null) {
            runnable.promise.resolve(-5);
        }
    }

    @Override
    public void onScanFailed(int errorCode) {
        // A scan failure still connects if a target was found before it; otherwise it resolves -7,
        // the same code as finishing with no target.
        if (devices[0] != null) {
            BleHelper.getInstance().connect(devices[0]);
        } else {
            if (runnable.promise != null) {
                runnable.promise.resolve(-7);
            }
        }
    }

    @Override
    public void onDeviceFound(BleDevice device) {
        if (device != null && MeshConfigModule.checkTargetDevice(runnable.module, device.getBleName(), targetNames)) {
            int currentRssi = device.getBleRssi();
            // Replaces the stored device only on a strictly higher RSSI, so ties keep the first
            // seen: -70 then -60 keeps the second device, -60 then -60 keeps the first.
            if (devices[0] == null || currentRssi > bestRssi[0]) {
                bestRssi[0] = currentRssi;
                devices[0] = device;
            }
        }
    }

    @Override
    public void onScanFinished() {
        // Events from this connect go to the BleConnectionCallback set in BatchConfigRunnable.
        if (devices[0] != null) {
            if (AppConfig.isDebug()) {
                Log.e("MeshConfigModule", "开始连接设备: " + devices[0]);
                MessageUtil.showMessage(runnable.activity, "开始连接蓝牙：" + devices[0].getBleName());
            }
            BleHelper.getInstance().connect(devices[0]);
        } else {
            if (AppConfig.isDebug()) {
                Log.e("MeshConfigModule", "没有扫描到目标设备");
                MessageUtil.showMessage(runnable.activity, "没有扫描到目标设备");
            }
            if (runnable.promise != null) {
                runnable.promise.resolve(-7);
            }
        }
    }

    @Override
    public void onScanComplete() {

    }
}
