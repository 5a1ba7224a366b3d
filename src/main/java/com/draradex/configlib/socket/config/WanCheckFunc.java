/*
 * Second stage of verifyWslkWifi, taking the Boolean from WifiStateFilterFunc. True queries the
 * WAN IP with WslkVerifyFunc's retry settings, validates it in WanIpFunc and applies
 * RetryOnConfigError, then lets WslkErrorFunc map a LoggerConfigWslkException to code -1. False
 * returns code -1 at once.
 */
package com.draradex.configlib.socket.config;

import model.ConfigResult;

import com.draradex.configlib.rxjava.transformer.RetryOnConfigError;

import rx.Observable;
import rx.functions.Func1;

class WanCheckFunc implements Func1<Boolean, Observable<ConfigResult>> {
    final WslkVerifyFunc verifyFunc;

    WanCheckFunc(WslkVerifyFunc verifyFunc) {
        this.verifyFunc = verifyFunc;
    }

    @Override
    public Observable<ConfigResult> call(Boolean connected) {
        if (connected) {
            return verifyFunc.manager.queryWanIp(verifyFunc.maxRetries, verifyFunc.delaySeconds)
                    .flatMap(new WanIpFunc(this))
                    .compose(new RetryOnConfigError<ConfigResult>(verifyFunc.maxRetries, verifyFunc.delaySeconds))
                    .onErrorResumeNext(new WslkErrorFunc(this));
        }

        // 网关链接错误
        ConfigResult configResult = new ConfigResult();
        configResult.setCode(-1);
        return Observable.just(configResult);
    }
}
