package com.draradex.configlib.help;

import com.draradex.configlib.ConfigLibResources;
import com.draradex.configlib.rxjava.transformer.ActionTransformer;
import com.draradex.configlib.utils.ConfigUtils;

import java.util.concurrent.TimeUnit;

import packet.Reply;
import rx.Observable;
import rx.functions.Func1;

/**
 * A11 path after entering config mode. It reports helper.connected to the device before the chip
 * command is sent and ignores the enterConfigMode reply.
 */
class SendChipCommandStep implements Func1<Reply, Observable<Reply>> {
    final ChipTypeStep chipTypeStep;

    SendChipCommandStep(final ChipTypeStep chipTypeStep) {
        this.chipTypeStep = chipTypeStep;
    }

    @Override
    public Observable<Reply> call(Reply o) {
        return chipTypeStep.helper.socketConfig.sendConnectState(chipTypeStep.helper.connected)
                .q1(ConfigUtils.getTimeoutMs(chipTypeStep.helper.timeoutSeconds), TimeUnit.MILLISECONDS)
                .compose(new ActionTransformer<Reply>(chipTypeStep.helper.activity, chipTypeStep.callback, chipTypeStep.helper.activity.getString(ConfigLibResources.string.configlib_configingactivity_11)))
                .Z1(new SendChipDetailStep(this));
    }
}
