/*
 * Holds a context and an optional view. Callers check isViewAttached before using getView, since
 * release sets the view back to null.
 */
package com.draradex.localControl.invt_ble.presenter;

import android.content.Context;

/**
 * A presenter with the view it reports to, attached until it is released.
 */
public abstract class BasePresenter<V> {
    private final Context context;
    private V view;

    public BasePresenter(Context context) {
        this.context = context;
    }

    /**
     * Replaces any view already attached.
     */
    public void attachView(V view) {
        this.view = view;
    }

    public V getView() {
        return view;
    }

    public boolean isViewAttached() {
        return view != null;
    }

    public Context getContext() {
        return context;
    }

    public void release() {
        view = null;
    }
}
