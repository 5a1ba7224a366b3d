/*
 * Hands a hex frame from the debug screen to a register model on a Wi-Fi link. It turns the reply,
 * or the lack of one, into callback calls. The callback set through setCallback is the only state
 * that changes. release clears it, so later replies go nowhere, and closes the link.
 */
package com.draradex.local.afore.single.presenter.debug;

import android.app.Activity;

import com.draradex.local.afore.single.R;
import com.draradex.local.syw.base.model.RegisterModel;
import com.draradex.regerabusinesskit.model.link.WifiLink;

/**
 * Sends an order (a frame, hex) to the inverter through the collector's access point and reports the reply.
 */
public class DebugPresenter {
    private final Activity activity;
    /**
     * The frame is not AT, so send decodes the order as hex bytes. The empty serial plays no part
     * in such a raw send.
     */
    private final RegisterModel model = new RegisterModel(new WifiLink(), RegisterModel.Frame.AFORE_1E0B, "");
    private DebugContract.DebugCallback callback;

    public DebugPresenter(Activity activity, String device) {
        this.activity = activity;
    }

    public void setCallback(DebugContract.DebugCallback callback) {
        this.callback = callback;
    }

    public void sendOrder(String order) {
        // Without a callback nothing is sent at all.
        if (callback == null) {
            return;
        }
        callback.prepare();
        model.send(order, reply -> {
            // Checked again, since release may have cleared the callback while the frame was in
            // flight.
            if (callback == null) {
                return;
            }
            if (reply == null) {
                callback.onError(activity.getString(R.string.local_no_reply));
            } else {
                callback.onResult(reply);
            }
            callback.complete();
        });
    }

    public void release() {
        callback = null;
        model.release();
    }
}
