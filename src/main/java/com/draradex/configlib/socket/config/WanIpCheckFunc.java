package com.draradex.configlib.socket.config;

import model.ConfigResult;
import model.WanIpInfo;

import com.draradex.configlib.exception.LoggerConfigWslkException;
import com.draradex.configlib.help.ErrorReporter;

import rx.Observable;
import rx.functions.Func1;

class WanIpCheckFunc implements Func1<WanIpInfo, Observable<ConfigResult>> {
    final WanIpVerifyFunc verifyFunc;

    WanIpCheckFunc(WanIpVerifyFunc verifyFunc) {
        this.verifyFunc = verifyFunc;
    }

    @Override
    public Observable<ConfigResult> call(WanIpInfo wanIpInfo) {
        if ("0.0.0.0".equals(wanIpInfo.getIp())
                || "0.0.0.0".equals(wanIpInfo.getDns())
                || "0.0.0.0".equals(wanIpInfo.getGateway())) {
            ErrorReporter.report(verifyFunc.manager.context,
                    1104, 3, "");
            return Observable.error(new LoggerConfigWslkException("current logger ip: " + wanIpInfo.getIp()));
        }

        ConfigResult configResult = new ConfigResult();
        configResult.setCode(1);
        return Observable.just(configResult);
    }
}
