package com.draradex.configlib.help;

import com.draradex.configlib.ConfigLibResources;
import com.draradex.configlib.rxjava.transformer.ActionTransformer;
import com.draradex.configlib.utils.ConfigUtils;

import java.util.concurrent.TimeUnit;

import packet.Reply;
import rx.Observable;
import rx.functions.Func1;

/**
 * LPB_100 retry path. After the WiFi info it reports helper.connected, and its Reply goes to
 * SendWifiDirectStep, which ignores it.
 */
class SendWifiSecureResultStep implements Func1<Reply, Observable<? extends Reply>> {
    final SendWifiSecureStep sendWifiSecureStep;

    SendWifiSecureResultStep(final SendWifiSecureStep sendWifiSecureStep) {
        this.sendWifiSecureStep = sendWifiSecureStep;
    }

    @Override
    public Observable<? extends Reply> call(Reply o) {
        return sendWifiSecureStep.helper.socketConfig.sendConnectState(sendWifiSecureStep.helper.connected)
                .q1(ConfigUtils.getTimeoutMs(sendWifiSecureStep.helper.timeoutSeconds), TimeUnit.MILLISECONDS)
                .compose(new ActionTransformer<Reply>(sendWifiSecureStep.helper.activity, sendWifiSecureStep.callback, sendWifiSecureStep.helper.activity.getString(ConfigLibResources.string.configlib_configingactivity_17)));
    }
}
