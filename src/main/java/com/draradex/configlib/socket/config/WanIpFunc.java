package com.draradex.configlib.socket.config;

import model.ConfigResult;
import model.WanIpInfo;

import com.draradex.configlib.exception.LoggerConfigWslkException;

import rx.Observable;
import rx.functions.Func1;

class WanIpFunc implements Func1<WanIpInfo, Observable<ConfigResult>> {
    final WanCheckFunc wanCheckFunc;

    WanIpFunc(WanCheckFunc wanCheckFunc) {
        this.wanCheckFunc = wanCheckFunc;
    }

    @Override
    public Observable<ConfigResult> call(WanIpInfo wanIpInfo) {
        if ("0.0.0.0".equals(wanIpInfo.getIp())
                || "0.0.0.0".equals(wanIpInfo.getDns())
                || "0.0.0.0".equals(wanIpInfo.getGateway())) {
            return Observable.error(new LoggerConfigWslkException("current logger ip: " + wanIpInfo.getIp()));
        }

        ConfigResult configResult = new ConfigResult();
        configResult.setCode(1);
        return Observable.just(configResult);
    }
}
