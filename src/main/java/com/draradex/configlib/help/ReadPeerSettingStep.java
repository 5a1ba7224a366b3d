/*
 * Restarts the device in the non-A11 branch after the reset, then lets ReadPeerEnabledStep emit
 * helper.connected in place of the restart reply. The delay, callback and string resource all come
 * from the SendWifiStep at the root of the parent chain.
 */
package com.draradex.configlib.help;

import com.draradex.configlib.R;
import com.draradex.configlib.rxjava.transformer.ActionTransformer;
import com.draradex.configlib.utils.ConfigUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

class ReadPeerSettingStep implements Func1<Boolean, Observable<Boolean>> {
    final ReadPeerStep readPeerStep;

    ReadPeerSettingStep(final ReadPeerStep readPeerStep) {
        this.readPeerStep = readPeerStep;
    }

    @Override
    public Observable<Boolean> call(Boolean aBoolean) {
        // The string-14 ActionTransformer wraps both the restart and the flag emission.
        // ReadPeerStep wraps the whole stage again with the same string.
        return readPeerStep.chipTypeBranchStep.sendWifiStep.helper.socketConfig.restartDevice().delay(ConfigUtils.getTimeoutMs(readPeerStep.chipTypeBranchStep.sendWifiStep.helper.configMode), TimeUnit.MILLISECONDS)
                .flatMap(new ReadPeerEnabledStep(this))
                .compose(new ActionTransformer<Boolean>(readPeerStep.chipTypeBranchStep.sendWifiStep.helper.activity, readPeerStep.chipTypeBranchStep.sendWifiStep.callback, readPeerStep.chipTypeBranchStep.sendWifiStep.helper.activity.getString(R.string.configlib_configingactivity_14)));
    }
}
