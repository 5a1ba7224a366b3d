/*
 * Shows the plant's present load from the real-time bean beside its total consumption from the
 * cumulative bean, using the shared now/total string.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;

import com.draradex.solarmanpro.okhttp.retBean.PlantCumulativeElecInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantRealTimeRetBean;

import com.draradex.solarmanbusiness.R;
import com.draradex.solarmanpro.base.AbsCardLayout;

/**
 * The load of the plant now and its consumption in total.
 */
public class PlantDetailConsumeView extends AbsCardLayout {

    public PlantDetailConsumeView(Context context) {
        super(context, R.string.solarmanpro_card_consume);
    }

    public void update(PlantCumulativeElecInfoRetBean cumulative, PlantRealTimeRetBean realTime) {
        // A null bean gives 0, not "--", so missing data reads as zero consumption.
        show(getResources().getString(R.string.solarmanpro_card_now_total, realTime == null ? 0 : realTime.getUsePower(),
                cumulative == null ? 0 : cumulative.getUseTotal()));
    }
}
