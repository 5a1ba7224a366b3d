/*
 * Holds one setup request's promise, credentials and target network for use on a background
 * thread, and starts the callback chain by loading the wireless page.
 */
package com.renneto.module.webconfig;

import android.text.TextUtils;

import com.facebook.react.bridge.Promise;

class StartConfigRunnable implements Runnable {
  final Promise promise;


  final String Authorization;
  final String ssid;
  final String password;
  final WebConfigModule module;


  StartConfigRunnable(WebConfigModule module,
                      Promise promise,
                      String Authorization,
                      String ssid,
                      String password
  ) {
    this.module = module;
    this.promise = promise;
    this.Authorization = Authorization;
    this.ssid = ssid;
    this.password = password;
  }

  @Override
  public void run() {
    LoadPageCallback loadCallback = new LoadPageCallback(this);
    // run returns right after this call; the promise is resolved later by whichever callback ends
    // the chain.
    RouterApi.loadWirelessPage(TextUtils.isEmpty(Authorization) ?  HttpUtils.defaultAuthorization() : Authorization, loadCallback);
  }
}
