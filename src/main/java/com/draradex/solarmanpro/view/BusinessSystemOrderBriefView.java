package com.draradex.solarmanpro.view;

import android.content.Context;
import android.widget.TextView;

import com.draradex.solarmanpro.listener.BusinessOperaViewOnClickListener;
import java.util.TimeZone;
import com.draradex.solarmanpro.okhttp.retBean.OrderStatusCountInfoRetBean;

import com.draradex.solarmanbusiness.R;
import com.draradex.solarmanpro.base.AbsFrameLayout;

/**
 * How many orders of the business are undone, completed and past due.
 */
public class BusinessSystemOrderBriefView extends AbsFrameLayout {

    public BusinessSystemOrderBriefView(Context context) {
        super(context, null, R.layout.solarmanpro_card_layout);
        ((TextView) findViewById(R.id.tvCardTitle)).setText(R.string.solarmanpro_card_order_brief);
    }

    public void init(BusinessOperaViewOnClickListener listener, TimeZone timeZone) {
        show("--");
    }

    public void update(OrderStatusCountInfoRetBean bean) {
        show(bean == null ? "--" : getResources().getString(R.string.solarmanpro_card_order_brief_content, bean.getUndoneCount(),
                bean.getCompletedCount(), bean.getTimeoutCount()));
    }

    private void show(String content) {
        ((TextView) findViewById(R.id.tvCardContent)).setText(content);
    }
}
