package com.draradex.configlib.help;

import com.draradex.configlib.ConfigLibResources;
import com.draradex.configlib.rxjava.transformer.ActionTransformer;
import com.draradex.configlib.utils.ConfigUtils;

import java.util.concurrent.TimeUnit;

import packet.Reply;
import rx.Observable;
import rx.functions.Func1;

/**
 * Non-A11 branch after sendConnectState. It saves the config, and ReadPeerSettingStep then
 * finishes it. The Reply from the connect-state send is ignored.
 */
class ReadPeerStep implements Func1<Reply, Observable<Boolean>> {
    final ChipTypeBranchStep chipTypeBranchStep;

    ReadPeerStep(final ChipTypeBranchStep chipTypeBranchStep) {
        this.chipTypeBranchStep = chipTypeBranchStep;
    }

    @Override
    public Observable<Boolean> call(Reply o) {
        return chipTypeBranchStep.sendWifiStep.helper.socketConfig.saveConfig().q1(ConfigUtils.getTimeoutMs(chipTypeBranchStep.sendWifiStep.helper.timeoutSeconds), TimeUnit.MILLISECONDS)
                .Z1(new ReadPeerSettingStep(this))
                .compose(new ActionTransformer<Boolean>(chipTypeBranchStep.sendWifiStep.helper.activity, chipTypeBranchStep.sendWifiStep.callback, chipTypeBranchStep.sendWifiStep.helper.activity.getString(ConfigLibResources.string.configlib_configingactivity_14)));
    }
}
