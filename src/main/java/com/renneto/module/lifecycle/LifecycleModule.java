/*
 * Forwards Android host pause and resume to JavaScript as events. The constructor registers the
 * module as a lifecycle listener on its React context. Each callback then builds a map whose
 * "lifecycle" key names the callback and hands it to ReactEventSender under the event name
 * "Solarman_Resp". Host destruction sends nothing, so JavaScript, which sees this module as
 * "NativeLifecycleModule", only receives onHostPause and onHostResume.
 */
package com.renneto.module.lifecycle;

import app.codec.ReactEventSender;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.WritableMap;

public class LifecycleModule extends ReactContextBaseJavaModule implements LifecycleEventListener {
    private ReactApplicationContext reactContext = null;

    public LifecycleModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
        reactContext.addLifecycleEventListener(this);
    }

    @NonNull
    @Override
    public String getName() {
        return "NativeLifecycleModule";
    }

    @Override
    public void onHostPause() {
        WritableMap map = Arguments.createMap();
        map.putString("lifecycle", "onHostPause");
        ReactEventSender.sendEvent(this.reactContext, "Solarman_Resp", map);
    }

    @Override
    public void onHostResume() {
        WritableMap map = Arguments.createMap();
        map.putString("lifecycle", "onHostResume");
        ReactEventSender.sendEvent(this.reactContext, "Solarman_Resp", map);
    }

    @Override
    public void onHostDestroy() {}
}
