/*
 * Base activity that inflates a view binding, sets it as content and calls its init hooks in a
 * fixed order, and that can register itself as the connection callback of the shared BleHelper.
 * Connect results become ConnectEvents on the default EventBus: true on connect, false on
 * disconnect. A failed attempt posts nothing and only calls onReset.
 */
package com.draradex.localmode.daqin_b50d.view.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.localmodelibraryble.helper.BleHelper;

import org.greenrobot.eventbus.EventBus;

import bleconnect.BleConnectCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;
import event.ConnectEvent;

/**
 * Base of the screens: the binding, the init hooks in order, and the BLE link's connection events, which reach
 * the screen that called {@link #initBle()} and are posted as {@link ConnectEvent}s.
 */
public abstract class AbsBaseActivity<B extends ViewBinding> extends AbstractActivity implements BleConnectCallback {
    private B binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before any hook runs, since the hooks reach views through
        // getBinding. Intent data is read first, ahead of the other hooks.
        binding = createBinding();
        setContentView(binding.getRoot());
        initIntentData();
        initBleHelper();
        initWidget();
        initListener();
        initData();
    }

    @NonNull
    protected abstract B createBinding();

    protected void initIntentData() {
    }

    protected void initBleHelper() {
    }

    protected void initWidget() {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    /**
     * onCreate does not call this; a subclass calls it, and after that this activity receives the
     * callbacks below.
     */
    protected void initBle() {
        BleHelper.getInstance().init(getApplication());
        BleHelper.getInstance().setConnectCallback(this);
    }

    protected void onBack() {
        finish();
    }

    /** The link dropped or did not connect. */
    public void onReset() {
    }

    @Override
    public void onConnected(BleDevice device) {
        EventBus.getDefault().post(new ConnectEvent(true));
    }

    @Override
    public void onConnectFailed(int code) {
        onReset();
    }

    @Override
    public void onDisconnected() {
        // onReset runs before the event is posted, so the screen has reset before subscribers hear
        // of the drop.
        onReset();
        EventBus.getDefault().post(new ConnectEvent(false));
    }

    protected void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    protected Context getContext() {
        return this;
    }

    protected Activity getActivity() {
        return this;
    }

    @NonNull
    protected B getBinding() {
        return binding;
    }
}
