/*
 * Handles the result of the web configuration. A true goes on to verification, and a false falls
 * back to command configuration: the secure command followed by CommandFallbackFunc, the retry
 * command, or the plain command, checked in that order.
 */
package com.draradex.configlib.activity;

import com.draradex.configlib.help.AppConfigManager;
import com.draradex.configlib.help.DebugModeHelper;

import rx.Observable;
import rx.functions.Func1;

class WebConfigFunc implements Func1<Boolean, Observable<? extends Boolean>> {
    final ConfigFlowFunc flow;

    WebConfigFunc(ConfigFlowFunc flow) {
        this.flow = flow;
    }

    @Override
    public Observable<? extends Boolean> call(Boolean success) {
        if (success) {
            DebugModeHelper.getInstance().log("WEB配网 成功，开始进入结果验证流程");
            return Observable.just(true);
        } else {
            DebugModeHelper.getInstance().log("WEB配网 失败，开始进入指令配网流程");
            // Only the secure branch gets one more attempt after failing; the results of the retry
            // and plain commands are returned as they are.
            if (AppConfigManager.getInstance().isSecureMode()) {
                return flow.activity.configHelper
                        .configureWifiSecure(flow.routerSsid, flow.routerBssid, flow.routerAuth, flow.routerEncrypt, flow.routerPassword, flow.routerSecureType, flow.loggerSsid, flow.callback)
                        .flatMap(new CommandFallbackFunc(this));
            } else if (AppConfigManager.getInstance().isRetryMode()) {
                return flow.activity.configHelper
                        .configureWifiRetry(flow.routerSsid, flow.routerBssid, flow.routerAuth, flow.routerEncrypt, flow.routerPassword, flow.routerSecureType, flow.loggerSsid, flow.callback);
            }
	          return flow.activity.configHelper
                    .configureWifi(flow.routerSsid, flow.routerBssid, flow.routerAuth, flow.routerEncrypt, flow.routerPassword, flow.routerSecureType, flow.loggerSsid, flow.callback);
        }
    }
}
