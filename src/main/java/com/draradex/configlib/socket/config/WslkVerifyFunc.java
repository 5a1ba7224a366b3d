/*
 * Root of verifyWslkWifi's check, holding the manager and the retry count and delay that its later
 * links share. Its call ignores the incoming Boolean, queries the AT+WSLK status and maps it to
 * connected or not in WifiStateFilterFunc. WanCheckFunc then returns code -1 for a disconnected
 * state or goes on to validate the WAN IP.
 */
package com.draradex.configlib.socket.config;

import model.ConfigResult;

import com.draradex.configlib.help.DebugModeHelper;
import rxutil.SchedulerTransformer;

import rx.Observable;
import rx.functions.Func1;

class WslkVerifyFunc implements Func1<Boolean, Observable<ConfigResult>> {
    final WifiConfigManager manager;
    final int maxRetries;
    final int delaySeconds;

    WslkVerifyFunc(WifiConfigManager manager, int maxRetries, int delaySeconds) {
        this.manager = manager;
        this.maxRetries = maxRetries;
        this.delaySeconds = delaySeconds;
    }

    @Override
    public Observable<ConfigResult> call(Boolean aBoolean) {
        DebugModeHelper.getInstance().log("\u5f00\u59cb\u901a\u8fc7\u91c7\u96c6\u5668WiFi\u9a8c\u8bc1");
        return manager.queryWslkStatus(this.maxRetries, this.delaySeconds)
                .flatMap(new WifiStateFilterFunc(this))
                .compose(new SchedulerTransformer<Boolean>())
                .flatMap(new WanCheckFunc(this))
                .compose(new SchedulerTransformer<ConfigResult>());
    }
}
