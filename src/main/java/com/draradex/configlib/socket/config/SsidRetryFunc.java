package com.draradex.configlib.socket.config;

import model.ConfigResult;

import com.draradex.configlib.exception.LoggerConfigWslkException;

import rx.Observable;
import rx.functions.Func1;

class SsidRetryFunc implements Func1<Throwable, Observable<? extends ConfigResult>> {
    final WanIpVerifyFunc verifyFunc;

    SsidRetryFunc(WanIpVerifyFunc verifyFunc) {
        this.verifyFunc = verifyFunc;
    }

    @Override
    public Observable<? extends ConfigResult> call(Throwable throwable) {
        // Only an unassigned WAN address leads to the SSID query. Timeouts and Wi-Fi change errors
        // pass through unchanged.
        if (throwable instanceof LoggerConfigWslkException) {
            // 维度4-验证当前ssid，将当前ssid与配置ssid一致
            // 获取设备当前WIFI_SSID
            return verifyFunc.manager.queryWifiSsid(verifyFunc.ssid).flatMap(new SsidMatchFunc(this));
        }
        return Observable.error(throwable);
    }
}
