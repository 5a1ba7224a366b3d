package com.draradex.solarmanpro.view;

import android.content.Context;
import android.widget.TextView;

import com.draradex.solarmanpro.bean.plant.PlantRegionBean;

import com.draradex.solarmanbusiness.R;
import com.draradex.solarmanpro.base.AbsFrameLayout;

/**
 * The production of the plant over a period.
 */
public class PlantDetailProductionHistoryView extends AbsFrameLayout {

    public PlantDetailProductionHistoryView(Context context) {
        super(context, null, R.layout.solarmanpro_card_layout);
        ((TextView) findViewById(R.id.tvCardTitle)).setText(R.string.solarmanpro_card_production_history);
    }

    public void initView() {
        show("--");
    }

    public void update(String startDate, String endDate, long dateParam, PlantRegionBean plantRegionBean) {
        show(getResources().getString(R.string.solarmanpro_card_period, startDate, endDate));
    }

    private void show(String content) {
        ((TextView) findViewById(R.id.tvCardContent)).setText(content);
    }
}
