package com.draradex.configlib.help;

import com.draradex.configlib.ConfigLibResources;
import com.draradex.configlib.rxjava.transformer.ActionTransformer;
import com.draradex.configlib.utils.ConfigUtils;

import java.util.concurrent.TimeUnit;

import packet.Reply;
import rx.Observable;
import rx.functions.Func1;

/**
 * A11 retry path after entering config mode. It reports helper.connected before the WiFi info,
 * matching the A11 order in configureWifi, and ignores the enterConfigMode reply.
 */
class SendWifiSecureCheckStep implements Func1<Reply, Observable<Reply>> {
    final SendWifiSecureStep sendWifiSecureStep;

    SendWifiSecureCheckStep(final SendWifiSecureStep sendWifiSecureStep) {
        this.sendWifiSecureStep = sendWifiSecureStep;
    }

    @Override
    public Observable<Reply> call(Reply o) {


        return sendWifiSecureStep.helper.socketConfig.sendConnectState(sendWifiSecureStep.helper.connected)
                .q1(ConfigUtils.getTimeoutMs(sendWifiSecureStep.helper.timeoutSeconds), TimeUnit.MILLISECONDS)
                .compose(new ActionTransformer<Reply>(sendWifiSecureStep.helper.activity, sendWifiSecureStep.callback, sendWifiSecureStep.helper.activity.getString(ConfigLibResources.string.configlib_configingactivity_11)))
                .Z1(new SendWifiSecureDetailStep(this));
    }
}
