package com.draradex.configlib.help;

import com.draradex.configlib.ConfigLibResources;
import com.draradex.configlib.rxjava.transformer.ActionTransformer;
import com.draradex.configlib.utils.ConfigUtils;

import java.util.concurrent.TimeUnit;

import packet.Reply;
import rx.Observable;
import rx.functions.Func1;

/**
 * Runs after the chip command. It calls finishConfig and emits helper.connected. A finishConfig
 * failure is caught by its own fallback, which also yields helper.connected.
 */
class WifiDirectCheckStep implements Func1<Reply, Observable<? extends Boolean>> {
    final SendWifiDirectResultStep sendWifiDirectResultStep;

    WifiDirectCheckStep(final SendWifiDirectResultStep sendWifiDirectResultStep) {
        this.sendWifiDirectResultStep = sendWifiDirectResultStep;
    }

    @Override
    public Observable<? extends Boolean> call(Reply o) {
        return sendWifiDirectResultStep.sendWifiDirectStep.helper.socketConfig.finishConfig()
                .q1(ConfigUtils.getTimeoutMs(sendWifiDirectResultStep.sendWifiDirectStep.helper.timeoutSeconds), TimeUnit.MILLISECONDS)
                .Z1(new WifiDirectCheckEnabledStep(this))
                .compose(new ActionTransformer<Boolean>(sendWifiDirectResultStep.sendWifiDirectStep.helper.activity, sendWifiDirectResultStep.sendWifiDirectStep.callback, sendWifiDirectResultStep.sendWifiDirectStep.helper.activity.getString(ConfigLibResources.string.configlib_configingactivity_14)))
                .onErrorResumeNext(new WifiDirectCheckFallbackStep(this));
    }
}
