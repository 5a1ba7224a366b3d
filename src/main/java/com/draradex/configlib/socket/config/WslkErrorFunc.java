package com.draradex.configlib.socket.config;

import model.ConfigResult;

import com.draradex.configlib.exception.LoggerConfigWslkException;

import rx.Observable;
import rx.functions.Func1;

class WslkErrorFunc implements Func1<Throwable, Observable<? extends ConfigResult>> {
    final WanCheckFunc wanCheckFunc;

    WslkErrorFunc(WanCheckFunc wanCheckFunc) {
        this.wanCheckFunc = wanCheckFunc;
    }

    @Override
    public Observable<? extends ConfigResult> call(Throwable throwable) {
        // Only the unassigned-address exception becomes a code -1 result. Timeouts and Wi-Fi
        // change errors stay errors for the subscriber.
        if (throwable instanceof LoggerConfigWslkException) {
            ConfigResult configResult = new ConfigResult();
            configResult.setCode(-1);
            return Observable.just(configResult);
        }

        return Observable.error(throwable);
    }
}
