/*
 * Shows the result text of a communication check in a card titled with the detail string, or "--"
 * when there is no result bean.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;

import com.draradex.solarmanpro.okhttp.retBean.CommQualityCheckInfoRetBean;

import com.draradex.solarmanbusiness.R;
import com.draradex.solarmanpro.base.AbsCardLayout;

/**
 * The result of the communication check of the collector.
 */
public class CommQualityCheckDetailInfoView extends AbsCardLayout {

    public CommQualityCheckDetailInfoView(Context context) {
        super(context, R.string.solarmanpro_card_comm_detail);
    }

    public void init(String collectorSn) {
    }

    public void update(CommQualityCheckInfoRetBean bean) {
        // A null bean, such as before the check returns, leaves "--" as the placeholder.
        show(bean == null ? "--" : bean.getResult());
    }
}
