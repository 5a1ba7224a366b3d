/*
 * Handles the last step of the setup chain: it resolves the original promise, found through
 * SaveSettingsCallback and LoadPageCallback, with 1 when the restart returns 200 and -4 otherwise.
 */
package com.renneto.module.webconfig;

import com.facebook.react.bridge.Promise;

class RestartCallback implements ResponseCallback {
  final SaveSettingsCallback saveCallback;
  RestartCallback(SaveSettingsCallback a) {
    this.saveCallback = a;
  }

  @Override
  public void onError(Throwable throwable) {
    Promise promise = saveCallback.loadCallback.runnable.promise;
    if (promise != null) {
      promise.resolve(-4);
    }
  }

  @Override
  public void onResult(boolean isOk, String str) {
    Promise promise = saveCallback.loadCallback.runnable.promise;
    if (promise != null) {
      promise.resolve(isOk ? 1 : -4);
    }
  }
}
