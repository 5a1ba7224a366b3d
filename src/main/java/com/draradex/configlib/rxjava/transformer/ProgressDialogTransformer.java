/*
 * Shows a progress dialog fragment on subscription and hides it as soon as the first item arrives
 * on the main thread. Termination, unsubscription and activity DESTROY serve as fallbacks for
 * streams that never emit. All four hooks close the one dialog instance created in call(), and
 * each checks isDialogShowing, so later hooks do nothing once it is gone. With several items, only
 * the wait for the first one is covered by the dialog.
 */
package com.draradex.configlib.rxjava.transformer;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.renneto.dialog.ProgressFragDialog;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 显示加载框
 *
 * @param <T>
 */
public class ProgressDialogTransformer<T> implements Observable.Transformer<T, T> {

    private AbstractActivity activity;

    public ProgressDialogTransformer(AbstractActivity activity) {
        this.activity = activity;
    }


    @Override
    public Observable<T> call(Observable<T> tObservable) {
        final ProgressFragDialog progressDialog = new ProgressFragDialog();

        return tObservable
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Runs on the subscribing thread before the upstream starts.
                        progressDialog.showDialogSafely(activity.getSupportFragmentManager(), "FragmentDialog");
                    }
                })
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(new Action1<T>() {
                    @Override
                    public void call(T t) {
                        if (progressDialog == null) {
                            return;
                        }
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
