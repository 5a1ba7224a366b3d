/*
 * Shows a progress dialog fragment while the upstream runs and hides it only when the stream
 * terminates or is unsubscribed, so it stays up across every emitted item. Each call() creates one
 * dialog that is shared by all subscriptions to the returned Observable. Emissions are moved to
 * the main thread, and the chain is cut off when the activity reaches DESTROY.
 */
package com.draradex.configlib.rxjava.transformer;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.renneto.dialog.ProgressFragDialog;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

/**
 * 显示加载框
 *
 * @param <T>
 */
public class ProgressDialogOnlyTransformer<T> implements Observable.Transformer<T, T> {

    private AbstractActivity activity;

    public ProgressDialogOnlyTransformer(AbstractActivity activity) {
        this.activity = activity;
    }


    @Override
    public Observable<T> call(Observable<T> tObservable) {
        final ProgressFragDialog progressDialog = new ProgressFragDialog();

        return tObservable
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        progressDialog.showDialogSafely(activity.getSupportFragmentManager(), "FragmentDialog");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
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
