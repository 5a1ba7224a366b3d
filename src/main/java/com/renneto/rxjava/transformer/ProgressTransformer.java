/*
 * Applies the request pipeline for an AbstractActivity. It subscribes on the io thread, shows a
 * dialog on subscribe and applies an optional retryWhen. It then delivers on the main thread,
 * dismisses the dialog on end or unsubscription, and cuts the stream on activity destroy.
 */
package com.renneto.rxjava.transformer;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.renneto.dialog.ProgressFragDialog;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.Observable;
import rx.functions.Func1;

class ProgressTransformer implements Observable.Transformer {

    final boolean showProgress;

    final ProgressFragDialog dialog;

    final AbstractActivity activity;

    final Func1 retryFunction;

    ProgressTransformer(boolean showProgress, ProgressFragDialog dialog, AbstractActivity activity, Func1 retryFunction) {
        this.showProgress = showProgress;
        this.dialog = dialog;
        this.activity = activity;
        this.retryFunction = retryFunction;
    }

    @Override
    public Object call(Object source) {
        return call((Observable) source);
    }

    public Observable call(Observable observable) {

        Observable o = observable
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(new ProgressShowAction(this))
                .doOnUnsubscribe(new rx.functions.Action0() {
                    @Override
                    public void call() {
                    }
                });

        // A null retry function leaves failures unretried. Otherwise it must accept the error
        // stream and return retryWhen's notification stream, which the raw Func1 type does not
        // check.
        if (retryFunction != null) { // 添加 retry 操作
            o = o.retryWhen(retryFunction);
        }

        // doAfterTerminate here runs after results reach the main thread. doOnUnsubscribe covers
        // streams cut by the DESTROY binding or by the subscriber.
        o = o.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doAfterTerminate(new ProgressDismissAction(this))
                .doOnUnsubscribe(new ProgressDismissAction(this))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));

        return o;
    }
}
