/*
 * Keeps the latest ConfigResultEvent from EventBus and hands it to JavaScript on request. The
 * constructor registers for events, onConfigResult overwrites the stored event, and
 * getConfigResult copies its fields into a map.
 */
package com.renneto.module.deviceconfig;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import event.ConfigResultEvent;

/**
 * The end of the last collector configuration (ConfigResultEvent), which MainActivity announces to JavaScript as
 * "Solarman_Config" {deviceConfig: "uploadLog"}; JavaScript reads it here for the upload.
 */
public class DeviceConfigModule extends ReactContextBaseJavaModule {
    /**
     * volatile because EventBus calls onConfigResult on the posting thread, which may differ from
     * the React method's thread. Only the last event is kept.
     */
    private volatile ConfigResultEvent result;

    public DeviceConfigModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // Registering here means events posted before this module is created are never seen.
        EventBus.getDefault().register(this);
    }

    @NonNull
    @Override
    public String getName() {
        return "DeviceConfigModule";
    }

    @Subscribe
    public void onConfigResult(ConfigResultEvent event) {
        result = event;
    }

    /** Resolves {requestTag, payload, success, errorCode} of the last configuration, or null before any. */
    @ReactMethod
    public void getConfigResult(Promise promise) {
        // Read once into a local, so a new event arriving during the call cannot mix the fields of
        // two results.
        ConfigResultEvent event = result;
        if (event == null) {
            promise.resolve(null);
            return;
        }
        WritableMap map = Arguments.createMap();
        map.putString("requestTag", event.getRequestTag());
        map.putString("payload", event.getPayload());
        map.putBoolean("success", event.isSuccess());
        map.putInt("errorCode", event.getErrorCode());
        promise.resolve(map);
    }
}
