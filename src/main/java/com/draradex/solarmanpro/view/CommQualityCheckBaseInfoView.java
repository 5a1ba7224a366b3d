package com.draradex.solarmanpro.view;

import android.content.Context;
import android.widget.TextView;

import com.draradex.solarmanpro.okhttp.retBean.CommQualityCheckInfoRetBean;

import com.draradex.solarmanbusiness.R;
import com.draradex.solarmanpro.base.AbsFrameLayout;

/**
 * The checked collector and its signal.
 */
public class CommQualityCheckBaseInfoView extends AbsFrameLayout {
    private String collectorSn;

    public CommQualityCheckBaseInfoView(Context context) {
        super(context, null, R.layout.solarmanpro_card_layout);
        ((TextView) findViewById(R.id.tvCardTitle)).setText(R.string.solarmanpro_card_comm_base);
    }

    public void init(String collectorSn) {
        this.collectorSn = collectorSn;
    }

    public void update(CommQualityCheckInfoRetBean bean) {
        show(getResources().getString(R.string.solarmanpro_card_comm_base_content, collectorSn, bean == null ? "--" : bean.getSignalStrength()));
    }

    private void show(String content) {
        ((TextView) findViewById(R.id.tvCardContent)).setText(content);
    }
}
