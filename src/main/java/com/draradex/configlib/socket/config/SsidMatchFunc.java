/*
 * Handles the device's answer to queryWifiSsid in the credentials check started by
 * WanIpVerifyFunc. A code of 1 reports 1106, logs the answer and goes on to queryWifiKey with the
 * stored password, handing that result to WifiKeyMatchFunc. Any other code, or a null result,
 * reports 1107 and ends with a ConfigResult of code -1. The manager, ssid and password are reached
 * through retryFunc.verifyFunc, so the chain has to be built from WanIpVerifyFunc downward.
 */
package com.draradex.configlib.socket.config;

import model.AtResponse;
import model.ConfigResult;

import com.draradex.configlib.help.DebugModeHelper;
import com.draradex.configlib.help.ErrorReporter;

import rx.Observable;
import rx.functions.Func1;

class SsidMatchFunc implements Func1<ConfigResult, Observable<? extends ConfigResult>> {
    final SsidRetryFunc retryFunc;

    SsidMatchFunc(SsidRetryFunc retryFunc) {
        this.retryFunc = retryFunc;
    }

    @Override
    public Observable<? extends ConfigResult> call(ConfigResult configResult) {
        if (configResult != null && configResult.getCode() == 1) {
            // 如果设备获取的配网wifiSsid命令返回值与下发指令的一致 code=1 走正常流程
            ErrorReporter.report(retryFunc.verifyFunc.manager.context,
                    1106, 3,
                    "");
            DebugModeHelper.getInstance().log("\u4ece\u8bbe\u5907\u83b7\u53d6\u7684ssid\u4e0e\u914d\u7f51\u6307\u4ee4\u4e0b\u53d1\u7684\u4e00\u81f4");
            // The device's content is logged only when the result is also an AtResponse; a plain
            // ConfigResult is logged without it.
            if (configResult instanceof AtResponse) {
                DebugModeHelper.getInstance().log("\u4ece\u8bbe\u5907\u83b7\u53d6\u7684\u914d\u7f51ssid: " + ((AtResponse)configResult).getContent());
            }
            return retryFunc.verifyFunc.manager.queryWifiKey(retryFunc.verifyFunc.password).flatMap(new WifiKeyMatchFunc(this));
        } else {
            // 从设备获取的ssid与配网指令下发的不一致 ~ error
            ErrorReporter.report(retryFunc.verifyFunc.manager.context,
                    1107, 3,
                    "");
            DebugModeHelper.getInstance().log("\u4ece\u8bbe\u5907\u83b7\u53d6\u7684\u914d\u7f51ssid\u4e0e\u6307\u4ee4\u4e0b\u53d1\u7684\u4e0d\u4e00\u81f4");
            if (configResult instanceof AtResponse) {
                DebugModeHelper.getInstance().log("\u4ece\u8bbe\u5907\u83b7\u53d6\u7684\u914d\u7f51ssid: " + ((AtResponse)configResult).getContent());
            }
            ConfigResult r = new ConfigResult();
            r.setCode(-1);
            return Observable.just(r);
        }
    }
}
