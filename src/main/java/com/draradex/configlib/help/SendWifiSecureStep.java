/*
 * First stage after the chip query in configureWifiRetry. It records the chip type on the shared
 * helper and sends the WiFi credentials before the chip command, which is the reverse of
 * ChipTypeStep. The LPB_100 path sends the key and then the mode. The A11 path calls enableApSta,
 * sends the mode, and sends the key last, through SendWifiSecureCheckStep and
 * SendWifiSecureDetailStep.
 */
package com.draradex.configlib.help;

import com.draradex.configlib.R;
import com.draradex.configlib.constant.Type;
import com.draradex.configlib.rxjava.transformer.ActionTransformer;
import com.draradex.configlib.rxjava.transformer.ActionTransformer.Callback2;
import com.draradex.configlib.utils.ConfigUtils;

import java.util.concurrent.TimeUnit;

import model.ConfigResult;
import rx.Observable;
import rx.functions.Func1;

/**
 * 根据查询结果确定芯片类型（结果码为1时为LPB_100，否则为A11）后发送WiFi信息
 */
class SendWifiSecureStep implements Func1<ConfigResult, Observable<ConfigResult>> {
    final WifiConfigHelper helper;
    /**
     * These credentials go to setWifiKey unchanged. On the A11 path SendWifiSecureDetailStep reads
     * them through this object.
     */
    final String ssid;
    final String password;
    final String encryptType;
    final Callback2 callback;

    SendWifiSecureStep(final WifiConfigHelper helper, final String ssid, final String password, final String encryptType, final Callback2 callback) {
        this.helper = helper;
        this.ssid = ssid;
        this.password = password;
        this.encryptType = encryptType;
        this.callback = callback;
    }

    @Override
    public Observable<ConfigResult> call(ConfigResult o) {
        if (o.getCode() == 1) {
            // Set before any command goes out, so getChipType reports the new type while the chain
            // is still running. The later stages of configureWifiRetry do not branch on it.
            helper.chipType = Type.LoggerChipType.LPB_100;
            return helper.socketConfig.setWifiKey(ssid, password, encryptType).delay(ConfigUtils.getTimeoutMs(helper.configMode), TimeUnit.MILLISECONDS)
                    .compose(new ActionTransformer<ConfigResult>(helper.activity, callback, helper.activity.getString(R.string.configlib_configingactivity_13)))
                    .flatMap(new SendWifiSecureResultStep(this));
        } else {
            // On A11 the key is sent after enableApSta and setWifiMode, so the mode is in place
            // before the credentials arrive.
            helper.chipType = Type.LoggerChipType.A11;
            return helper.socketConfig.enableApSta().delay(ConfigUtils.getTimeoutMs(helper.configMode), TimeUnit.MILLISECONDS)
                    .compose(new ActionTransformer<ConfigResult>(helper.activity, callback, helper.activity.getString(R.string.configlib_configingactivity_10)))
                    .flatMap(new SendWifiSecureCheckStep(this));
        }
    }
}
