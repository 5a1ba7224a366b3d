package com.draradex.configlib.help;

import com.draradex.configlib.ConfigLibResources;
import com.draradex.configlib.rxjava.transformer.ActionTransformer;
import com.draradex.configlib.utils.ConfigUtils;

import java.util.concurrent.TimeUnit;

import packet.Reply;
import rx.Observable;
import rx.functions.Func1;

class SendWifiDirectResultStep implements Func1<Boolean, Observable<Boolean>> {
    final SendWifiDirectStep sendWifiDirectStep;

    SendWifiDirectResultStep(final SendWifiDirectStep sendWifiDirectStep) {
        this.sendWifiDirectStep = sendWifiDirectStep;
    }

    @Override
    public Observable<Boolean> call(Boolean change) {
        // Any error from the command send onward, timeouts included, is replaced by
        // helper.connected, so from here the chain emits a value instead of an error. The
        // saveConfig result is ignored.
        return sendWifiDirectStep.helper.socketConfig.sendCommand(sendWifiDirectStep.chipCommand)
                .q1(ConfigUtils.getTimeoutMs(sendWifiDirectStep.helper.timeoutSeconds), TimeUnit.MILLISECONDS)
                .compose(new ActionTransformer<Reply>(sendWifiDirectStep.helper.activity, sendWifiDirectStep.callback, sendWifiDirectStep.helper.activity.getString(ConfigLibResources.string.configlib_configingactivity_12)))
                .Z1(new WifiDirectCheckStep(this))
                .onErrorResumeNext(new WifiDirectFallbackStep(this));
    }
}
