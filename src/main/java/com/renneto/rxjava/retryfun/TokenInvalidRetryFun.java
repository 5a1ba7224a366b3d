/*
 * Turns each upstream error into a code for retryDelay: 1 for a token error within the retry
 * budget, -1 for anything else.
 */
package com.renneto.rxjava.retryfun;

import android.app.Activity;

import com.renneto.exception.TokenInvalideException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * Retry policy of ApiTransformer: a call that failed for want of a token is tried again after delaySeconds (by then
 * the token may be stored), at most maxRetries times. Any other error is passed on at once.
 */
public class TokenInvalidRetryFun extends RetryWithDelay {

    public TokenInvalidRetryFun(Activity a) {
        super(a);
    }

    @Override
    public Observable<?> call(final Observable<? extends Throwable> errors) {
        // range(1, maxRetries + 1) numbers the errors 1 to maxRetries + 1. With maxRetries 3,
        // token errors one to three give 1 and a fourth gives -1, after which the zip has no
        // numbers left.
        return errors.zipWith(Observable.range(1, maxRetries + 1), new Func2<Throwable, Integer, Integer>() {
            @Override
            public Integer call(Throwable throwable, Integer i) {
                return i <= maxRetries && throwable instanceof TokenInvalideException ? 1 : -1;
            }
        }).flatMap(new Func1<Integer, Observable<? extends Long>>() {
            @Override
            public Observable<? extends Long> call(Integer i) {
                return retryDelay(errors, i);
            }
        });
    }
}
