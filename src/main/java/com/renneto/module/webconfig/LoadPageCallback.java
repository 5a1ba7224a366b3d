/*
 * Handles the first step of the setup chain. When the wireless page loads with status 200, it
 * posts the WiFi settings using a SaveSettingsCallback that points back here; any other status or
 * an exception resolves the promise with -2.
 */
package com.renneto.module.webconfig;

import android.text.TextUtils;

import com.facebook.react.bridge.Promise;

class LoadPageCallback implements ResponseCallback {
  final StartConfigRunnable runnable;

  LoadPageCallback(StartConfigRunnable startConfigRunnable) {
    this.runnable = startConfigRunnable;
  }

  @Override
  public void onError(Throwable throwable) {
    Promise promise = runnable.promise;
    if (promise != null) {
      promise.resolve(-2);
    }
  }

  @Override
  public void onResult(boolean isOk, String str) {
    if (isOk) {
      SaveSettingsCallback saveCallback = new SaveSettingsCallback(this);
      // An empty Authorization falls back to the default header, the same choice
      // StartConfigRunnable made for the page load.
      RouterApi.saveWifiSettings(runnable.ssid, runnable.password, TextUtils.isEmpty(runnable.Authorization) ? HttpUtils.defaultAuthorization() : runnable.Authorization, saveCallback);
    } else {
      Promise promise = runnable.promise;
      if (promise != null) {
        promise.resolve(-2);
      }
    }
  }
}
