package com.draradex.solarmanpro.view;

import android.content.Context;
import android.widget.TextView;

import com.draradex.solarmanpro.okhttp.retBean.PlantCumulativeElecInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantRealTimeRetBean;

import com.draradex.solarmanbusiness.R;
import com.draradex.solarmanpro.base.AbsFrameLayout;

/**
 * The power and charge of the battery now, and the energy charged and discharged in total.
 */
public class PlantDetailBatteryView extends AbsFrameLayout {

    public PlantDetailBatteryView(Context context) {
        super(context, null, R.layout.solarmanpro_card_layout);
        ((TextView) findViewById(R.id.tvCardTitle)).setText(R.string.solarmanpro_card_battery);
    }

    public void update(PlantCumulativeElecInfoRetBean cumulative, PlantRealTimeRetBean realTime) {
        show(getResources().getString(R.string.solarmanpro_card_battery_content, realTime == null ? 0 : realTime.getBatteryPower(),
                realTime == null ? 0 : realTime.getBatterySoc(), cumulative == null ? 0 : cumulative.getChargeTotal(),
                cumulative == null ? 0 : cumulative.getDischargeTotal()));
    }

    private void show(String content) {
        ((TextView) findViewById(R.id.tvCardContent)).setText(content);
    }
}
