/*
 * A card that shows three order counts as one formatted line, or -- before data arrives or when
 * the reply is missing.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;

import com.draradex.solarmanpro.listener.BusinessOperaViewOnClickListener;
import java.util.TimeZone;
import com.draradex.solarmanpro.okhttp.retBean.OrderStatusCountInfoRetBean;

import com.draradex.solarmanbusiness.R;
import com.draradex.solarmanpro.base.AbsCardLayout;

/**
 * How many orders of the business are undone, completed and past due.
 */
public class BusinessSystemOrderBriefView extends AbsCardLayout {

    public BusinessSystemOrderBriefView(Context context) {
        super(context, R.string.solarmanpro_card_order_brief);
    }

    public void init(BusinessOperaViewOnClickListener listener, TimeZone timeZone) {
        // init only puts the placeholder up; it stores nothing.
        show("--");
    }

    public void update(OrderStatusCountInfoRetBean bean) {
        // The resource string takes three format arguments in this order. For example, counts of
        // 3, 5 and 1 fill the undone, completed and past-due slots.
        show(bean == null ? "--" : getResources().getString(R.string.solarmanpro_card_order_brief_content, bean.getUndoneCount(),
                bean.getCompletedCount(), bean.getTimeoutCount()));
    }
}
