package com.draradex.solarmanpro.view;

import android.content.Context;
import android.widget.TextView;

import com.draradex.solarmanpro.okhttp.retBean.PlantCumulativeElecInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantRealTimeRetBean;

import com.draradex.solarmanbusiness.R;
import com.draradex.solarmanpro.base.AbsFrameLayout;

/**
 * The money the plant has earned in total, in its currency.
 */
public class PlantDetailSaveEnergyView extends AbsFrameLayout {

    public PlantDetailSaveEnergyView(Context context) {
        super(context, null, R.layout.solarmanpro_card_layout);
        ((TextView) findViewById(R.id.tvCardTitle)).setText(R.string.solarmanpro_card_save_energy);
    }

    public void update(PlantCumulativeElecInfoRetBean cumulative, PlantRealTimeRetBean realTime, String moneyUnitType) {
        show(cumulative == null ? "--" : String.format("%.2f %s", cumulative.getIncomeTotal(), moneyUnitType == null ? "" : moneyUnitType));
    }

    private void show(String content) {
        ((TextView) findViewById(R.id.tvCardContent)).setText(content);
    }
}
