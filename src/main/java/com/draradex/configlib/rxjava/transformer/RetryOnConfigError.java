/*
 * Resubscribes the upstream when it fails with LoggerConfigWslkException, waiting delaySeconds
 * between tries, up to maxRetries times. Any other error is passed through. Each error is logged,
 * numbered by zipWith, and turned by flatMap into either a timer that triggers the next attempt or
 * an error that ends the stream.
 */
package com.draradex.configlib.rxjava.transformer;

import com.draradex.configlib.exception.LoggerConfigWslkException;
import com.orhanobut.logger.Logger;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * 功能：默认10秒钟重试一次，重试5次
 */
public class RetryOnConfigError<T> implements Observable.Transformer<T, T> {
    private final static int DEFAULT_MAX_RETRIES = 5;
    private final static int DEFAULT_DELAY_SECONDS = 10;
    private final int maxRetries;
    private final int delaySeconds;

    /***
     * 重试delaySeconds秒钟重试一次
     * @param maxRetries 最大重试次数
     * @param delaySeconds  每次重试间隔
     */
    public RetryOnConfigError(int maxRetries, int delaySeconds) {
        // A negative count falls back to 5, but 0 is kept: the first error then gets attempt 1 > 0
        // and is passed on, so there are no retries. A delay of 0 or less falls back to 10
        // seconds, so a retry always waits.
        if (maxRetries < 0) {
            this.maxRetries = DEFAULT_MAX_RETRIES;
        } else {
            this.maxRetries = maxRetries;
        }
        if (delaySeconds <= 0) {
            this.delaySeconds = DEFAULT_DELAY_SECONDS;
        } else {
            this.delaySeconds = delaySeconds;
        }
    }

    public RetryOnConfigError() {
        maxRetries = DEFAULT_MAX_RETRIES;
        delaySeconds = DEFAULT_DELAY_SECONDS;
    }

    @Override
    public Observable<T> call(Observable<T> observable) {
        return observable.retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
            @Override
            public Observable<?> call(final Observable<? extends Throwable> errors) {
                // Attempt numbers run from 1 to maxRetries+1. With the defaults, the sixth config
                // error gets attempt 6 > 5 and is rethrown, so the source runs at most six times.
                return errors.zipWith(Observable.range(1, maxRetries + 1),
                        new Func2<Throwable, Integer, Integer>() {
                            @Override
                            public Integer call(Throwable e, Integer attempt) {

                                Logger.d("exception: " + e.toString());
                                // Every other exception maps to -1 and is not retried, even on
                                // attempt 1.
                                if (e instanceof LoggerConfigWslkException) {
                                    return attempt;
                                }
                                return -1;
                            }
                        }).flatMap(new Func1<Integer, Observable<Long>>() {
                    @Override
                    public Observable<Long> call(Integer attempt) {


                        // Both give-up cases return errors mapped to Observable.error, and
                        // retryWhen sends that error downstream instead of resubscribing.
                        if ((attempt == -1) || (attempt > maxRetries)) {
                            return errors.flatMap(new Func1<Throwable, Observable<Long>>() {
                                @Override
                                public Observable<Long> call(Throwable throwable) {
                                    return Observable.error(throwable);
                                }
                            });
                        }

                        // The timer's single value is the retry signal and is delivered on the
                        // main thread, the thread on which retryWhen is told to resubscribe.
                        return Observable.timer(delaySeconds, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread());
                    }
                });
            }
        });
    }
}
