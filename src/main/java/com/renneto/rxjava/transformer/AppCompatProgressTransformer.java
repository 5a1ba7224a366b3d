/*
 * Wraps a request for an AbstractAppCompatActivity. Work is subscribed on the io scheduler, a
 * dialog shows on subscribe and an optional retryWhen policy applies. Results arrive on the main
 * thread, and the dialog is dismissed on end or unsubscription. The stream is also bound to the
 * activity's DESTROY event.
 */
package com.renneto.rxjava.transformer;

import com.renneto.base.AbstractAppCompatActivity;
import com.renneto.dialog.ProgressFragDialog;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.Observable;
import rx.functions.Func1;

class AppCompatProgressTransformer implements Observable.Transformer {

    final boolean showProgress;

    final ProgressFragDialog dialog;

    final AbstractAppCompatActivity activity;

    final Func1 retryFunction;

    AppCompatProgressTransformer(boolean showProgress, ProgressFragDialog dialog, AbstractAppCompatActivity activity, Func1 retryFunction) {
        this.showProgress = showProgress;
        this.dialog = dialog;
        this.activity = activity;
        this.retryFunction = retryFunction;
    }

    /**
     * This is the raw Transformer entry point. It forwards to the typed overload, so element types
     * get no compile-time check.
     */
    @Override
    public Object call(Object source) {
        return call((Observable) source);
    }

    public Observable call(Observable observable) {

        // The show action sits above retryWhen, so each resubscription runs it again. The dismiss
        // actions below only fire once the whole retried stream ends.
        Observable o = observable
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(new AppCompatProgressShowAction(this))
                .doOnUnsubscribe(new rx.functions.Action0() {
                    @Override
                    public void call() {
                    }
                });

        if (retryFunction != null) { // 添加 retry 操作
            o = o.retryWhen(retryFunction);
        }

        o = o.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doAfterTerminate(new AppCompatProgressDismissAction(this))
                .doOnUnsubscribe(new AppCompatProgressDismissAction(this))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));

        return o;
    }
}
