/*
 * Puts order rank entries into the shared rank list, choosing one of two string resources for the
 * row by type.
 */
package com.draradex.solarmanpro.adapter;

import android.content.Context;

import com.draradex.solarmanbusiness.R;
import com.draradex.solarmanpro.okhttp.retBean.OrderRankRetBean;

/**
 * Ranked orders, one line each: place, name and figure. type 1 ranks by hours past due, 2 by
 * deviation.
 */
public class BusinessSystemRankAdapter extends AbsRankAdapter<OrderRankRetBean.CommonBean> {
    private final int type;

    public BusinessSystemRankAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    protected String line(int position, OrderRankRetBean.CommonBean bean) {
        // Every type other than 1 uses the deviation wording, not only 2; places start at 1.
        return context.getString(type == 1 ? R.string.solarmanpro_rank_timeout_item : R.string.solarmanpro_rank_deviation_item,
                position + 1, bean.getName(), bean.getValue());
    }
}
