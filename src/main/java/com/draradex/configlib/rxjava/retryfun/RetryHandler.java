/*
 * Retry policy for retryWhen. Each error is paired with an attempt number and reduced to a code. A
 * TimeoutException within maxRetries leads to a resubscription, after delaySeconds when that is
 * positive. Any other error, or a timeout past the limit, is turned into an error instead. The two
 * shorter constructors set delaySeconds to 0, and the one-argument constructor allows a single
 * retry.
 */
package com.draradex.configlib.rxjava.retryfun;

import com.draradex.basecomponent.activity.AbstractActivity;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class RetryHandler implements Func1<Observable<? extends Throwable>, Observable<?>> {
    /**
     * delaySeconds 秒后重试
     */
    protected long delaySeconds;
    /**
     * 重试次数
     */
    protected int maxRetries;

    protected AbstractActivity activity;
    private final int firstAttempt = 0;
    private final int step = 1;

    /**
     * @param delaySeconds 几秒后开始执行
     * @param maxRetries   重试次数
     */
    public RetryHandler(long delaySeconds, int maxRetries, AbstractActivity activity) {
        this.delaySeconds = delaySeconds;
        this.maxRetries = maxRetries;
        this.activity = activity;
    }

    public RetryHandler(int maxRetries, AbstractActivity activity) {
        this.maxRetries = maxRetries;
        this.activity = activity;
        delaySeconds = 0L;
    }

    public RetryHandler(AbstractActivity activity) {
        this.activity = activity;
        delaySeconds = 0L;
        maxRetries = 1;
    }


    @Override
    public Observable<?> call(final Observable<? extends Throwable> errors) {
        // Attempt numbers run from 1 to maxRetries+1. For example, maxRetries 2 gives 1, 2 and 3,
        // so a third error lands on attempt 3 > 2 and is rejected.
        return errors.zipWith(Observable.range(1, maxRetries + step),
                new Func2<Throwable, Integer, Integer>() {
                    @Override
                    public Integer call(Throwable throwable, Integer attempt) {
                        //如果超过重试次数也抛出错误,否则默认是会进入 onCompleted
                        if (attempt > maxRetries) {
                            return -1;
                        }
                        // Only a timeout within the limit yields 100, the retry code; every other
                        // throwable maps to -1, and the attempt number itself is not passed on.
                        if (throwable instanceof TimeoutException) {//超时
                            return 100;
                        }
                        return -1;
                    }
                }).flatMap(new Func1<Integer, Observable<? extends Long>>() {
            @Override
            public Observable<? extends Long> call(Integer attempt) {

                // For -1, the errors stream is mapped to Observable.error. An error from the
                // handler is what retryWhen sends downstream in place of a resubscription.
                if (attempt == -1) {
                    return errors.flatMap(new Func1<Throwable, Observable<Long>>() {
                        @Override
                        public Observable<Long> call(Throwable throwable) {
                            return Observable.error(throwable);
                        }
                    });
                }

                // Any emitted item tells retryWhen to resubscribe. A timer spaces the retry by
                // delaySeconds; with 0, as set by the shorter constructors, just(1L) retries at
                // once.
                if (delaySeconds > 0) {
                    return Observable.timer(delaySeconds, TimeUnit.SECONDS);
                }
                return Observable.just(1L);
            }
        });
    }
}
