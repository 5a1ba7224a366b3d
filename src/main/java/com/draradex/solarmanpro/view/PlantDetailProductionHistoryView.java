/*
 * Card for production over a period. initView shows "--" until update replaces it with the period
 * string built from the start and end dates.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;

import com.draradex.solarmanpro.bean.plant.PlantRegionBean;

import com.draradex.solarmanbusiness.R;
import com.draradex.solarmanpro.base.AbsCardLayout;

/**
 * The production of the plant over a period.
 */
public class PlantDetailProductionHistoryView extends AbsCardLayout {

    public PlantDetailProductionHistoryView(Context context) {
        super(context, R.string.solarmanpro_card_production_history);
    }

    public void initView() {
        show("--");
    }

    public void update(String startDate, String endDate, long dateParam, PlantRegionBean plantRegionBean) {
        // The dates are formatted exactly as given, so callers must pass them already as display
        // text.
        show(getResources().getString(R.string.solarmanpro_card_period, startDate, endDate));
    }
}
