/*
 * Handles the device's answer to queryWifiKey in the credentials check. A code of 1 reports 1108,
 * logs the answer and restarts the device through restartDevice, whose Boolean KeyMismatchFunc
 * turns into code -1. Any other code, or a null result, reports 1109 and emits code -1 directly.
 * Both outcomes end in code -1; they differ in the reported code, the log and whether the device
 * is restarted.
 */
package com.draradex.configlib.socket.config;

import model.AtResponse;
import model.ConfigResult;

import com.draradex.configlib.help.DebugModeHelper;
import com.draradex.configlib.help.ErrorReporter;

import rx.Observable;
import rx.functions.Func1;

class WifiKeyMatchFunc implements Func1<ConfigResult, Observable<? extends ConfigResult>> {
    final SsidMatchFunc ssidMatchFunc;

    WifiKeyMatchFunc(SsidMatchFunc ssidMatchFunc) {
        this.ssidMatchFunc = ssidMatchFunc;
    }

    @Override
    public Observable<? extends ConfigResult> call(ConfigResult keyResult) {
        if (keyResult != null && keyResult.getCode() == 1) {
            // 如果设备获取的配网wifiKey命令返回值与下发指令的一致 code=1 走正常流程
            // 维度5-验证当前密码，将当前密码与下发的密码一致
            ErrorReporter.report(ssidMatchFunc.retryFunc.verifyFunc.manager.context,
                    1108, 3,
                    "");
            DebugModeHelper.getInstance().log("\u4ece\u8bbe\u5907\u83b7\u53d6\u7684\u914d\u7f51\u5bc6\u7801\u4e0e\u6307\u4ee4\u4e0b\u53d1\u7684\u4e00\u81f4");
            if (keyResult instanceof AtResponse) {
                DebugModeHelper.getInstance().log("\u4ece\u8bbe\u5907\u83b7\u53d6\u7684\u914d\u7f51\u5bc6\u7801: " + ((AtResponse)keyResult).getContent());
            }
            // restartDevice merges in waitForWifiChange, so a phone WiFi drop while
            // expectingDisconnect is true fails this stream with LoggerConfigWiFiChangedException
            // instead of giving -1.
            return ssidMatchFunc.retryFunc.verifyFunc.manager.restartDevice().flatMap(new KeyMismatchFunc(this));
        }
        // 如果设备获取的配网wifiKey命令返回值与下发指令的不一致 ~ error
        ErrorReporter.report(ssidMatchFunc.retryFunc.verifyFunc.manager.context,
                1109, 3,
                "");
        DebugModeHelper.getInstance().log("\u4ece\u8bbe\u5907\u83b7\u53d6\u7684\u914d\u7f51\u5bc6\u7801\u4e0e\u6307\u4ee4\u4e0b\u53d1\u7684\u4e0d\u4e00\u81f4");
        if (keyResult instanceof AtResponse) {
            DebugModeHelper.getInstance().log("\u4ece\u8bbe\u5907\u83b7\u53d6\u7684\u914d\u7f51\u5bc6\u7801: " + ((AtResponse)keyResult).getContent());
        }

        // 给个结果，告诉外部错误
        ConfigResult r = new ConfigResult();
        r.setCode(-1);
        return Observable.just(r);

    }
}
