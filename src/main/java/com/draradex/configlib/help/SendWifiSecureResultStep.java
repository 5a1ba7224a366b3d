/*
 * Second LPB_100 stage of configureWifiRetry. After the setWifiKey reply it sends setWifiMode with
 * the helper's connected flag and waits the configured delay before the chip-command stages run.
 */
package com.draradex.configlib.help;

import com.draradex.configlib.R;
import com.draradex.configlib.rxjava.transformer.ActionTransformer;
import com.draradex.configlib.utils.ConfigUtils;

import java.util.concurrent.TimeUnit;

import model.ConfigResult;
import rx.Observable;
import rx.functions.Func1;

/**
 * LPB_100 retry path. After the WiFi info it reports helper.connected, and its ConfigResult goes to
 * SendWifiDirectStep, which ignores it.
 */
class SendWifiSecureResultStep implements Func1<ConfigResult, Observable<? extends ConfigResult>> {
    /**
     * Parent step. It supplies the helper and callback.
     */
    final SendWifiSecureStep sendWifiSecureStep;

    SendWifiSecureResultStep(final SendWifiSecureStep sendWifiSecureStep) {
        this.sendWifiSecureStep = sendWifiSecureStep;
    }

    @Override
    public Observable<? extends ConfigResult> call(ConfigResult o) {
        // The setWifiKey reply is ignored. If the connect-state query failed or returned code -1,
        // connected is false and false is the mode sent here.
        return sendWifiSecureStep.helper.socketConfig.setWifiMode(sendWifiSecureStep.helper.connected)
                .delay(ConfigUtils.getTimeoutMs(sendWifiSecureStep.helper.configMode), TimeUnit.MILLISECONDS)
                .compose(new ActionTransformer<ConfigResult>(sendWifiSecureStep.helper.activity, sendWifiSecureStep.callback, sendWifiSecureStep.helper.activity.getString(R.string.configlib_configingactivity_17)));
    }
}
