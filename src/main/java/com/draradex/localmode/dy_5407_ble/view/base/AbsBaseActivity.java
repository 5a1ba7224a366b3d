/*
 * Base activity that builds its layout from a view binding, paints a white status bar with dark
 * icons, and registers itself as the Bluetooth callback on the shared BleManager. onCreate then
 * calls the subclass hooks in a fixed order: initView, initPresenter, bindEvents, observeData and
 * last initData. Disconnects and Bluetooth errors are shown as short toasts, and the other
 * Bluetooth callbacks are empty so subclasses can override them.
 */
package com.draradex.localmode.dy_5407_ble.view.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.localmode.dy_5407_ble.R;
import com.draradex.localmodelibraryble.helper.BleManager;

import bluetooth.BleErrorMessages;
import blecallback.BleCallback;

public abstract class AbsBaseActivity<V extends ViewBinding> extends AbstractActivity implements BleCallback {
    /**
     * Assigned in onCreate from createBinding, so getBinding only has a value from that point on.
     */
    private V binding;

    @NonNull
    protected abstract V createBinding();

    protected final AbstractActivity getActivity() {
        return this;
    }

    @NonNull
    protected final V getBinding() {
        return binding;
    }

    protected final Context getContext() {
        return this;
    }

    private void setupWindow() {
        // The light status bar flag needs API 23, so older devices keep the default window
        // colours.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        Window window = getWindow();
        window.setStatusBarColor(Color.parseColor("#FFFFFF"));
        window.setNavigationBarColor(Color.TRANSPARENT);
        // Dark status icons keep them visible on the white bar; setSystemUiVisibility replaces any
        // UI flags set earlier.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupWindow();

        // Called after super.onCreate and window setup, and before setContentView, which needs the
        // binding's root.
        binding = createBinding();
        setContentView(binding.getRoot());
        // 注册蓝牙回调
        BleManager.getInstance().setBleCallback(this);
        // Runs after the content view is set, so subclasses can use getBinding here.
        initView();


        // 1. 先初始化Presenter
        initPresenter();

        // 2. 再绑定事件和观察数据
        bindEvents();
        observeData();

        // 3. 最后才执行初始化数据
        initData();
    }

    protected void initView() {
    }

    protected void initPresenter() {
    }

    protected void bindEvents() {
    }

    protected void observeData() {
    }

    protected void initData() {
    }

    protected void showToastRes(int res) {
        showToast(getString(res));
    }
    protected void showToast(String msg) {
        Toast toast = Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public void onDeviceConnected(BleDevice device) {

    }

    @Override
    public void onDeviceReady(BleDevice device) {

    }

    @Override
    public void onDeviceDisconnected(BleDevice device) {
        // The disconnect string is a format with one placeholder, filled with the device's
        // Bluetooth name.
        String message = String.format(getResources().getString(R.string.local_deye_5407_disconnect_device), device.getBleName());
        showToast(message);
    }

    @Override
    public void onBleError(int errorCode) {
        String message = BleErrorMessages.getErrorMessage(getActivity(), errorCode);
        // Codes that map to no text give an empty message, and no toast is shown.
        if (!TextUtils.isEmpty(message)) {
            showToast(message);
        }
    }

    @Override
    public void onBleEvent() {

    }

    @Override
    public void onMtuChanged(int mtu, int status) {

    }
}
