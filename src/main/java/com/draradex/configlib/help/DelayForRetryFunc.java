/*
 * Maps each numbered failure from RetryWithDelay to either a delay or a final error. A number up
 * to maxRetries, with shouldRetry set, becomes a one-shot timer delivered on the Android main
 * thread, and its tick triggers a resubscribe. Any other number becomes UnknowWifiException.
 */
package com.draradex.configlib.help;

import com.draradex.configlib.exception.UnknowWifiException;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

class DelayForRetryFunc implements Func1<Integer, Observable<Long>> {

    final RetryWithDelay retryWithDelay;

    DelayForRetryFunc(RetryWithDelay retryWithDelay) {
        this.retryWithDelay = retryWithDelay;
    }

    @Override
    public Observable<Long> call(Integer integer) {
        if (integer <= retryWithDelay.maxRetries && retryWithDelay.shouldRetry) {

            return Observable.timer(retryWithDelay.delaySeconds, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread());
        }

        return Observable.error(new UnknowWifiException());
    }
}
