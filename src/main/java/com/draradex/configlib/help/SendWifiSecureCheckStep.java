/*
 * Second A11 stage of configureWifiRetry, run after the enableApSta reply. It sends the connected
 * flag with setWifiMode and waits the configured delay. SendWifiSecureDetailStep then sends the
 * SSID, password and encryption type.
 */
package com.draradex.configlib.help;

import com.draradex.configlib.R;
import com.draradex.configlib.rxjava.transformer.ActionTransformer;
import com.draradex.configlib.utils.ConfigUtils;

import java.util.concurrent.TimeUnit;

import model.ConfigResult;
import rx.Observable;
import rx.functions.Func1;

class SendWifiSecureCheckStep implements Func1<ConfigResult, Observable<ConfigResult>> {
    final SendWifiSecureStep sendWifiSecureStep;

    SendWifiSecureCheckStep(final SendWifiSecureStep sendWifiSecureStep) {
        this.sendWifiSecureStep = sendWifiSecureStep;
    }

    @Override
    public Observable<ConfigResult> call(ConfigResult o) {


        // The enableApSta reply is not inspected. Only its arrival starts this stage.
        return sendWifiSecureStep.helper.socketConfig.setWifiMode(sendWifiSecureStep.helper.connected)
                .delay(ConfigUtils.getTimeoutMs(sendWifiSecureStep.helper.configMode), TimeUnit.MILLISECONDS)
                .compose(new ActionTransformer<ConfigResult>(sendWifiSecureStep.helper.activity, sendWifiSecureStep.callback, sendWifiSecureStep.helper.activity.getString(R.string.configlib_configingactivity_11)))
                .flatMap(new SendWifiSecureDetailStep(this));
    }
}
