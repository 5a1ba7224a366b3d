/*
 * Sends the chip command in configureWifiRetry after the reset stage, then passes to
 * WifiDirectCheckStep for the restart. The Boolean from resetCounter is ignored.
 */
package com.draradex.configlib.help;

import com.draradex.configlib.R;
import com.draradex.configlib.rxjava.transformer.ActionTransformer;
import com.draradex.configlib.utils.ConfigUtils;

import java.util.concurrent.TimeUnit;

import model.ConfigResult;
import rx.Observable;
import rx.functions.Func1;

class SendWifiDirectResultStep implements Func1<Boolean, Observable<Boolean>> {
    final SendWifiDirectStep sendWifiDirectStep;

    SendWifiDirectResultStep(final SendWifiDirectStep sendWifiDirectStep) {
        this.sendWifiDirectStep = sendWifiDirectStep;
    }

    @Override
    public Observable<Boolean> call(Boolean change) {
        // onErrorResumeNext comes after the flatMap. An error from the setWifiSsid send, or one
        // leaving the restart chain, therefore turns into an emission of helper.connected through
        // WifiDirectFallbackStep.
        return sendWifiDirectStep.helper.socketConfig.setWifiSsid(sendWifiDirectStep.chipCommand)
                .delay(ConfigUtils.getTimeoutMs(sendWifiDirectStep.helper.configMode), TimeUnit.MILLISECONDS)
                .compose(new ActionTransformer<ConfigResult>(sendWifiDirectStep.helper.activity, sendWifiDirectStep.callback, sendWifiDirectStep.helper.activity.getString(R.string.configlib_configingactivity_12)))
                .flatMap(new WifiDirectCheckStep(this))
                .onErrorResumeNext(new WifiDirectFallbackStep(this));
    }
}
