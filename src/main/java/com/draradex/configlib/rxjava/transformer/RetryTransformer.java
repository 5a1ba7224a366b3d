/*
 * Resubscribes the upstream after recoverable errors, up to maxRetries times and delaySeconds
 * apart. The recoverable errors are socket timeouts and failures, OfflineReqErrorException,
 * NoSuchElementException, TimeoutException and the two WiFi connecting exceptions. Any other
 * error, or one past the limit, ends the stream either with that error or, when one was supplied,
 * with fallbackException. The defaults are 5 retries and 1 second.
 */
package com.draradex.configlib.rxjava.transformer;

import com.draradex.configlib.exception.OfflineReqErrorException;
import com.draradex.rxnetaction.wifi.exception.WiFiConnectingException;
import com.draradex.rxnetaction.wifi.exception.WiFiConnectingTimeOutException;
import com.orhanobut.logger.Logger;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.NoSuchElementException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * 默认5次重试，如果不是可恢复错误抛出异常
 *
 * @param <T>
 */
public class RetryTransformer<T> implements Observable.Transformer<T, T> {
    private final static int DEFAULT_MAX_RETRIES = 5;
    private final static int DEFAULT_DELAY_SECONDS = 1;

    private final int maxRetries;
    private final int delaySeconds;
    /**
     * Null unless the three-argument constructor is used; when set, it replaces whatever error
     * ended the retrying.
     */
    private final Exception fallbackException;

    /**
     * No validation is done: a delay of 0 or less makes retries immediate.
     */
    public RetryTransformer(int maxRetries, int delaySeconds) {
        this.maxRetries = maxRetries;
        this.delaySeconds = delaySeconds;
        fallbackException = null;
    }

    public RetryTransformer() {
        maxRetries = DEFAULT_MAX_RETRIES;
        delaySeconds = DEFAULT_DELAY_SECONDS;
        fallbackException = null;
    }

    public RetryTransformer(int maxRetries, int delaySeconds, Exception fallbackException) {
        this.maxRetries = maxRetries;
        this.delaySeconds = delaySeconds;
        this.fallbackException = fallbackException;
    }

    @Override
    public Observable<T> call(Observable<T> observable) {
        return observable.retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
            @Override
            public Observable<?> call(final Observable<? extends Throwable> errors) {
                // With maxRetries 5, attempts run from 1 to 6, so the sixth recoverable error gets
                // 6 > 5 and is given up on. Each failure is logged, not only the last.
                return errors.zipWith(Observable.range(1, maxRetries + 1),
                        new Func2<Throwable, Integer, Integer>() {
                            @Override
                            public Integer call(Throwable e, Integer attempt) {

                                Logger.d("exception: " + e.toString());

                                // Because the test uses instanceof, subclasses of these types
                                // match too. Each match returns its attempt number, which flatMap
                                // compares with maxRetries.
                                if (e instanceof SocketTimeoutException
                                        || e instanceof OfflineReqErrorException
                                        || e instanceof SocketException
                                        || e instanceof NoSuchElementException
                                        || e instanceof TimeoutException) {

                                    return attempt;
                                }
                                else if (e instanceof WiFiConnectingException) {
                                    return attempt;
                                } else if (e instanceof WiFiConnectingTimeOutException) {
                                    return attempt;
                                }
                                // -1 marks a non-recoverable error, which is given up on at once
                                // whatever the attempt number.
                                return -1;
                            }
                        }).flatMap(new Func1<Integer, Observable<Long>>() {
                    @Override
                    public Observable<Long> call(Integer attempt) {


                        if ((attempt == -1) || (attempt > maxRetries)) {
                            // When fallbackException is set, it becomes the terminal error
                            // directly. Otherwise errors is mapped to Observable.error, so
                            // retryWhen forwards the failing throwable downstream.
                            return fallbackException != null ?
                                    Observable.error(fallbackException) :
                                    errors.flatMap(new Func1<Throwable, Observable<Long>>() {
                                        @Override
                                        public Observable<Long> call(Throwable throwable) {
                                            return Observable.error(throwable);
                                        }
                                    });
                        }

                        // The retry signal arrives on the main thread. For example, delaySeconds 1
                        // waits one second between a failure and the resubscription, while 0
                        // resubscribes immediately.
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
