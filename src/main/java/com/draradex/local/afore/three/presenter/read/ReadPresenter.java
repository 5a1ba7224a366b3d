/*
 * Reuses the whole read flow and only swaps the frame, so reply words are placed by absolute
 * register address.
 */
package com.draradex.local.afore.three.presenter.read;

import android.content.Context;

import com.draradex.local.syw.base.model.RegisterModel;

/**
 * Reads the 1E05 inverter's items (its frames give the block of registers from 0000).
 */
public class ReadPresenter extends com.draradex.local.afore.single.presenter.read.ReadPresenter {

    public ReadPresenter(Context context) {
        super(RegisterModel.Frame.AFORE_1E05);
    }
}
