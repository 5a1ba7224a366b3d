/*
 * Registered with React Native as NativeWebConfigModule, startWebConfig resolves its promise with
 * a status code instead of rejecting it. The codes are -1 with no current activity, 1 on success,
 * and -2, -3 or -4 when loading the page, saving the settings or restarting fails.
 */
package com.renneto.module.webconfig;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

/**
 * Native module for WiFi configuration of devices.
 * Sends WiFi credentials via HTTP requests to the device's web interface.
 */
public class WebConfigModule extends ReactContextBaseJavaModule {

  private static final String TAG = "WebConfigModule";

  private static ReactApplicationContext reactContext;

  public WebConfigModule(@Nullable ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @NonNull
  @Override
  public String getName() {
    return "NativeWebConfigModule";
  }


  @ReactMethod
  public void startWebConfig(String ssid, String password, String Authorization, Promise promise) {
    if (getCurrentActivity() == null) {
      if (promise != null) {
        promise.resolve(-1);
      }
      return;
    }
    // A new thread per call keeps the blocking HTTP chain off the calling thread, and nothing
    // stops two setups from running at once.
    new Thread(new StartConfigRunnable(this, promise, Authorization, ssid, password)).start();

  }



}
