/*
 * Shows generation power now from the real-time bean and total generation from the cumulative
 * bean. It uses the same now/total string as the consumption card.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;

import com.draradex.solarmanpro.okhttp.retBean.PlantCumulativeElecInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantRealTimeRetBean;

import com.draradex.solarmanbusiness.R;
import com.draradex.solarmanpro.base.AbsCardLayout;

/**
 * The production of the plant now and in total.
 */
public class PlantDetailProductionView extends AbsCardLayout {

    public PlantDetailProductionView(Context context) {
        super(context, R.string.solarmanpro_card_production);
    }

    public void update(PlantCumulativeElecInfoRetBean cumulative, PlantRealTimeRetBean realTime, String energyUnitType) {
        // A missing bean shows 0 in its slot rather than "--".
        show(getResources().getString(R.string.solarmanpro_card_now_total, realTime == null ? 0 : realTime.getGenerationPower(),
                cumulative == null ? 0 : cumulative.getGenerationTotal()));
    }
}
