/*
 * Shows the plant's order count as plain digits, so 3 becomes "3". It shows "--" when the count
 * bean is null.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;

import com.draradex.solarmanpro.okhttp.retBean.PlantOrderCountInfoRetBean;

import com.draradex.solarmanbusiness.R;
import com.draradex.solarmanpro.base.AbsCardLayout;

/**
 * How many orders the plant has open.
 */
public class PlantDetailOrderView extends AbsCardLayout {

    public PlantDetailOrderView(Context context) {
        super(context, R.string.solarmanpro_card_order);
    }

    public void update(PlantOrderCountInfoRetBean bean) {
        show(bean == null ? "--" : String.valueOf(bean.getOrderCount()));
    }
}
