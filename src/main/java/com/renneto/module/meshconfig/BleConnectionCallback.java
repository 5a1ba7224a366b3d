/*
 * Handles connection events for a batch configuration. While the shared retry budget lasts, it
 * reconnects to the device the scan chose. Once connected, it starts writing the command list from
 * index 0 through MeshConfigModule.writeConfigStep, which drives the rest of the exchange. The
 * retryCount and devices arrays are the same objects BatchConfigRunnable created and
 * BleScanCallback fills.
 */
package com.renneto.module.meshconfig;

import message.MessageUtil;

import common.AppConfig;

import callback.BleConnectListener;

import android.util.Log;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.draradex.localmodelibraryble.helper.BleHelper;

import java.util.List;

class BleConnectionCallback implements BleConnectListener {

    final BatchConfigRunnable runnable;
    final int[] retryCount;
    final BleDevice[] devices;
    final List commands;

    BleConnectionCallback(BatchConfigRunnable runnable, int[] retryCount, BleDevice[] devices, List commands) {
        this.runnable = runnable;
        this.retryCount = retryCount;
        this.devices = devices;
        this.commands = commands;
    }

    @Override
    public void onConnecting(BleDevice device) {

    }

    @Override
    public void onConnectFailed(int code) {
        // With the starting budget of 3 this permits three reconnects; once it is spent, or if no
        // device was chosen, the request resolves -8 and the Bluetooth helper is released.
        if (retryCount[0] > 0 && devices[0] != null) {
            BleHelper.getInstance().disconnectAll();

            if (AppConfig.isDebug()) {
                Log.e("MeshConfigModule", "开始重新连接设备: " + devices[0]);
                MessageUtil.showMessage(runnable.activity, "开始重新连接蓝牙：" + devices[0].getBleName());
            }
            // Decremented before reconnecting, so a failure from this new attempt sees the reduced
            // budget.
            retryCount[0]--;
            BleHelper.getInstance().connect(devices[0]);
        } else {
            if (runnable.promise != null) {
                runnable.promise.resolve(-8);
            }

            MeshConfigModule.releaseDevice(runnable.module);
        }
    }

    @Override
    public void onConnectSuccess(BleDevice bleDevice) {
        if (AppConfig.isDebug()) {
            Log.e("MeshConfigModule", "连接设备成功");
            MessageUtil.showSuccessMessage(runnable.activity, "连接蓝牙成功：" + bleDevice.getBleName());
        }

        // Each successful connection starts writing from the first command in the list.
        int initialIndex = 0;
        MeshConfigModule.writeConfigStep(runnable.module, commands, initialIndex, runnable.interval, runnable.promise);
    }

    @Override
    public void onServicesDiscovered(BleDevice device) {

    }

    @Override
    public void onNotificationEnabled() {

    }

    @Override
    public void onMtuChanged(int mtu, int status) {
        if (AppConfig.isDebug()) {
            Log.e("MeshConfigModule", "当前蓝牙设备MTU: " + mtu);
            MessageUtil.showMessage(runnable.activity, "当前蓝牙设备MTU: " + mtu);
        }
    }
}
