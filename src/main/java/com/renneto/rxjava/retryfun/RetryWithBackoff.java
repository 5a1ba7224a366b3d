/*
 * Retry policy for retryWhen that keeps RetryWithDelay's error marks but also gives up on
 * invalid-token errors, so only timeout and retryable-API failures still wait and resubscribe.
 */
package com.renneto.rxjava.retryfun;

import android.app.Activity;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

public class RetryWithBackoff extends RetryWithDelay {


    public RetryWithBackoff(Activity a) {
        super(a);
    }

    public RetryWithBackoff(long delaySeconds, int maxRetries,Activity a) {

        super(delaySeconds, maxRetries,a);
    }

    @Override
    protected Observable<? extends Long> retryDelay(Observable<? extends Throwable> observable, long i) {
        // Mark -1 means the retries are used up or the error type is not retryable; the errors
        // stream is turned into errors rather than a timer, so nothing triggers a resubscription.
        if (i == -1){
            return observable.flatMap(new Func1<Throwable, Observable<Long>>() {
                @Override
                public Observable<Long> call(Throwable throwable) {
                    return Observable.error(throwable);
                }
            });
        }else if (i ==1){
            //token过期后的retry归零
            return observable.flatMap(new Func1<Throwable, Observable<Long>>() {
                @Override
                public Observable<Long> call(Throwable throwable) {
                    return Observable.error(throwable);
                }
            });
        }
        // Only mark 100 gets here, and the pause is the same delaySeconds on every attempt, for
        // example 1 second with the one-argument constructor.
        return Observable.timer(delaySeconds, TimeUnit.SECONDS);
    }
}
