package com.draradex.localControl.invt_ble.view.base;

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

import bleconnect.BleConnectCallback;

import bluetooth.BleErrorMessages;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.localControl.invt_ble.R;
import com.draradex.localmodelibraryble.helper.BleHelper;

/**
 * 类说明： activity 封装基类， 自动实现 ble 连接监听，统一处理连接类逻辑
 */
public abstract class AbsBaseActivity<V extends ViewBinding> extends AbstractActivity implements BleConnectCallback {
    private V binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupStatusBar();
        // createBinding must return non-null, because getRoot() is called on it at once. The
        // binding is stored before any init hook runs, so getBinding() works from getIntentData
        // onward.
        binding = createBinding();
        setContentView(binding.getRoot());
        // Subclasses register for BLE connection callbacks in getIntentData (configBle), so they
        // may reach this activity before initWidget or initData have finished.
        getIntentData();
        initPresenter();
        initWidget();
        initListener();
        initObserver();
        initData();
    }

    private void setupStatusBar(){
        // Below API 23 the method returns early and the window keeps its default colors.
        // Context.getColor(int) and SYSTEM_UI_FLAG_LIGHT_STATUS_BAR need API 23.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        // 沉浸式颜色
        Window window = getWindow();
        window.setStatusBarColor(getColor(R.color.local_invt_ble_bg_view));
        window.setNavigationBarColor(Color.TRANSPARENT);
        // 状态栏字体颜色设置
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    protected abstract @NonNull V createBinding();

    protected void getIntentData() {
    }

    protected void initPresenter() {
    }

    protected void initWidget() {
    }

    protected void initListener() {
    }

    protected void initObserver() {
    }

    protected void initData() {
    }

    public final AbstractActivity getActivity() {
        return this;
    }

    /**
     * 连接类监听设置
     *
     * @param init   初始化共享的 BLE helper（传入 application，而不是 activity）
     * @param listen 本页面成为 helper 的连接回调
     */
    protected void configBle(boolean init, boolean listen) {
        if (listen) {
            BleHelper.getInstance().setConnectCallback(this);
        }
        if (init) {
            BleHelper.getInstance().init(this.getApplication());
        }
    }

    public void showToast(int resId) {
        showToast(getString(resId));
    }

    protected void showToast(String content) {
        Toast.makeText(getToastContext(), content, Toast.LENGTH_SHORT).show();
    }

    protected final Context getToastContext() {
        return this;
    }

    protected final Context getContext() {
        return this;
    }

    @Override
    public void onConnectionStateChanged(int newState, int status) {
        // 连接状态变化，默认不处理
    }

    @Override
    public void onDeviceDisconnected(BleDevice bleDevice) {
        // The device's BLE name fills the placeholder in the disconnect string, so bleDevice must
        // be non-null here.
        showToast(String.format(getResources().getString(R.string.local_invt_ble_disconnect_device), bleDevice.getBleName()));
    }

    @Override
    public void onBleStatusChanged(int iBleStatus) {
        String text = BleErrorMessages.getErrorMessage(getActivity(), iBleStatus);
        // An empty text means this status has nothing to show, so no toast appears.
        if (!TextUtils.isEmpty(text)) {
            // show toast
            showToast(text);
        }
    }

    @NonNull
    public final V getBinding() {
        return binding;
    }
}
