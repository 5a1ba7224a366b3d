package com.draradex.configlib.help;

import com.draradex.configlib.R;
import com.draradex.configlib.rxjava.transformer.ActionTransformer;
import com.draradex.configlib.utils.ConfigUtils;

import java.util.concurrent.TimeUnit;

import model.ConfigResult;
import rx.Observable;
import rx.functions.Func1;

/**
 * Last A11 step of ChipTypeStep. It sends the chip command held by ChipTypeStep, and the resulting
 * ConfigResult goes on to SendWifiStep, which ignores it.
 */
class SendChipDetailStep implements Func1<ConfigResult, Observable<ConfigResult>> {
    final SendChipCommandStep sendChipCommandStep;

    SendChipDetailStep(final SendChipCommandStep sendChipCommandStep) {
        this.sendChipCommandStep = sendChipCommandStep;
    }

    @Override
    public Observable<ConfigResult> call(ConfigResult o) {
        return sendChipCommandStep.chipTypeStep.helper.socketConfig.setWifiSsid(sendChipCommandStep.chipTypeStep.chipCommand)
                .delay(ConfigUtils.getTimeoutMs(sendChipCommandStep.chipTypeStep.helper.configMode), TimeUnit.MILLISECONDS)
                .compose(new ActionTransformer<ConfigResult>(sendChipCommandStep.chipTypeStep.helper.activity, sendChipCommandStep.chipTypeStep.callback, sendChipCommandStep.chipTypeStep.helper.activity.getString(R.string.configlib_configingactivity_12)));
    }
}
