/*
 * Shows the plant's total income from the cumulative bean, rounded to two decimals and followed by
 * its currency unit.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;

import com.draradex.solarmanpro.okhttp.retBean.PlantCumulativeElecInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantRealTimeRetBean;

import com.draradex.solarmanbusiness.R;
import com.draradex.solarmanpro.base.AbsCardLayout;

/**
 * The money the plant has earned in total, in its currency.
 */
public class PlantDetailSaveEnergyView extends AbsCardLayout {

    public PlantDetailSaveEnergyView(Context context) {
        super(context, R.string.solarmanpro_card_save_energy);
    }

    public void update(PlantCumulativeElecInfoRetBean cumulative, PlantRealTimeRetBean realTime, String moneyUnitType) {
        // For example, 1234.5 with "USD" gives "1234.50 USD". A null unit leaves a trailing space,
        // and a null bean shows "--". The format uses the default locale, so the decimal mark may
        // be a comma.
        show(cumulative == null ? "--" : String.format("%.2f %s", cumulative.getIncomeTotal(), moneyUnitType == null ? "" : moneyUnitType));
    }
}
