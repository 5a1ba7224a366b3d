/*
 * Exposes two JCore calls to React Native JavaScript under the name "JCoreModule". The constructor
 * stores its context in a static field that both methods read, so the most recently constructed
 * instance's context is the one used. setAuth passes the consent flag to JCollectionAuth.
 * testCountryCode forwards the map's "code" entry only when both the map and the code are
 * non-empty.
 */
package com.renneto.jpush.rn;

import android.text.TextUtils;

import cn.jiguang.api.JCoreInterface;
import cn.jiguang.api.utils.JCollectionAuth;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

public class JCoreModule extends ReactContextBaseJavaModule {
    public static ReactApplicationContext reactContext;

    public JCoreModule(ReactApplicationContext reactApplicationContext) {
        super(reactApplicationContext);
        reactContext = reactApplicationContext;
    }

    @Override
    public String getName() {
        return "JCoreModule";
    }

    @ReactMethod
    public void setAuth(boolean auth) {
        JCollectionAuth.setAuth(reactContext, auth);
    }

    @ReactMethod
    public void testCountryCode(ReadableMap map) {
        if (map != null) {
            String code = map.getString("code");
            if (!TextUtils.isEmpty(code)) {
                JCoreInterface.testCountryCode(reactContext, code);
            }
        }
    }
}
