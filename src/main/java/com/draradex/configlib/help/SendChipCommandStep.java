/*
 * Second A11 stage of ChipTypeStep, run after the enableApSta reply. It sends setWifiMode with the
 * helper's connected flag, waits the configured delay, and then SendChipDetailStep sends the chip
 * command.
 */
package com.draradex.configlib.help;

import com.draradex.configlib.R;
import com.draradex.configlib.rxjava.transformer.ActionTransformer;
import com.draradex.configlib.utils.ConfigUtils;

import java.util.concurrent.TimeUnit;

import model.ConfigResult;
import rx.Observable;
import rx.functions.Func1;

class SendChipCommandStep implements Func1<ConfigResult, Observable<ConfigResult>> {
    final ChipTypeStep chipTypeStep;

    SendChipCommandStep(final ChipTypeStep chipTypeStep) {
        this.chipTypeStep = chipTypeStep;
    }

    @Override
    public Observable<ConfigResult> call(ConfigResult o) {
        // The flag was set by the connect-state query earlier in configureWifi, so that query's
        // outcome decides the mode sent here.
        return chipTypeStep.helper.socketConfig.setWifiMode(chipTypeStep.helper.connected)
                .delay(ConfigUtils.getTimeoutMs(chipTypeStep.helper.configMode), TimeUnit.MILLISECONDS)
                .compose(new ActionTransformer<ConfigResult>(chipTypeStep.helper.activity, chipTypeStep.callback, chipTypeStep.helper.activity.getString(R.string.configlib_configingactivity_11)))
                .flatMap(new SendChipDetailStep(this));
    }
}
