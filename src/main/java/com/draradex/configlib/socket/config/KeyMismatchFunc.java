/*
 * Last link of the credentials check: each Boolean that restartDevice emits, whatever its value,
 * becomes a ConfigResult with code -1, so reaching the restart step still ends in failure.
 */
package com.draradex.configlib.socket.config;

import model.ConfigResult;

import rx.Observable;
import rx.functions.Func1;

class KeyMismatchFunc implements Func1<Boolean, Observable<? extends ConfigResult>> {
    final WifiKeyMatchFunc keyMatchFunc;

    KeyMismatchFunc(WifiKeyMatchFunc keyMatchFunc) {
        this.keyMatchFunc = keyMatchFunc;
    }

    @Override
    public Observable<? extends ConfigResult> call(Boolean aBoolean) {
        ConfigResult result = new ConfigResult();
        result.setCode(-1);
        return Observable.just(result);
    }
}
