package com.draradex.solarmanpro.view;

import android.content.Context;
import android.widget.TextView;

import com.draradex.solarmanpro.okhttp.retBean.PlantRealTimeRetBean;

import com.draradex.solarmanbusiness.R;
import com.draradex.solarmanpro.base.AbsFrameLayout;

/**
 * What the plant produced yesterday.
 */
public class PlantDetailYesterdayPRView extends AbsFrameLayout {

    public PlantDetailYesterdayPRView(Context context) {
        super(context, null, R.layout.solarmanpro_card_layout);
        ((TextView) findViewById(R.id.tvCardTitle)).setText(R.string.solarmanpro_card_yesterday);
    }

    public void update(PlantRealTimeRetBean bean) {
        show(bean == null ? "--" : getResources().getString(R.string.solarmanpro_energy_kwh, bean.getGenerationYesterday()));
    }

    private void show(String content) {
        ((TextView) findViewById(R.id.tvCardContent)).setText(content);
    }
}
