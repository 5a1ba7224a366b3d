/*
 * Outer fallback of SendWifiDirectResultStep: an error from the chip-command send is dropped and
 * the helper's connected flag is emitted, so configureWifiRetry ends with that flag instead of an
 * error.
 */
package com.draradex.configlib.help;

import rx.Observable;
import rx.functions.Func1;

class WifiDirectFallbackStep implements Func1<Throwable, Observable<? extends Boolean>> {
    final SendWifiDirectResultStep sendWifiDirectResultStep;

    WifiDirectFallbackStep(final SendWifiDirectResultStep sendWifiDirectResultStep) {
        this.sendWifiDirectResultStep = sendWifiDirectResultStep;
    }

    @Override
    public Observable<? extends Boolean> call(Throwable throwable) {
        return Observable.just(sendWifiDirectResultStep.sendWifiDirectStep.helper.connected);
    }
}
