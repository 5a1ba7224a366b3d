package com.draradex.configlib.help;

import com.draradex.configlib.R;
import com.draradex.configlib.rxjava.transformer.ActionTransformer;
import com.draradex.configlib.utils.ConfigUtils;

import java.util.concurrent.TimeUnit;

import model.ConfigResult;
import rx.Observable;
import rx.functions.Func1;

/**
 * Last A11 retry step. It sends the SSID, password and encryption type held by SendWifiSecureStep.
 * Its ConfigResult goes to SendWifiDirectStep, so the chip command is only reached after this stage
 * succeeds.
 */
class SendWifiSecureDetailStep implements Func1<ConfigResult, Observable<ConfigResult>> {
    final SendWifiSecureCheckStep sendWifiSecureCheckStep;

    SendWifiSecureDetailStep(final SendWifiSecureCheckStep sendWifiSecureCheckStep) {
        this.sendWifiSecureCheckStep = sendWifiSecureCheckStep;
    }

    @Override
    public Observable<ConfigResult> call(ConfigResult o) {
        return sendWifiSecureCheckStep.sendWifiSecureStep.helper.socketConfig.setWifiKey(sendWifiSecureCheckStep.sendWifiSecureStep.ssid, sendWifiSecureCheckStep.sendWifiSecureStep.password, sendWifiSecureCheckStep.sendWifiSecureStep.encryptType)
                .delay(ConfigUtils.getTimeoutMs(sendWifiSecureCheckStep.sendWifiSecureStep.helper.configMode), TimeUnit.MILLISECONDS)
                .compose(new ActionTransformer<ConfigResult>(sendWifiSecureCheckStep.sendWifiSecureStep.helper.activity, sendWifiSecureCheckStep.sendWifiSecureStep.callback, sendWifiSecureCheckStep.sendWifiSecureStep.helper.activity.getString(R.string.configlib_configingactivity_13)));
    }
}
