/*
 * Decides, for each error a retryWhen source reports, whether to resubscribe after a pause or to
 * stop. call pairs every error with an attempt number from range and turns it into a mark. It then
 * hands each mark to retryDelay, which subclasses override to change how a mark is answered.
 */
package com.renneto.rxjava.retryfun;

import android.app.Activity;

import com.orhanobut.logger.Logger;
import com.renneto.exception.RetryableApiException;
import com.renneto.exception.TokenInvalideException;

import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import org.apache.http.conn.ConnectTimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class RetryWithDelay implements Func1<Observable<? extends Throwable>, Observable<?>> {

    /**
     * This is the first attempt number, the one paired with the first error.
     */
    private final int minAttempts = 1;

    private final int maxAttempts = 3;

    protected long delaySeconds;

    protected int maxRetries;

    protected Activity activity;

    public RetryWithDelay(Activity a) {
        activity = a;
        delaySeconds = 1;
        maxRetries = 3;
    }

    public RetryWithDelay(long delaySeconds, int maxRetries,Activity a) {
        activity = a;
        this.delaySeconds = delaySeconds;
        this.maxRetries = maxRetries;
    }

    @Override
    public Observable<?> call(final Observable<? extends Throwable> errors) {

        // 100: retry after the delay, 1: token invalid, -1: give up and pass the error on
        return errors.zipWith(Observable.range(minAttempts, maxRetries + 1), new Func2<Throwable, Integer, Integer>() {
            @Override
            public Integer call(Throwable throwable, Integer i) {
                Integer mark = -1;
                Logger.d(throwable.toString());
                if (i > maxRetries) {
                    return mark;
                }

                // Only timeouts and RetryableApiException are retried. Any other error type is
                // marked -1 at once, even on the first attempt.
                if (throwable instanceof SocketTimeoutException ||
                        throwable instanceof ConnectTimeoutException ||
                        throwable instanceof RetryableApiException) {
                    return 100;
                }else if (throwable instanceof TokenInvalideException) {
                    return 1;
                }

                return mark;
            }
        }).flatMap(new Func1<Integer, Observable<? extends Long>>() {
            @Override
            public Observable<? extends Long> call(Integer i) {
                return retryDelay(errors, i);
            }
        });
    }

    protected Observable<? extends Long> retryDelay(Observable<? extends Throwable> observable,long i) {
        // Mark -1 yields errors instead of a value, so retryWhen does not resubscribe for it.
        // Marks 1 and 100 both fall through to the timer here.
        if (i == -1){
            return observable.flatMap(new Func1<Throwable, Observable<Long>>() {
                @Override
                public Observable<Long> call(Throwable throwable) {
                    return Observable.error(throwable);
                }
            });
        }
        return Observable.timer(delaySeconds, TimeUnit.SECONDS);
    }
}
