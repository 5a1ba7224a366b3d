/*
 * Fills one card with four numbers from two beans. Battery power and state of charge come from the
 * real-time bean, and total charged and discharged energy come from the cumulative bean.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;

import com.draradex.solarmanpro.okhttp.retBean.PlantCumulativeElecInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantRealTimeRetBean;

import com.draradex.solarmanbusiness.R;
import com.draradex.solarmanpro.base.AbsCardLayout;

/**
 * The power and charge of the battery now, and the energy charged and discharged in total.
 */
public class PlantDetailBatteryView extends AbsCardLayout {

    public PlantDetailBatteryView(Context context) {
        super(context, R.string.solarmanpro_card_battery);
    }

    public void update(PlantCumulativeElecInfoRetBean cumulative, PlantRealTimeRetBean realTime) {
        // Each bean is checked on its own. A missing real-time bean still shows the totals, and
        // puts 0 in the two slots it would fill.
        show(getResources().getString(R.string.solarmanpro_card_battery_content, realTime == null ? 0 : realTime.getBatteryPower(),
                realTime == null ? 0 : realTime.getBatterySoc(), cumulative == null ? 0 : cumulative.getChargeTotal(),
                cumulative == null ? 0 : cumulative.getDischargeTotal()));
    }
}
