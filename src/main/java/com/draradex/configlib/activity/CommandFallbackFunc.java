/*
 * Runs after the web configuration has failed and the secure command that followed it has also
 * failed. A true passes through, and a false sends the configuration once more, by
 * configureWifiRetry in retry mode or by configureWifi otherwise. It reads every parameter through
 * the web function's flow.
 */
package com.draradex.configlib.activity;

import com.draradex.configlib.help.AppConfigManager;

import rx.Observable;
import rx.functions.Func1;

class CommandFallbackFunc implements Func1<Boolean, Observable<? extends Boolean>> {
    final WebConfigFunc webFunc;

    CommandFallbackFunc(WebConfigFunc webFunc) {
        this.webFunc = webFunc;
    }

    @Override
    public Observable<? extends Boolean> call(Boolean success) {
        if (success) {
            return Observable.just(true);
        } else {
            if (AppConfigManager.getInstance().isRetryMode()) {
                return webFunc.flow.activity.configHelper
                        .configureWifiRetry(webFunc.flow.routerSsid, webFunc.flow.routerBssid, webFunc.flow.routerAuth, webFunc.flow.routerEncrypt, webFunc.flow.routerPassword, webFunc.flow.routerSecureType, webFunc.flow.loggerSsid, webFunc.flow.callback);
            }
	          return webFunc.flow.activity.configHelper
                    .configureWifi(webFunc.flow.routerSsid, webFunc.flow.routerBssid, webFunc.flow.routerAuth, webFunc.flow.routerEncrypt, webFunc.flow.routerPassword, webFunc.flow.routerSecureType, webFunc.flow.loggerSsid, webFunc.flow.callback);
        }
    }
}
