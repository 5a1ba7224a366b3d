package com.draradex.configlib.help;

import com.draradex.configlib.ConfigLibResources;
import com.draradex.configlib.rxjava.transformer.ActionTransformer;
import com.draradex.configlib.utils.ConfigUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

/**
 * Mirrors ReadSettingStep for the non-A11 branch: finishConfig, then ReadPeerEnabledStep, with the
 * save result ignored. Both the save and finish stages reuse string
 * configlib_configingactivity_14.
 */
class ReadPeerSettingStep implements Func1<Boolean, Observable<Boolean>> {
    final ReadPeerStep readPeerStep;

    ReadPeerSettingStep(final ReadPeerStep readPeerStep) {
        this.readPeerStep = readPeerStep;
    }

    @Override
    public Observable<Boolean> call(Boolean aBoolean) {
        return readPeerStep.chipTypeBranchStep.sendWifiStep.helper.socketConfig.finishConfig().q1(ConfigUtils.getTimeoutMs(readPeerStep.chipTypeBranchStep.sendWifiStep.helper.timeoutSeconds), TimeUnit.MILLISECONDS)
                .Z1(new ReadPeerEnabledStep(this))
                .compose(new ActionTransformer<Boolean>(readPeerStep.chipTypeBranchStep.sendWifiStep.helper.activity, readPeerStep.chipTypeBranchStep.sendWifiStep.callback, readPeerStep.chipTypeBranchStep.sendWifiStep.helper.activity.getString(ConfigLibResources.string.configlib_configingactivity_14)));
    }
}
