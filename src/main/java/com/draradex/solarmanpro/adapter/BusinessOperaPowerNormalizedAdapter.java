/*
 * Fills the shared rank list with plant entries for normalized power, formatting each row from one
 * string resource.
 */
package com.draradex.solarmanpro.adapter;

import android.content.Context;

import com.draradex.solarmanbusiness.R;
import com.draradex.solarmanpro.listener.BusinessOperaViewOnClickListener;
import com.draradex.solarmanpro.okhttp.retBean.PlantPowerNormalizedListRetBean;

/**
 * Plants ranked by normalized power, one line each: place, name and figure.
 */
public class BusinessOperaPowerNormalizedAdapter extends AbsRankAdapter<PlantPowerNormalizedListRetBean.CommonBean> {
    private final BusinessOperaViewOnClickListener listener;

    public BusinessOperaPowerNormalizedAdapter(Context context, BusinessOperaViewOnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected String line(int position, PlantPowerNormalizedListRetBean.CommonBean bean) {
        // The place is position plus one, so the first row reads 1; the station name and the
        // normalized figure fill the string's other two arguments.
        return context.getString(R.string.solarmanpro_rank_power_item, position + 1, bean.getStationName(), bean.getNormalizedPower());
    }
}
