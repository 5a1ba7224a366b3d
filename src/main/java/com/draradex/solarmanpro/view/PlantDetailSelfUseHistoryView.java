package com.draradex.solarmanpro.view;

import android.content.Context;
import android.widget.TextView;

import com.draradex.solarmanpro.bean.plant.PlantRegionBean;

import com.draradex.solarmanbusiness.R;
import com.draradex.solarmanpro.base.AbsFrameLayout;

/**
 * How much of its production the plant used itself over a period.
 */
public class PlantDetailSelfUseHistoryView extends AbsFrameLayout {

    public PlantDetailSelfUseHistoryView(Context context) {
        super(context, null, R.layout.solarmanpro_card_layout);
        ((TextView) findViewById(R.id.tvCardTitle)).setText(R.string.solarmanpro_card_self_use_history);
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
