/*
 * Wraps an API observable so that it runs on the io scheduler and delivers results on the Android
 * main thread, can show a progress dialog while it runs, can retry through retryWhen, and ends
 * when the activity reaches DESTROY. The dialog is shown when the subscription starts and is
 * dismissed either after onCompleted or onError, or on unsubscribe. There are two parallel sets of
 * overloads, one for each activity base class. In each set, the shorter overloads default to
 * showing the dialog and to a TokenInvalidRetryFun built from the activity.
 */
package com.renneto.rxjava.transformer;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.renneto.base.AbstractAppCompatActivity;
import com.renneto.dialog.ProgressFragDialog;
import com.renneto.rxjava.retryfun.TokenInvalidRetryFun;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ApiTransformer {


    /**
     * Shows the progress dialog and retries through a TokenInvalidRetryFun created for this
     * activity.
     */
    public static <T> Observable.Transformer<T, T> apiTransformer(final AbstractActivity activity) {
        return apiTransformer(activity, true, new TokenInvalidRetryFun(activity));
    }

    public static <T> Observable.Transformer<T, T> apiTransformer(final AbstractActivity activity, boolean isShowDialog) {
        return apiTransformer(activity, isShowDialog, new TokenInvalidRetryFun(activity));
    }

    /**
     * Full form that the shorter overloads delegate to. A null retryfun leaves out retryWhen, so
     * any error goes straight downstream.
     */
    public static <T> Observable.Transformer<T, T> apiTransformer(final AbstractActivity activity, final boolean isShowDialog, final Func1<Observable<? extends Throwable>, Observable<?>> retryfun) {
        // The dialog is created once, when the transformer is built, not once per subscription.
        // Every observable composed with the same returned transformer shows and dismisses this
        // one instance.
        final ProgressFragDialog dialog = new ProgressFragDialog();
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> tObservable) {
                // doOnSubscribe sits below subscribeOn, so its action runs on the thread that
                // subscribes, not on io. Callers must subscribe from the main thread for the
                // dialog to be shown there.
                Observable<T> observable = tObservable
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                // When isShowDialog is false, nothing is shown here and both
                                // dismiss actions below are skipped. The dialog is added to the
                                // activity's fragment manager with the tag "FragmentDialog".
                                if (isShowDialog) {
                                    // show progress bar
                                    dialog.showDialogSafely(activity.getSupportFragmentManager(), "FragmentDialog");
                                }
                            }
                        })
                        .doOnUnsubscribe(new Action0() {
                            @Override
                            public void call() {
                                // on UI thread
                            }
                        });
                // retryWhen wraps everything above it, so each retry resubscribes through
                // doOnSubscribe and calls showDialogSafely again on the same dialog.
                if (retryfun != null) {
                    observable = observable.retryWhen(retryfun);
                }
                // observeOn comes before doAfterTerminate so the dismissal runs on the main
                // thread. doAfterTerminate fires only on onCompleted or onError; an unsubscribe,
                // such as the one the DESTROY binding below causes, dismisses through doOnUnsubscribe.
                return observable.observeOn(AndroidSchedulers.mainThread())
                        .doAfterTerminate(new Action0() {
                            @Override
                            public void call() {
                                // dialog is a final local that is assigned above, so it is never
                                // null here and only isShowDialog decides.
                                if (isShowDialog && dialog != null) {
                                    //hideDialog progress bar
                                    dialog.dismissAllowingStateLoss();
                                }
                            }
                        }).doOnUnsubscribe(new Action0() {
                            @Override
                            public void call() {
                                // After a normal onCompleted or onError, the unsubscribe that
                                // follows can also reach this action, so dismissAllowingStateLoss
                                // may be called twice for one subscription.
                                if (isShowDialog && dialog != null) {
                                    dialog.dismissAllowingStateLoss();
                                }
                            }
                        }).compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
            }
        };
    }

    /**
     * Same behaviour as the AbstractActivity overloads, for activities that extend
     * AbstractAppCompatActivity. The body below mirrors the one above step for step, so a change
     * to one needs the same change in the other.
     */
    public static <T> Observable.Transformer<T, T> apiTransformer(final AbstractAppCompatActivity activity) {
        return apiTransformer(activity, true, new TokenInvalidRetryFun(activity));
    }

    public static <T> Observable.Transformer<T, T> apiTransformer(final AbstractAppCompatActivity activity, boolean isShowDialog) {
        return apiTransformer(activity, isShowDialog, new TokenInvalidRetryFun(activity));
    }

    public static <T> Observable.Transformer<T, T> apiTransformer(final AbstractAppCompatActivity activity, final boolean isShowDialog, final Func1<Observable<? extends Throwable>, Observable<?>> retryfun) {
        // As above, one dialog is shared by every observable composed with the returned
        // transformer.
        final ProgressFragDialog dialog = new ProgressFragDialog();
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> tObservable) {
                Observable<T> observable = tObservable
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                if (isShowDialog) {
                                    // show progress bar
                                    dialog.showDialogSafely(activity.getSupportFragmentManager(), "FragmentDialog");
                                }
                            }
                        })
                        .doOnUnsubscribe(new Action0() {
                            @Override
                            public void call() {
                                // on UI thread
                            }
                        });
                // A null retryfun skips retrying, exactly as in the AbstractActivity version.
                if (retryfun != null) {
                    observable = observable.retryWhen(retryfun);
                }
                return observable.observeOn(AndroidSchedulers.mainThread())
                        .doAfterTerminate(new Action0() {
                            @Override
                            public void call() {
                                if (isShowDialog && dialog != null) {
                                    //hideDialog progress bar
                                    dialog.dismissAllowingStateLoss();
                                }
                            }
                        }).doOnUnsubscribe(new Action0() {
                            @Override
                            public void call() {
                                if (isShowDialog && dialog != null) {
                                    dialog.dismissAllowingStateLoss();
                                }
                            }
                        }).compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
            }
        };
    }
}
