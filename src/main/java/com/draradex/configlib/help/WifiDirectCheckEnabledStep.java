/*
 * Success end of the restart in configureWifiRetry: the restart's Boolean is dropped and the
 * helper's connected flag, reached through the parent steps, is emitted instead.
 */
package com.draradex.configlib.help;

import rx.Observable;
import rx.functions.Func1;

class WifiDirectCheckEnabledStep implements Func1<Boolean, Observable<Boolean>> {
    final WifiDirectCheckStep wifiDirectCheckStep;

    WifiDirectCheckEnabledStep(final WifiDirectCheckStep wifiDirectCheckStep) {
        this.wifiDirectCheckStep = wifiDirectCheckStep;
    }

    @Override
    public Observable<Boolean> call(Boolean aBoolean) {
        return Observable.just(wifiDirectCheckStep.sendWifiDirectResultStep.sendWifiDirectStep.helper.connected);
    }
}
