/*
 * Runs after the secure command in ConfigFlowFunc. A true passes straight through, and a false
 * sends the configuration again, using configureWifiRetry in retry mode and configureWifi
 * otherwise, with the router and logger parameters held by the flow.
 */
package com.draradex.configlib.activity;

import com.draradex.configlib.help.AppConfigManager;

import rx.Observable;
import rx.functions.Func1;

class CommandConfigFunc implements Func1<Boolean, Observable<? extends Boolean>> {
    final ConfigFlowFunc flow;

    CommandConfigFunc(ConfigFlowFunc flow) {
        this.flow = flow;
    }

    @Override
    public Observable<? extends Boolean> call(Boolean success) {
        if (success) {
            return Observable.just(true);
        } else {
            // Retry mode is read when this function runs, not when the flow was built.
            if (AppConfigManager.getInstance().isRetryMode()) {
                return flow.activity.configHelper
                        .configureWifiRetry(flow.routerSsid, flow.routerBssid, flow.routerAuth, flow.routerEncrypt, flow.routerPassword, flow.routerSecureType, flow.loggerSsid, flow.callback);
            }
	          return flow.activity.configHelper
                    .configureWifi(flow.routerSsid, flow.routerBssid, flow.routerAuth, flow.routerEncrypt, flow.routerPassword, flow.routerSecureType, flow.loggerSsid, flow.callback);
        }
    }
}
