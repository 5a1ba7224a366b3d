/*
 * Restart stage of configureWifiRetry, run after the chip command is sent. It restarts the device,
 * waits the configured delay, and emits helper.connected through WifiDirectCheckEnabledStep. When
 * anything in this stage fails, WifiDirectCheckFallbackStep emits the flag instead.
 */
package com.draradex.configlib.help;

import com.draradex.configlib.R;
import com.draradex.configlib.rxjava.transformer.ActionTransformer;
import com.draradex.configlib.utils.ConfigUtils;

import java.util.concurrent.TimeUnit;

import model.ConfigResult;
import rx.Observable;
import rx.functions.Func1;

class WifiDirectCheckStep implements Func1<ConfigResult, Observable<? extends Boolean>> {
    final SendWifiDirectResultStep sendWifiDirectResultStep;

    WifiDirectCheckStep(final SendWifiDirectResultStep sendWifiDirectResultStep) {
        this.sendWifiDirectResultStep = sendWifiDirectResultStep;
    }

    @Override
    public Observable<? extends Boolean> call(ConfigResult o) {
        // onErrorResumeNext is last, so it also catches errors coming out of the
        // ActionTransformer. For example, with connected true, a normal restart and a failed one
        // both emit true.
        return sendWifiDirectResultStep.sendWifiDirectStep.helper.socketConfig.restartDevice()
                .delay(ConfigUtils.getTimeoutMs(sendWifiDirectResultStep.sendWifiDirectStep.helper.configMode), TimeUnit.MILLISECONDS)
                .flatMap(new WifiDirectCheckEnabledStep(this))
                .compose(new ActionTransformer<Boolean>(sendWifiDirectResultStep.sendWifiDirectStep.helper.activity, sendWifiDirectResultStep.sendWifiDirectStep.callback, sendWifiDirectResultStep.sendWifiDirectStep.helper.activity.getString(R.string.configlib_configingactivity_14)))
                .onErrorResumeNext(new WifiDirectCheckFallbackStep(this));
    }
}
