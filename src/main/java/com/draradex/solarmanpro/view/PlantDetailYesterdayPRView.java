/*
 * Shows yesterday's generation from the real-time bean in the kWh energy string, or "--" when no
 * bean has arrived.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;

import com.draradex.solarmanpro.okhttp.retBean.PlantRealTimeRetBean;

import com.draradex.solarmanbusiness.R;
import com.draradex.solarmanpro.base.AbsCardLayout;

/**
 * What the plant produced yesterday.
 */
public class PlantDetailYesterdayPRView extends AbsCardLayout {

    public PlantDetailYesterdayPRView(Context context) {
        super(context, R.string.solarmanpro_card_yesterday);
    }

    public void update(PlantRealTimeRetBean bean) {
        // Unlike the totals cards, a missing bean gives "--" here instead of 0.
        show(bean == null ? "--" : getResources().getString(R.string.solarmanpro_energy_kwh, bean.getGenerationYesterday()));
    }
}
