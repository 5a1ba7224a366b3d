/*
 * Ends the non-A11 branch of configureWifi: it drops the restart's Boolean and emits the helper's
 * connected flag, reached through the chain of parent steps.
 */
package com.draradex.configlib.help;

import rx.Observable;
import rx.functions.Func1;

class ReadPeerEnabledStep implements Func1<Boolean, Observable<Boolean>> {
    final ReadPeerSettingStep readPeerSettingStep;

    ReadPeerEnabledStep(final ReadPeerSettingStep readPeerSettingStep) {
        this.readPeerSettingStep = readPeerSettingStep;
    }

    @Override
    public Observable<Boolean> call(Boolean o) {
        return Observable.just(readPeerSettingStep.readPeerStep.chipTypeBranchStep.sendWifiStep.helper.connected);
    }
}
