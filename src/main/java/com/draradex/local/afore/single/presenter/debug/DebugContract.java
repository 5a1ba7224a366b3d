/*
 * Callbacks for one debug send, in this order: prepare, then onResult or onError, then complete.
 */
package com.draradex.local.afore.single.presenter.debug;

public interface DebugContract {

    interface DebugCallback {
        void prepare();

        void onResult(String content);

        void onError(String error);

        void complete();
    }
}
