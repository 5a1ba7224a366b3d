/*
 * Runs a callback with the stored tag each time the wrapped Observable is subscribed, and moves
 * the subscription onto the Android main thread.
 */
package com.draradex.configlib.rxjava.transformer;

import com.draradex.basecomponent.activity.AbstractActivity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

public class ActionTransformer<T> implements Observable.Transformer<T, T> {

    private AbstractActivity activity;
    private String tag;
    /**
     * Called without a null check, so it must be non-null whenever the result is subscribed.
     */
    private Callback2 callback;


    public interface Callback2 {
        void onEvent(String tag);
    }

    public ActionTransformer(AbstractActivity activity, Callback2 callback, String tag) {
        this.activity = activity;
        this.callback = callback;
        this.tag = tag;
    }


    @Override
    public Observable<T> call(Observable<T> observable) {
        // subscribeOn is applied after doOnSubscribe, so the subscribe call, and with it the
        // callback, runs on the main thread.
        return observable.doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        callback.onEvent(tag);
                    }
                }
        ).subscribeOn(AndroidSchedulers.mainThread());
    }
}
