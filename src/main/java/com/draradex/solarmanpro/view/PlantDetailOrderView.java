package com.draradex.solarmanpro.view;

import android.content.Context;
import android.widget.TextView;

import com.draradex.solarmanpro.okhttp.retBean.PlantOrderCountInfoRetBean;

import com.draradex.solarmanbusiness.R;
import com.draradex.solarmanpro.base.AbsFrameLayout;

/**
 * How many orders the plant has open.
 */
public class PlantDetailOrderView extends AbsFrameLayout {

    public PlantDetailOrderView(Context context) {
        super(context, null, R.layout.solarmanpro_card_layout);
        ((TextView) findViewById(R.id.tvCardTitle)).setText(R.string.solarmanpro_card_order);
    }

    public void update(PlantOrderCountInfoRetBean bean) {
        show(bean == null ? "--" : String.valueOf(bean.getOrderCount()));
    }

    private void show(String content) {
        ((TextView) findViewById(R.id.tvCardContent)).setText(content);
    }
}
