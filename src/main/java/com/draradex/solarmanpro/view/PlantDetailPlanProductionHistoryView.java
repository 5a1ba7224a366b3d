/*
 * Card for planned production from a start date. initView sets "--", and update fills the period
 * string with the start date and "--" as its end.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;

import com.draradex.solarmanpro.bean.plant.PlantRegionBean;

import com.draradex.solarmanbusiness.R;
import com.draradex.solarmanpro.base.AbsCardLayout;

/**
 * The planned production of the plant from a date.
 */
public class PlantDetailPlanProductionHistoryView extends AbsCardLayout {

    public PlantDetailPlanProductionHistoryView(Context context) {
        super(context, R.string.solarmanpro_card_plan_production_history);
    }

    public void initView() {
        show("--");
    }

    public void update(String startDate, long dateParam, PlantRegionBean plantRegionBean) {
        // The end slot of the period is always "--" here, whatever dates are passed.
        show(getResources().getString(R.string.solarmanpro_card_period, startDate, "--"));
    }
}
