/*
 * Base screen that sets the status and navigation bar colours, inflates the subclass's view
 * binding as the content view and then runs a fixed series of setup hooks. It also receives
 * Bluetooth connection events: initBle makes this activity the callback of the shared BleHelper
 * and starts it. Disconnects and errors become short toasts, and the other events are left to
 * subclasses.
 */
package com.draradex.localmode.deye_5411_full.view.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.viewbinding.ViewBinding;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.localmode.deye_5411_full.R;
import com.draradex.localmodelibraryble.helper.BleHelper;

import blecallback.BleConnectCallback;
import bluetooth.BleErrorMessages;

public abstract class AbsBaseActivity<V extends ViewBinding> extends AbstractActivity implements BleConnectCallback {
    /**
     * Null until onCreate assigns it, so getBinding returns null if called earlier.
     */
    private V binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupStatusBar();

        // createBinding must not return null, because getRoot is called on the result at once.
        binding = createBinding();
        setContentView(binding.getRoot());

        // The hooks run after the content view is set, so each can reach views through getBinding.
        // Intent data comes first so later hooks can use it.
        getIntentData();
        initWidget();
        initListeners();
        initPresenter();
        initData();
    }

    private void setupStatusBar() {
        Window window = getWindow();
        window.setStatusBarColor(getColor(R.color.local_deye_5411_bg_view));
        window.setNavigationBarColor(Color.TRANSPARENT);
        // This replaces the decor view's system UI flags with only the light status bar flag,
        // which gives dark status bar icons.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    protected void getIntentData() {
    }

    protected void initWidget() {
    }

    protected void initListeners() {
    }

    protected void initPresenter() {
    }

    protected void initData() {
    }

    @NonNull
    protected abstract V createBinding();

    @NonNull
    protected final V getBinding() {
        return binding;
    }

    protected final AbstractActivity getActivity() {
        return this;
    }

    protected final Context getContext() {
        return this;
    }

    /**
     * 蓝牙配置
     */
    public void initBle() {
        // The callback is registered before init, so BleHelper reports its events to this
        // activity.
        BleHelper.getInstance().setBleCallback(this);
        BleHelper.getInstance().init(getApplication());
    }

    @Override
    public void onMtuChanged(int mtu, int status) {
    }

    @Override
    public void onDisconnected(BleDevice bleDevice) {
        // The device name fills the placeholder in the localized disconnect text.
        showToast(String.format(getResources().getString(R.string.local_deye_5411_disconnect_device), bleDevice.getBleName()));
    }

    @Override
    public void onError(int code) {
        // A code with no mapped text yields an empty or null message, and then no toast is shown.
        String message = BleErrorMessages.getErrorMessage(getActivity(), code);
        if (!TextUtils.isEmpty(message)) {
            showToast(message);
        }
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onConnected(BleDevice bleDevice) {
    }

    @Override
    public void onConnecting(BleDevice device) {
    }

    protected void showToastById(@StringRes int resId) {
        showToast(getString(resId));
    }

    protected void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
