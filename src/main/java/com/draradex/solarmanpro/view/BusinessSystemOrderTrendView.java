/*
 * A card that asks its page for trend data through the listener given to init, then prints
 * whatever reply update receives. toGetChart does nothing until init has set a listener. update
 * rebuilds the whole text each time.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;

import com.draradex.solarmanpro.listener.BusinessOperaViewOnClickListener;
import java.util.TimeZone;
import com.draradex.solarmanpro.okhttp.retBean.OrderNewTrendRetBean;

import com.draradex.solarmanbusiness.R;
import com.draradex.solarmanpro.base.AbsCardLayout;

/**
 * New orders per day; it asks its page for them.
 */
public class BusinessSystemOrderTrendView extends AbsCardLayout {
    private BusinessOperaViewOnClickListener mListener;

    public BusinessSystemOrderTrendView(Context context) {
        super(context, R.string.solarmanpro_card_order_trend);
    }

    public void init(BusinessOperaViewOnClickListener listener, TimeZone timeZone) {
        mListener = listener;
    }

    public void toGetChart(boolean isShowLoading) {
        if (mListener != null) {
            // 1601 and the empty strings are passed as given; what they select is up to the
            // listener.
            mListener.onDatePick(isShowLoading, 1601, "", "", "", "");
        }
    }

    public void update(OrderNewTrendRetBean bean) {
        StringBuilder sb = new StringBuilder();
        if (bean != null && bean.getCommon() != null) {
            for (OrderNewTrendRetBean.CommonBean day : bean.getCommon()) {
                // One line per day in reply order. Two days with counts 4 and 7 give two "date:
                // count" lines, and trim drops the final newline.
                sb.append(day.getDate()).append(": ").append(day.getCount()).append('\n');
            }
        }
        // A null bean, null list or empty list all show the placeholder.
        show(sb.length() == 0 ? "--" : sb.toString().trim());
    }
}
