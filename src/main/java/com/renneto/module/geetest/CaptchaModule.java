/*
 * Exposes captcha verification to JavaScript as GTCaptchaManager. It turns the callback-based
 * CaptchaManager into a promise that resolves with the result map or rejects with the captcha
 * error code and message.
 */
package com.renneto.module.geetest;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;

public class CaptchaModule extends ReactContextBaseJavaModule {
    private final static String TAG = "CaptchaModule";
    private static ReactApplicationContext reactContext;
    public CaptchaModule(@Nullable ReactApplicationContext reactContext) {
        super(reactContext);
    }
    @NonNull
    @Override
    public String getName() {
        return "GTCaptchaManager";
    }

    @ReactMethod
    public void verify(String captchaId, String language, Promise promise) {
        Log.e("GeetestModule","verify: invoke: "+ captchaId);
        // The captcha work is posted to the main thread, so this React method returns before
        // verification finishes.
        new Handler(Looper.getMainLooper()).post(() -> {
            Log.e("GeetestModule", "current thread: [] " + Thread.currentThread().getName());
            // If the shared manager has no context yet, no callback runs and the promise is left
            // unsettled.
            CaptchaManager.getInstance().verify(captchaId, language, new CaptchaManager.CaptchaCallback() {
                @Override
                public void onSuccess(WritableMap writableMap) {
                    promise.resolve(writableMap);
                }

                @Override
                public void onError(String code, String msg) {
                    promise.reject(code, msg);
                }
            });
        });
    }
}
