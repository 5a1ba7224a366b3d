/*
 * A card that asks its page for a ranking of past-due undone orders through the listener given to
 * init, then prints the reply that update receives as numbered lines. toGetRank does nothing until
 * init has set a listener.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;

import com.draradex.solarmanpro.listener.BusinessOperaViewOnClickListener;
import java.util.TimeZone;
import com.draradex.solarmanpro.okhttp.retBean.OrderRankRetBean;

import com.draradex.solarmanbusiness.R;
import com.draradex.solarmanpro.base.AbsCardLayout;

/**
 * Undone orders ranked by how long they are past due; it asks its page for them.
 */
public class BusinessSystemUndoneOrderTimeoutView extends AbsCardLayout {
    private BusinessOperaViewOnClickListener mListener;

    public BusinessSystemUndoneOrderTimeoutView(Context context) {
        super(context, R.string.solarmanpro_card_order_timeout);
    }

    public void init(BusinessOperaViewOnClickListener listener, TimeZone timeZone) {
        mListener = listener;
    }

    public void toGetRank(boolean reset) {
        if (mListener != null) {
            // reset is forwarded as the first argument, with code 1701 and "DESC" as the last
            // argument.
            mListener.onDatePick(reset, 1701, "", "", "", "DESC");
        }
    }

    public void update(OrderRankRetBean bean) {
        StringBuilder sb = new StringBuilder();
        if (bean != null && bean.getCommon() != null) {
            for (int i = 0; i < bean.getCommon().size(); i++) {
                OrderRankRetBean.CommonBean order = bean.getCommon().get(i);
                // Rank numbers start at 1, so the first entry is numbered 1. Name and value fill
                // the resource's other two slots as received.
                sb.append(getResources().getString(R.string.solarmanpro_rank_timeout_item, i + 1, order.getName(), order.getValue())).append('\n');
            }
        }
        // A null bean, null list or empty list all show the placeholder.
        show(sb.length() == 0 ? "--" : sb.toString().trim());
    }
}
