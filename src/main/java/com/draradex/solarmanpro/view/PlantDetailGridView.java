/*
 * Shows grid power now from the real-time bean. From the cumulative bean it shows the totals fed
 * into and bought from the grid, using the in/out string.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;

import com.draradex.solarmanpro.okhttp.retBean.PlantCumulativeElecInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantRealTimeRetBean;

import com.draradex.solarmanbusiness.R;
import com.draradex.solarmanpro.base.AbsCardLayout;

/**
 * The grid power now, and the energy fed in and bought in total.
 */
public class PlantDetailGridView extends AbsCardLayout {

    public PlantDetailGridView(Context context) {
        super(context, R.string.solarmanpro_card_grid);
    }

    public void update(PlantCumulativeElecInfoRetBean cumulative, PlantRealTimeRetBean realTime) {
        // Either bean may be null. Each missing value becomes 0 while the values from the other
        // bean stay filled in.
        show(getResources().getString(R.string.solarmanpro_card_in_out, realTime == null ? 0 : realTime.getGridPower(),
                cumulative == null ? 0 : cumulative.getGridTotal(), cumulative == null ? 0 : cumulative.getBuyTotal()));
    }
}
