/*
 * Turns the AT+WSLK status into a Boolean for WanCheckFunc: the states "Disconnected" and "RF Off"
 * give false, and any other state, including null, gives true.
 */
package com.draradex.configlib.socket.config;

import model.WifiStatusInfo;

import rx.Observable;
import rx.functions.Func1;

class WifiStateFilterFunc implements Func1<WifiStatusInfo, Observable<Boolean>> {
    final WslkVerifyFunc verifyFunc;

    WifiStateFilterFunc(WslkVerifyFunc verifyFunc) {
        this.verifyFunc = verifyFunc;
    }

    @Override
    public Observable<Boolean> call(WifiStatusInfo statusInfo) {
        if ("Disconnected".equals(statusInfo.getState())
                || "RF Off".equals(statusInfo.getState())) {
            return Observable.just(false);
        }

        return Observable.just(true);
    }
}
