/*
 * Sends the router settings to the logger once its hotspot has been joined. It binds the process
 * to the logger network, shows header step 2, and then picks a method: web configuration with
 * command fallback, the secure command, the retry command, or the plain command. The fields hold
 * the parameters that CommandConfigFunc, WebConfigFunc and ShowConfigingUiRunnable read later.
 */
package com.draradex.configlib.activity;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.draradex.configlib.help.AppConfigManager;
import com.draradex.configlib.help.DebugModeHelper;
import com.draradex.configlib.help.WebConfigHelper;
import com.draradex.configlib.rxjava.transformer.ActionTransformer;
import com.draradex.configlib.socket.http.HttpClientFactory;
import com.draradex.configlib.utils.ConfigUtils;
import com.draradex.rxnetaction.wifi.WiFiSecureType;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

class ConfigFlowFunc implements Func1<Boolean, Observable<Boolean>> {
    final ApModeConfigingActivity activity;
    final String loggerSsid;
    final String routerSsid;
    final String routerPassword;
    final String routerBssid;
    final String routerAuth;
    final String routerEncrypt;
    final WiFiSecureType routerSecureType;
    final ActionTransformer.Callback2 callback;

    ConfigFlowFunc(ApModeConfigingActivity activity, String loggerSsid,
                   String routerSsid, String routerPassword, String routerBssid,
                   String routerAuth, String routerEncrypt, WiFiSecureType routerSecureType,
                   ActionTransformer.Callback2 callback) {
        this.activity = activity;
        this.loggerSsid = loggerSsid;
        this.routerSsid = routerSsid;
        this.routerPassword = routerPassword;
        this.routerBssid = routerBssid;
        this.routerAuth = routerAuth;
        this.routerEncrypt = routerEncrypt;
        this.routerSecureType = routerSecureType;
        this.callback = callback;
    }

    @Override
    public Observable<Boolean> call(Boolean aBoolean) {
        // Binding comes first, so that the sockets and requests below go over the logger hotspot
        // rather than the phone's default network.
        activity.bindProcessToSsid(loggerSsid);
        Log.e(ConfigUtils.getModeName(activity.configMode), "****** 开始设置配置指令 ******" + Thread.currentThread().getName());
        // Drawn directly on the main thread; from any other thread the update is posted to the
        // main looper, because it touches views.
        if ("main".equals(Thread.currentThread().getName())) {
            activity.updateStepUi(2);
        } else {
            new Handler(Looper.getMainLooper()).post(new ShowConfigingUiRunnable(this));
        }

        // Check if WEB配网 is enabled
        if (AppConfigManager.getInstance().isWebConfigMode()) {
            DebugModeHelper.getInstance().log("开始WEB配网流程");
            Observable<Boolean> observable = WebConfigHelper.start(
                            activity.host, routerSsid, routerPassword, HttpClientFactory.create())
                    .delay(1, TimeUnit.SECONDS);
            return observable.flatMap(new WebConfigFunc(this));
        } else {
            DebugModeHelper.getInstance().log("开始设置配置指令");
            // The secure command is followed by CommandConfigFunc for a second attempt; the retry
            // and plain commands return their results directly.
            if (AppConfigManager.getInstance().isSecureMode()) {
                return activity.configHelper
                        .configureWifiSecure(routerSsid, routerBssid, routerAuth, routerEncrypt, routerPassword, routerSecureType, loggerSsid, callback)
                        .flatMap(new CommandConfigFunc(this));
            } else if (AppConfigManager.getInstance().isRetryMode()) {
                return activity.configHelper
                        .configureWifiRetry(routerSsid, routerBssid, routerAuth, routerEncrypt, routerPassword, routerSecureType, loggerSsid, callback);
            }
	          return activity.configHelper
                    .configureWifi(routerSsid, routerBssid, routerAuth, routerEncrypt, routerPassword, routerSecureType, loggerSsid, callback);
        }
    }
}
