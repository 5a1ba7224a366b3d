/*
 * Drives retryWhen by numbering each upstream failure from 1 and handing the number to
 * DelayForRetryFunc. DelayForRetryFunc either waits delaySeconds before a resubscribe or ends the
 * stream with UnknowWifiException.
 */
package com.draradex.configlib.help;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * 重连机制 用于 {@link WifiConnectHelper#scanWifiWithRetry(boolean, boolean, int, int, int)}
 */
class RetryWithDelay implements Func1<Observable<? extends Throwable>, Observable<?>> {

    final WifiConnectHelper owner;

    final int maxRetries;
    final boolean shouldRetry;
    final int delaySeconds;


    RetryWithDelay(WifiConnectHelper owner, int maxRetries, boolean shouldRetry, int delaySeconds) {
        this.owner = owner;
        this.maxRetries = maxRetries;
        this.shouldRetry = shouldRetry;
        this.delaySeconds = delaySeconds;
    }

    /**
     * Zipping with range(1, maxRetries + 1) numbers the failures. Example: maxRetries 3 gives
     * failures 1 to 3, each of which delays and retries, while the fourth maps to the error.
     */
    @Override
    public Observable<?> call(Observable<? extends Throwable> attempts) {
        // 为每次错误编号, 从1开始
        return attempts
                .zipWith(Observable.range(1, maxRetries + 1), new AttemptZipFunc())
                .flatMap(new DelayForRetryFunc(this));
    }

    /**
     * Drops the throwable and keeps only its number, so an error of any type counts as a retry
     * attempt.
     */
    private static class AttemptZipFunc implements Func2<Throwable, Integer, Integer> {
        @Override
        public Integer call(Throwable throwable, Integer i) {
            return i;
        }
    }
}
