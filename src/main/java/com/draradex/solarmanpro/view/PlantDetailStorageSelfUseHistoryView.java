/*
 * Card for the storage plant's self-use over a period, titled with its own storage string.
 * initView shows "--", and update replaces it with the start and end dates.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;

import com.draradex.solarmanpro.bean.plant.PlantRegionBean;

import com.draradex.solarmanbusiness.R;
import com.draradex.solarmanpro.base.AbsCardLayout;

/**
 * How much of its production the storage plant used itself over a period.
 */
public class PlantDetailStorageSelfUseHistoryView extends AbsCardLayout {

    public PlantDetailStorageSelfUseHistoryView(Context context) {
        super(context, R.string.solarmanpro_card_storage_self_use_history);
    }

    public void initView() {
        show("--");
    }

    public void update(String startDate, String endDate, long dateParam, PlantRegionBean plantRegionBean) {
        // The dates go into the shared period string unchanged, in the same format as the other
        // period cards.
        show(getResources().getString(R.string.solarmanpro_card_period, startDate, endDate));
    }
}
