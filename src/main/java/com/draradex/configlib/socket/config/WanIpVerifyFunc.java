/*
 * Root of the credentials check used by verifyCollectorWifiWithCredentials. It holds the manager,
 * retry count, delay, ssid and password that later links read through their back-references. Its
 * call ignores the incoming Boolean, queries the WAN IP and validates it in WanIpCheckFunc. Code 1
 * ends the check, while a LoggerConfigWslkException that survives RetryOnConfigError starts the
 * SSID, key and restart sequence in SsidRetryFunc.
 */
package com.draradex.configlib.socket.config;

import model.ConfigResult;

import com.draradex.configlib.help.DebugModeHelper;
import com.draradex.configlib.rxjava.transformer.RetryOnConfigError;
import rxutil.SchedulerTransformer;

import rx.Observable;
import rx.functions.Func1;

class WanIpVerifyFunc implements Func1<Boolean, Observable<ConfigResult>> {
    final WifiConfigManager manager;
    final int maxRetries;
    final int delaySeconds;
    final String ssid;
    final String password;

    WanIpVerifyFunc(WifiConfigManager manager, int maxRetries, int delaySeconds, String ssid, String password) {
        this.manager = manager;
        this.maxRetries = maxRetries;
        this.delaySeconds = delaySeconds;
        this.ssid = ssid;
        this.password = password;
    }

    @Override
    public Observable<ConfigResult> call(Boolean aBoolean) {
        DebugModeHelper.getInstance().log("\u5f00\u59cb\u901a\u8fc7\u91c7\u96c6\u5668WiFi\u9a8c\u8bc1");
        return manager.queryWanIp(maxRetries, delaySeconds)
                .flatMap(new WanIpCheckFunc(this))
                .compose(new RetryOnConfigError<ConfigResult>(maxRetries, delaySeconds))
                .onErrorResumeNext(new SsidRetryFunc(this))
                .compose(new SchedulerTransformer<ConfigResult>());
    }
}
