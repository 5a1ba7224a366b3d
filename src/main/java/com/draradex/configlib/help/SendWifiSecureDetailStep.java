package com.draradex.configlib.help;

import com.draradex.configlib.ConfigLibResources;
import com.draradex.configlib.rxjava.transformer.ActionTransformer;
import com.draradex.configlib.utils.ConfigUtils;

import java.util.concurrent.TimeUnit;

import packet.Reply;
import rx.Observable;
import rx.functions.Func1;

/**
 * Last A11 retry step. It sends the SSID, password and encryption type held by SendWifiSecureStep.
 * Its Reply goes to SendWifiDirectStep, so the chip command is only reached after this stage
 * succeeds.
 */
class SendWifiSecureDetailStep implements Func1<Reply, Observable<Reply>> {
    final SendWifiSecureCheckStep sendWifiSecureCheckStep;

    SendWifiSecureDetailStep(final SendWifiSecureCheckStep sendWifiSecureCheckStep) {
        this.sendWifiSecureCheckStep = sendWifiSecureCheckStep;
    }

    @Override
    public Observable<Reply> call(Reply o) {
        return sendWifiSecureCheckStep.sendWifiSecureStep.helper.socketConfig.sendWifiInfo(sendWifiSecureCheckStep.sendWifiSecureStep.ssid, sendWifiSecureCheckStep.sendWifiSecureStep.password, sendWifiSecureCheckStep.sendWifiSecureStep.encryptType)
                .q1(ConfigUtils.getTimeoutMs(sendWifiSecureCheckStep.sendWifiSecureStep.helper.timeoutSeconds), TimeUnit.MILLISECONDS)
                .compose(new ActionTransformer<Reply>(sendWifiSecureCheckStep.sendWifiSecureStep.helper.activity, sendWifiSecureCheckStep.sendWifiSecureStep.callback, sendWifiSecureCheckStep.sendWifiSecureStep.helper.activity.getString(ConfigLibResources.string.configlib_configingactivity_13)));
    }
}
