package com.draradex.configlib.help;

import com.draradex.configlib.ConfigLibResources;
import com.draradex.configlib.rxjava.transformer.ActionTransformer;
import com.draradex.configlib.utils.ConfigUtils;

import java.util.concurrent.TimeUnit;

import packet.Reply;
import rx.Observable;
import rx.functions.Func1;

/**
 * Last A11 step of ChipTypeStep. It sends the chip command held by ChipTypeStep, and the resulting
 * Reply goes on to SendWifiStep, which ignores it.
 */
class SendChipDetailStep implements Func1<Reply, Observable<Reply>> {
    final SendChipCommandStep sendChipCommandStep;

    SendChipDetailStep(final SendChipCommandStep sendChipCommandStep) {
        this.sendChipCommandStep = sendChipCommandStep;
    }

    @Override
    public Observable<Reply> call(Reply o) {
        return sendChipCommandStep.chipTypeStep.helper.socketConfig.sendCommand(sendChipCommandStep.chipTypeStep.chipCommand)
                .q1(ConfigUtils.getTimeoutMs(sendChipCommandStep.chipTypeStep.helper.timeoutSeconds), TimeUnit.MILLISECONDS)
                .compose(new ActionTransformer<Reply>(sendChipCommandStep.chipTypeStep.helper.activity, sendChipCommandStep.chipTypeStep.callback, sendChipCommandStep.chipTypeStep.helper.activity.getString(ConfigLibResources.string.configlib_configingactivity_12)));
    }
}
