/*
 * Shows the checked collector's serial number and its signal strength in one card. init must run
 * before update, because update formats the serial number that init stored.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;

import com.draradex.solarmanpro.okhttp.retBean.CommQualityCheckInfoRetBean;

import com.draradex.solarmanbusiness.R;
import com.draradex.solarmanpro.base.AbsCardLayout;

/**
 * The checked collector and its signal.
 */
public class CommQualityCheckBaseInfoView extends AbsCardLayout {
    /**
     * Kept from init so that each later update can show it again next to the new signal value.
     */
    private String collectorSn;

    public CommQualityCheckBaseInfoView(Context context) {
        super(context, R.string.solarmanpro_card_comm_base);
    }

    public void init(String collectorSn) {
        this.collectorSn = collectorSn;
    }

    public void update(CommQualityCheckInfoRetBean bean) {
        // With a null bean the signal slot reads "--", but the serial number is still filled in.
        show(getResources().getString(R.string.solarmanpro_card_comm_base_content, collectorSn, bean == null ? "--" : bean.getSignalStrength()));
    }
}
