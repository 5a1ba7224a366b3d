/*
 * Handles the second step of the setup chain. When the settings POST returns 200, it sends the
 * restart command with a RestartCallback; a non-200 status or an exception resolves the promise
 * with -3.
 */
package com.renneto.module.webconfig;

import android.text.TextUtils;

import com.facebook.react.bridge.Promise;

class SaveSettingsCallback implements ResponseCallback {
  final LoadPageCallback loadCallback;
  SaveSettingsCallback(LoadPageCallback a) {
    this.loadCallback = a;
  }

  @Override
  public void onError(Throwable throwable) {
    Promise promise = loadCallback.runnable.promise;
    if (promise != null) {
      promise.resolve(-3);
    }
  }

  @Override
  public void onResult(boolean isOk, String str) {
    if (isOk) {
      RestartCallback restartCallback = new RestartCallback(this);
      // This uses the same empty-Authorization fallback as the earlier steps, so all three
      // requests carry the same credentials.
      RouterApi.restartDevice(TextUtils.isEmpty(loadCallback.runnable.Authorization) ? HttpUtils.defaultAuthorization() : loadCallback.runnable.Authorization, restartCallback);
    } else {
      Promise promise = loadCallback.runnable.promise;
      if (promise != null) {
        promise.resolve(-3);
      }
    }
  }
}
