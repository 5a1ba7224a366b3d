/*
 * Resubscribes the upstream after a HaveNotConnectToSomeWiFiException, up to maxRetries times with
 * delaySeconds between tries, and passes every other error downstream. The defaults are 5 retries
 * and 2 seconds. Errors are logged, paired with attempt numbers by zipWith, and then flatMapped
 * either to a retry signal delivered on the main thread or to an error.
 */
package com.draradex.configlib.rxjava.transformer;

import com.draradex.configlib.exception.HaveNotConnectToSomeWiFiException;
import com.orhanobut.logger.Logger;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * 默认5次重试,2秒后重试
 *
 * @param <T>
 */
public class RetryOnWiFiError<T> implements Observable.Transformer<T, T> {
    private final static int DEFAULT_MAX_RETRIES = 5;
    private final static int DEFAULT_DELAY_SECONDS = 2;

    private final int maxRetries;
    private final int delaySeconds;

    /**
     * Arguments are stored as given, with no fallback to the defaults as in RetryOnConfigError's
     * constructor.
     */
    public RetryOnWiFiError(int maxRetries, int delaySeconds) {
        this.maxRetries = maxRetries;
        this.delaySeconds = delaySeconds;
    }

    public RetryOnWiFiError() {
        maxRetries = DEFAULT_MAX_RETRIES;
        delaySeconds = DEFAULT_DELAY_SECONDS;
    }

    @Override
    public Observable<T> call(Observable<T> observable) {
        return observable.retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
            @Override
            public Observable<?> call(final Observable<? extends Throwable> errors) {
                // With the defaults, the sixth WiFi error gets attempt 6 > 5 and is rethrown, so
                // the source is tried at most six times.
                return errors.zipWith(Observable.range(1, maxRetries + 1),
                        new Func2<Throwable, Integer, Integer>() {
                            @Override
                            public Integer call(Throwable e, Integer attempt) {

                                Logger.d("exception: " + e.toString());

                                // Any other exception maps to -1 and goes straight to the give-up
                                // branch.
                                if (e instanceof HaveNotConnectToSomeWiFiException) {
                                    return attempt;
                                }
                                return -1;
                            }
                        }).flatMap(new Func1<Integer, Observable<Long>>() {
                    @Override
                    public Observable<Long> call(Integer attempt) {


                        // Giving up returns errors mapped to Observable.error, and retryWhen
                        // forwards that error downstream rather than resubscribing.
                        if ((attempt == -1) || (attempt > maxRetries)) {
                            return errors.flatMap(new Func1<Throwable, Observable<Long>>() {
                                @Override
                                public Observable<Long> call(Throwable throwable) {
                                    return Observable.error(throwable);
                                }
                            });
                        }

                        // A delay of 0 or less skips the timer, so just(1L) signals an immediate
                        // retry, still on the main thread.
                        if (delaySeconds > 0) {
                            return Observable.timer(delaySeconds, TimeUnit.SECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
                        }
                        return Observable.just(1L).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
                    }
                });
            }
        });
    }
}
