/*
 * Reuses the inherited editor routing and sequential writes and only swaps the frame, so each
 * write carries its start address before the values.
 */
package com.draradex.local.afore.three.presenter.write;

import android.content.Context;

import com.draradex.local.syw.base.model.RegisterModel;

/**
 * Writes the 1E05 inverter's items (its frames carry the start address and the words).
 */
public class WritePresenter extends com.draradex.local.afore.single.presenter.write.WritePresenter {

    public WritePresenter(Context context) {
        super(context, RegisterModel.Frame.AFORE_1E05);
    }
}
