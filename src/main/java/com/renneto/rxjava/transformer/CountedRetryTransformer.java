/*
 * Retries a failing source a fixed number of times with a fixed pause, whatever the error type.
 * Each error is paired with a count from range. Counts up to maxRetries wait and resubscribe, and
 * the count just past the limit passes the error on.
 */
package com.renneto.rxjava.transformer;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class CountedRetryTransformer<T> implements Observable.Transformer<T, T> {

    /**
     * The defaults are 37 retries, 5 seconds apart. The delay default also replaces any delay that
     * is zero or negative.
     */
    private final int defaultDelay = 5;
    private final int defaultMaxRetries = 37;
    private int delaySeconds;
    private int maxRetries;

    public CountedRetryTransformer() {
        delaySeconds = defaultDelay;
        maxRetries = defaultMaxRetries;
    }

    /**
     * The arguments go retries first, then delay, which is the reverse of RetryWithDelay's
     * constructor.
     */
    public CountedRetryTransformer(int maxRetries, int delaySeconds) {
        this.delaySeconds = delaySeconds;
        this.maxRetries = maxRetries;
    }

    @Override
    public Observable<T> call(Observable<T> source) {

        return source
                .retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
                    @Override
                    public Observable<?> call(final Observable<? extends Throwable> errors) {

                        return errors.zipWith(
                                Observable.range(1, maxRetries + 1),
                                new Func2<Throwable, Integer, Integer>() {
                                    @Override
                                    public Integer call(Throwable throwable, Integer i) {
                                        return i;
                                    }
                                }).flatMap(new Func1<Integer, Observable<Long>>() {
                            @Override
                            public Observable<Long> call(final Integer i) {
                                // With maxRetries 2 the counts are 1, 2 and 3: the first two
                                // errors each wait and retry, and the third takes this branch.
                                // With maxRetries 0 the very first error takes it.
                                if (i == - 1 || i > maxRetries) {
                                    return errors.flatMap(new Func1<Throwable, Observable<Long>>() {
                                        @Override
                                        public Observable<Long> call(Throwable throwable) {
                                            return Observable.error(throwable);
                                        }
                                    });
                                } else {
                                    // The timer's value is delivered on the Android main thread,
                                    // and that emission is what makes retryWhen resubscribe.
                                    return Observable.timer(delaySeconds > 0 ? delaySeconds : defaultDelay, TimeUnit.SECONDS).observeOn
                                            (rx.android.schedulers.AndroidSchedulers.mainThread());
                                }
                            }
                        });
                    }
                });
    }
}
