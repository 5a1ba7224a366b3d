/*
 * Error end of the restart in configureWifiRetry: the Throwable is dropped and helper.connected is
 * emitted, so a failed restart gives the same result as a successful one.
 */
package com.draradex.configlib.help;

import rx.Observable;
import rx.functions.Func1;

class WifiDirectCheckFallbackStep implements Func1<Throwable, Observable<? extends Boolean>> {
    final WifiDirectCheckStep wifiDirectCheckStep;

    WifiDirectCheckFallbackStep(final WifiDirectCheckStep wifiDirectCheckStep) {
        this.wifiDirectCheckStep = wifiDirectCheckStep;
    }

    @Override
    public Observable<? extends Boolean> call(Throwable throwable) {
        return Observable.just(wifiDirectCheckStep.sendWifiDirectResultStep.sendWifiDirectStep.helper.connected);
    }
}
