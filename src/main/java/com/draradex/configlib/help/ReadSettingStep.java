/*
 * Restart stage of the A11 branch that ChipTypeBranchStep selects. After resetCounter it restarts
 * the device and waits the configured delay. It then hands over to ReadEnabledStep, which emits
 * helper.connected instead of the restart reply.
 */
package com.draradex.configlib.help;

import com.draradex.configlib.R;
import com.draradex.configlib.rxjava.transformer.ActionTransformer;
import com.draradex.configlib.utils.ConfigUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

class ReadSettingStep implements Func1<Boolean, Observable<Boolean>> {
    final ChipTypeBranchStep chipTypeBranchStep;

    ReadSettingStep(final ChipTypeBranchStep chipTypeBranchStep) {
        this.chipTypeBranchStep = chipTypeBranchStep;
    }

    @Override
    public Observable<Boolean> call(Boolean aBoolean) {
        // The reset's Boolean is not used. Only an emission from the restart triggers the final
        // step, so a restart that emits nothing yields no result.
        return chipTypeBranchStep.sendWifiStep.helper.socketConfig.restartDevice().delay(ConfigUtils.getTimeoutMs(chipTypeBranchStep.sendWifiStep.helper.configMode), TimeUnit.MILLISECONDS)
                .flatMap(new ReadEnabledStep(this))
                .compose(new ActionTransformer<Boolean>(chipTypeBranchStep.sendWifiStep.helper.activity, chipTypeBranchStep.sendWifiStep.callback, chipTypeBranchStep.sendWifiStep.helper.activity.getString(R.string.configlib_configingactivity_14)));

    }
}
