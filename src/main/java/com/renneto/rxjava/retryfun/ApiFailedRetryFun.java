/*
 * Retry policy in the shape rx retryWhen expects: it receives the stream of errors and returns a
 * stream whose emissions trigger resubscription. Each error is paired with a counter from 1 to
 * retryCount + 1 and mapped to -1 to stop, or to 100 or 1 to retry. onException turns -1 into an
 * error and any other flag into a wait of retryInterval seconds.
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

public class ApiFailedRetryFun implements Func1<Observable<? extends Throwable>, Observable<?>> {
    /**
     * Defaults used by the Activity-only constructor: 1 second between tries, 3 retries.
     */
    private final int RETRY_INTERVAL = 1;
    private final int RETRY_COUNT = 3;

    protected long retryInterval;
    protected int retryCount;
    protected Activity ctx;

    public ApiFailedRetryFun(long retryInterval, int retryCount, Activity ctx) {
        this.retryInterval = retryInterval;
        this.retryCount = retryCount;
        this.ctx = ctx;
    }

    public ApiFailedRetryFun(Activity ctx) {
        this.ctx = ctx;
        this.retryInterval = RETRY_INTERVAL;
        this.retryCount = RETRY_COUNT;
    }

    @Override
    public Observable<?> call(final Observable<? extends Throwable> observable) {
        // 此处的range 的 +1是为了正确判断上面的retryCount，具体内容参考zipwith具体用法
        return observable
                .zipWith(Observable.range(1, retryCount + 1),
                        new Func2<Throwable, Integer, Integer>() {
                            @Override
                            public Integer call(Throwable throwable, Integer integer) {
                                // Logs every error, including ones that will not be retried.
                                Logger.d(throwable.toString());

                                // integer 为 range操作符 得到的数字，若 大于了 上面设定的retryCount
                                // 代表网络请求已经失败了 retryCount 次了，此时不在重试
                                if (integer > retryCount) {
                                    return -1;
                                }

                                if(throwable instanceof SocketTimeoutException
                                    || throwable instanceof ConnectTimeoutException
                                    || throwable instanceof RetryableApiException){
                                    return 100;
                                } else if(throwable instanceof TokenInvalideException){
                                    return 1;
                                } else{
                                    return -1;
                                }
                            }
                        })
                .flatMap(new Func1<Integer, Observable<? extends Long>>() {
                    @Override
                    public Observable<? extends Long> call(Integer result) {
                        return onException(observable, result);
                    }
                });
    }

    protected Observable<? extends Long> onException(final Observable<? extends Throwable> observable, long retryFlag) {
        // For -1 the error stream is flat-mapped so each throwable it emits becomes an error that
        // ends the retrying.
        if (retryFlag == -1) {
            return observable.flatMap(new Func1<Throwable, Observable<Long>>() {
                @Override
                public Observable<Long> call(Throwable throwable) {
                    return Observable.error(throwable);
                }
            });
        } else {
            // Emits once after retryInterval seconds, which resubscribes the source.
            return Observable.timer(retryInterval, TimeUnit.SECONDS);
        }
    }
}
