/*
 * Sends the target WiFi credentials as the last shared stage of configureWifi, after the chip
 * command. ChipTypeBranchStep then finishes according to the chip type recorded earlier. Each step
 * object started below keeps a reference to this one to reach the helper, callback and
 * credentials.
 */
package com.draradex.configlib.help;

import com.draradex.configlib.R;
import com.draradex.configlib.rxjava.transformer.ActionTransformer;
import com.draradex.configlib.rxjava.transformer.ActionTransformer.Callback2;
import com.draradex.configlib.utils.ConfigUtils;

import java.util.concurrent.TimeUnit;

import model.ConfigResult;
import rx.Observable;
import rx.functions.Func1;

/**
 * Final step of configureWifi. It sends the target SSID, password and encryption type, then hands
 * the reply to ChipTypeBranchStep. The incoming ConfigResult is ignored.
 */
class SendWifiStep implements Func1<ConfigResult, Observable<Boolean>> {
    final WifiConfigHelper helper;
    final String ssid;
    final String password;
    final String encryptType;
    /**
     * Callback passed to every ActionTransformer in the steps built below this one.
     */
    final Callback2 callback;

    SendWifiStep(final WifiConfigHelper helper, final String ssid, final String password, final String encryptType, final Callback2 callback) {
        this.helper = helper;
        this.ssid = ssid;
        this.password = password;
        this.encryptType = encryptType;
        this.callback = callback;
    }


    @Override
    public Observable<Boolean> call(ConfigResult o) {
        // The setWifiKey reply reaches ChipTypeBranchStep only after the configured delay. That
        // step ignores the reply and branches on helper.chipType.
        return helper.socketConfig.setWifiKey(ssid, password, encryptType).delay(ConfigUtils.getTimeoutMs(helper.configMode), TimeUnit.MILLISECONDS)
                .compose(new ActionTransformer<ConfigResult>(helper.activity, callback, helper.activity.getString(R.string.configlib_configingactivity_13)))
                .flatMap(new ChipTypeBranchStep(this));    // 根据芯片类型决定下一步
    }
}
