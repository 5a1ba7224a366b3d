/*
 * MTU callback that renames the library's onSetMTUFailure hook to onSetMtuFailure and forwards the
 * exception unchanged to the subclass.
 */
package com.draradex.bledccomponent.callback;

import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.exception.BleException;

/**
 * The connect screen's MTU callback.
 */
public abstract class MtuCallback extends BleMtuChangedCallback {

    public abstract void onSetMtuFailure(BleException exception);

    @Override
    public void onSetMTUFailure(BleException exception) {
        onSetMtuFailure(exception);
    }
}
