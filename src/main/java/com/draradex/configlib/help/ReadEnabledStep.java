/*
 * Ends the A11 branch of configureWifi: it drops the restart's Boolean and emits the helper's
 * connected flag from the earlier connect-state query.
 */
package com.draradex.configlib.help;

import rx.Observable;
import rx.functions.Func1;

class ReadEnabledStep implements Func1<Boolean, Observable<Boolean>> {
    final ReadSettingStep readSettingStep;

    ReadEnabledStep(final ReadSettingStep readSettingStep) {
        this.readSettingStep = readSettingStep;
    }

    @Override
    public Observable<Boolean> call(Boolean o) {
        return Observable.just(readSettingStep.chipTypeBranchStep.sendWifiStep.helper.connected);
    }
}
