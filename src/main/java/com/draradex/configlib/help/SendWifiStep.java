package com.draradex.configlib.help;

import com.draradex.configlib.ConfigLibResources;
import com.draradex.configlib.rxjava.transformer.ActionTransformer;
import com.draradex.configlib.rxjava.transformer.ActionTransformer.Callback2;
import com.draradex.configlib.utils.ConfigUtils;

import java.util.concurrent.TimeUnit;

import packet.Reply;
import rx.Observable;
import rx.functions.Func1;

/**
 * Final step of configureWifi. It sends the target SSID, password and encryption type, then hands
 * the reply to ChipTypeBranchStep. The incoming Reply is ignored.
 */
class SendWifiStep implements Func1<Reply, Observable<Boolean>> {
    final WifiConfigHelper helper;
    final String ssid;
    final String password;
    final String encryptType;
    final Callback2 callback;

    SendWifiStep(final WifiConfigHelper helper, final String ssid, final String password, final String encryptType, final Callback2 callback) {
        this.helper = helper;
        this.ssid = ssid;
        this.password = password;
        this.encryptType = encryptType;
        this.callback = callback;
    }


    @Override
    public Observable<Boolean> call(Reply o) {
        return helper.socketConfig.sendWifiInfo(ssid, password, encryptType).q1(ConfigUtils.getTimeoutMs(helper.timeoutSeconds), TimeUnit.MILLISECONDS)
                .compose(new ActionTransformer<Reply>(helper.activity, callback, helper.activity.getString(ConfigLibResources.string.configlib_configingactivity_13)))
                .Z1(new ChipTypeBranchStep(this));    // 根据芯片类型决定下一步
    }
}
