package com.draradex.solarmanpro.view;

import android.content.Context;
import android.widget.TextView;

import com.draradex.solarmanpro.okhttp.retBean.CommQualityCheckInfoRetBean;

import com.draradex.solarmanbusiness.R;
import com.draradex.solarmanpro.base.AbsFrameLayout;

/**
 * The result of the communication check of the collector.
 */
public class CommQualityCheckDetailInfoView extends AbsFrameLayout {

    public CommQualityCheckDetailInfoView(Context context) {
        super(context, null, R.layout.solarmanpro_card_layout);
        ((TextView) findViewById(R.id.tvCardTitle)).setText(R.string.solarmanpro_card_comm_detail);
    }

    public void init(String collectorSn) {
    }

    public void update(CommQualityCheckInfoRetBean bean) {
        show(bean == null ? "--" : bean.getResult());
    }

    private void show(String content) {
        ((TextView) findViewById(R.id.tvCardContent)).setText(content);
    }
}
