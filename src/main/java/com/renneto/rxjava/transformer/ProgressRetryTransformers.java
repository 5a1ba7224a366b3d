/*
 * Factory methods that pair a fresh ProgressFragDialog with a progress-and-retry transformer, in
 * one family for AbstractActivity and one for AbstractAppCompatActivity. The short variants plug
 * in RetryWithBackoff with its defaults of 1 second and 3 retries. The full variants take any
 * retry function, and null turns retrying off.
 */
package com.renneto.rxjava.transformer;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.renneto.base.AbstractAppCompatActivity;
import com.renneto.dialog.ProgressFragDialog;
import com.renneto.rxjava.retryfun.RetryWithBackoff;

import rx.Observable;
import rx.functions.Func1;

public class ProgressRetryTransformers {

    public static <T> Observable.Transformer<T, T> withRetryAndProgress(AbstractActivity activity) {
        return withProgressAndRetry(activity, true, new RetryWithBackoff(activity));
    }

    /**
     * showProgress only toggles the dialog; retrying stays on either way.
     */
    public static <T> Observable.Transformer<T, T> withProgress(AbstractActivity activity, boolean showProgress) {
        return withProgressAndRetry(activity, showProgress, new RetryWithBackoff(activity));
    }

    public static <T> Observable.Transformer<T, T> withProgressAndRetry(AbstractActivity activity, boolean showProgress, Func1<Observable<? extends Throwable>, Observable<?>> retryFunction) {
        // Each call creates its own dialog, so a transformer reused on several streams shares one
        // dialog among them.
        ProgressFragDialog dialog = new ProgressFragDialog();
        // The raw transformer is returned under the caller's element type without a check.
        return new ProgressTransformer(showProgress, dialog, activity, retryFunction);
    }

    public static <T> Observable.Transformer<T, T> withAppCompatRetryAndProgress(AbstractAppCompatActivity activity) {
        return withAppCompatProgressAndRetry(activity, true, new RetryWithBackoff(activity));
    }

    public static <T> Observable.Transformer<T, T> withAppCompatProgress(AbstractAppCompatActivity activity, boolean showProgress) {
        return withAppCompatProgressAndRetry(activity, showProgress, new RetryWithBackoff(activity));
    }

    public static <T> Observable.Transformer<T, T> withAppCompatProgressAndRetry(AbstractAppCompatActivity activity, boolean showProgress, Func1<Observable<? extends Throwable>, Observable<?>> retryFunction) {
        ProgressFragDialog dialog = new ProgressFragDialog();
        return new AppCompatProgressTransformer(showProgress, dialog, activity, retryFunction);
    }

}
