/*
 * Runs the reset stage of the non-A11 branch once the setWifiMode reply arrives, then chains
 * ReadPeerSettingStep for the restart. The branch therefore ends with the connected flag and not
 * with any device reply.
 */
package com.draradex.configlib.help;

import com.draradex.configlib.R;
import com.draradex.configlib.rxjava.transformer.ActionTransformer;
import com.draradex.configlib.utils.ConfigUtils;

import java.util.concurrent.TimeUnit;

import model.ConfigResult;
import rx.Observable;
import rx.functions.Func1;

/**
 * Non-A11 branch after sendConnectState. It saves the config, and ReadPeerSettingStep then
 * finishes it. The ConfigResult from the connect-state send is ignored.
 */
class ReadPeerStep implements Func1<ConfigResult, Observable<Boolean>> {
    /**
     * Parent step. Through its SendWifiStep it reaches the helper, configMode and callback.
     */
    final ChipTypeBranchStep chipTypeBranchStep;

    ReadPeerStep(final ChipTypeBranchStep chipTypeBranchStep) {
        this.chipTypeBranchStep = chipTypeBranchStep;
    }

    @Override
    public Observable<Boolean> call(ConfigResult o) {
        // resetCounter emits the Boolean that ReadPeerSettingStep takes. Nothing further down the
        // branch reads that value.
        return chipTypeBranchStep.sendWifiStep.helper.socketConfig.resetCounter().delay(ConfigUtils.getTimeoutMs(chipTypeBranchStep.sendWifiStep.helper.configMode), TimeUnit.MILLISECONDS)
                .flatMap(new ReadPeerSettingStep(this))
                .compose(new ActionTransformer<Boolean>(chipTypeBranchStep.sendWifiStep.helper.activity, chipTypeBranchStep.sendWifiStep.callback, chipTypeBranchStep.sendWifiStep.helper.activity.getString(R.string.configlib_configingactivity_14)));
    }
}
