/*
 * Lets JavaScript, as the NativeCommon module, set the logging service's base URL and user id. It
 * also offers a reachability check that probes a given host or falls back to the base URL stored
 * in LogPointManager.
 */
package com.renneto.module.common;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.draradex.configlib.utils.NetworkUtil;
import com.draradex.regerakit.manager.LogPointManager;

public class CommonModule extends ReactContextBaseJavaModule {
    private final static String TAG = "CommonModule";
    private static ReactApplicationContext reactContext;

    public CommonModule(@Nullable ReactApplicationContext reactContext) {
        super(reactContext);
    }


    @NonNull
    @Override
    public String getName() {
        return "NativeCommon";
    }

    @ReactMethod
    public void switchDataCenter(String bizPreStageUrl, String baseUrl) {
        // An empty or null URL leaves the current base URL unchanged.
        if (TextUtils.isEmpty(baseUrl)) {
            return;
        }
        // Only one trailing "/" is removed, so a value ending in "//" still keeps one slash.
        if (!TextUtils.isEmpty(baseUrl) && baseUrl.endsWith("/")) {
            baseUrl = baseUrl.substring(0, baseUrl.length() - 1);
        }
        LogPointManager.INSTANCE.setBaseUrl(baseUrl);
    }

    @ReactMethod
    public void updateUserInfo(String uid) {
        // Null or empty ids are stored as an empty string rather than null.
        LogPointManager.INSTANCE.setUserId(TextUtils.isEmpty(uid) ? "" : uid);
    }

    @ReactMethod
    public void checkNetWorkIsOnline(String host, Promise promise) {
        try {
            // Without a current activity the check resolves false and never probes the network.
            if (getCurrentActivity() != null) {
                String h = LogPointManager.INSTANCE.getBaseUrl();
                // The host is the argument if it is non-empty, else the stored base URL, else the
                // cloud.host system property or its built-in default.
                if (TextUtils.isEmpty(host)) {
                    if (TextUtils.isEmpty(h)) {
                        host = System.getProperty("cloud.host", "api.service.example");
                    } else {
                        host = h;
                    }
                }
                boolean isConnetc = NetworkUtil.isHostReachable(host.replace("https://", "").replace("http://", ""));
                if (promise != null) {
                    promise.resolve(isConnetc);
                }
            } else {
                if (promise != null) {
                    promise.resolve(false);
                }
            }
        } catch (Exception e) {
            // Any exception resolves false as well, so this method never rejects the promise.
            if (promise != null) {
                promise.resolve(false);
            }
        }
    }
}
