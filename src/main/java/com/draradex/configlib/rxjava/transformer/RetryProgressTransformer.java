/*
 * Combines the progress dialog with RetryHandler. The dialog is shown on subscription, and
 * retryWhen resubscribes after a TimeoutException up to retryCount times with no delay. The dialog
 * is hidden on the first item, on termination, on unsubscription or when the activity is
 * destroyed. One dialog instance per call() is shared by all the hooks, and the isDialogShowing
 * checks keep repeated dismissals from doing anything.
 */
package com.draradex.configlib.rxjava.transformer;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.renneto.dialog.ProgressFragDialog;
import com.draradex.configlib.rxjava.retryfun.RetryHandler;
import com.draradex.configlib.utils.AndroidVersionUtils;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 显示加载框，失败时重试
 *
 * @param <T>
 */
public class RetryProgressTransformer<T> implements Observable.Transformer<T, T> {

    private AbstractActivity activity;
    protected int retryCount;

    public RetryProgressTransformer(AbstractActivity activity) {
        this.activity = activity;
        // One retry by default: RetryHandler's range yields attempts 1 and 2, so a second timeout
        // is passed on as an error.
        this.retryCount = 1;
    }

    public RetryProgressTransformer(AbstractActivity activity, int retryCount) {
        this.activity = activity;
        this.retryCount = retryCount;
    }


    @Override
    public Observable<T> call(Observable<T> tObservable) {
        final ProgressFragDialog progressDialog = new ProgressFragDialog();

        return tObservable
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // When AndroidVersionUtils.isLowVersion() is true, the dialog is never
                        // shown, but retries and dismissal checks still run.
                        if (AndroidVersionUtils.isLowVersion()) {
                            return;
                        }
                        progressDialog.showDialogSafely(activity.getSupportFragmentManager(), "FragmentDialog");
                    }
                })
                .retryWhen(new RetryHandler(retryCount, activity))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(new Action1<T>() {
                    @Override
                    public void call(T t) {
                        if (progressDialog == null) {
                            return;
                        }
                        // Only the first item dismisses the dialog; later items find it no longer
                        // showing.
                        if (progressDialog.isDialogShowing()) {
                            progressDialog.dismissAllowingStateLoss();
                        }
                    }
                })
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        if (progressDialog == null) {
                            return;
                        }
                        if (progressDialog.isDialogShowing()) {
                            progressDialog.dismissAllowingStateLoss();
                        }
                    }
                })
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (progressDialog.isDialogShowing()) {
                            progressDialog.dismissAllowingStateLoss();
                        }
                    }
                })
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
    }
}
