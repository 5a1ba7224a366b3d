package com.draradex.solarmanpro.view;

import android.content.Context;
import android.widget.TextView;

import com.draradex.solarmanpro.okhttp.retBean.PlantCumulativeElecInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantRealTimeRetBean;

import com.draradex.solarmanbusiness.R;
import com.draradex.solarmanpro.base.AbsFrameLayout;

/**
 * The grid power now, and the energy fed in and bought in total.
 */
public class PlantDetailGridView extends AbsFrameLayout {

    public PlantDetailGridView(Context context) {
        super(context, null, R.layout.solarmanpro_card_layout);
        ((TextView) findViewById(R.id.tvCardTitle)).setText(R.string.solarmanpro_card_grid);
    }

    public void update(PlantCumulativeElecInfoRetBean cumulative, PlantRealTimeRetBean realTime) {
        show(getResources().getString(R.string.solarmanpro_card_in_out, realTime == null ? 0 : realTime.getGridPower(),
                cumulative == null ? 0 : cumulative.getGridTotal(), cumulative == null ? 0 : cumulative.getBuyTotal()));
    }

    private void show(String content) {
        ((TextView) findViewById(R.id.tvCardContent)).setText(content);
    }
}
