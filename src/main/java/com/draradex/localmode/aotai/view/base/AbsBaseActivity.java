/*
 * Gives each screen a typed view binding and a fixed startup order, and turns the BLE manager's
 * raw connection callbacks into a few overridable hooks. onCreate inflates and installs the
 * binding, registers the activity as the callback, then runs the init hooks. A failed connect with
 * a code shows a toast and then calls onConnectFailed(); a plain disconnect also ends in
 * onConnectFailed().
 */
package com.draradex.localmode.aotai.view.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.localmodelibraryble.helper.BleManager;

import bleconnect.BleConnectCallback;
import bluetooth.BleErrorMessages;
import cn.com.heaton.blelibrary.ble.model.BleDevice;

/**
 * Base of the screens: the binding, the init hooks in order, and the BLE link's connection events, which reach
 * the screen created last (and the one that registers again).
 */
public abstract class AbsBaseActivity<B extends ViewBinding> extends AbstractActivity implements BleConnectCallback {
    /**
     * Null until onCreate runs, so getBinding can be used only from onCreate onward.
     */
    private B binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = inflateBinding();
        setContentView(binding.getRoot());
        // Registered before the init hooks, so connection events raised while those hooks run
        // already reach this screen.
        BleManager.getInstance().setBleCallback(this);
        // Intent data is read before initView so the views can be set up from it; initData runs
        // last, after the listeners are in place.
        initIntentData();
        initView();
        initControl();
        initListener();
        initData();
    }

    @NonNull
    protected abstract B inflateBinding();

    protected void initIntentData() {
    }

    protected void initView() {
    }

    protected void initControl() {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    /** The link dropped. */
    public void onDisconnected(BleDevice device) {
    }

    /** The link did not come, or is gone. */
    public void onConnectFailed() {
    }

    public void onConnectionError(int state) {
        String message = BleErrorMessages.getErrorMessage(this, state);
        // No toast is shown when the lookup returns an empty or null message.
        if (!TextUtils.isEmpty(message)) Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDeviceDisconnected(BleDevice device) {
        onDisconnected(device);
    }

    @Override
    public void onConnectFailed(int code) {
        // The error toast comes first, then the subclass hook.
        onConnectionError(code);
        onConnectFailed();
    }

    @Override
    public void onDisconnected() {
        onConnectFailed();
    }

    protected void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    @NonNull
    protected B getBinding() {
        return binding;
    }

    protected Context getContext() {
        return this;
    }

    protected Activity getActivity() {
        return this;
    }
}
