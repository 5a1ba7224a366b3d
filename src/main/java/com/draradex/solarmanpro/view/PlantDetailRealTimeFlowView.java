/*
 * Shows the plant's four power flows in one card: generation or PV, load, grid and battery. The
 * values come from the storage flow bean when there is one, and from the real-time bean otherwise.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;

import com.draradex.solarmanpro.okhttp.retBean.PlantRealTimeRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantStorageFlowInfoRetBean;

import com.draradex.solarmanbusiness.R;
import com.draradex.solarmanpro.base.AbsCardLayout;

/**
 * The power flows of the plant now: production, load, grid and battery.
 */
public class PlantDetailRealTimeFlowView extends AbsCardLayout {

    public PlantDetailRealTimeFlowView(Context context) {
        super(context, R.string.solarmanpro_card_flow);
    }

    public void update(String plantGridType, PlantRealTimeRetBean bean) {
        // Without a real-time bean the whole card reads "--", unlike the detail cards, which fill
        // in 0.
        show(bean == null ? "--" : getResources().getString(R.string.solarmanpro_card_flow_content, bean.getGenerationPower(), bean.getUsePower(),
                bean.getGridPower(), bean.getBatteryPower()));
    }

    public void update(String plantGridType, PlantRealTimeRetBean bean, PlantStorageFlowInfoRetBean storageBean) {
        // The three-argument form falls back to the two-argument one when no storage bean arrived,
        // so a call with both beans missing still ends in "--".
        if (storageBean == null) {
            update(plantGridType, bean);
            return;
        }
        show(getResources().getString(R.string.solarmanpro_card_flow_content, storageBean.getPvPower(), storageBean.getLoadPower(),
                storageBean.getGridPower(), storageBean.getBatteryPower()));
    }
}
