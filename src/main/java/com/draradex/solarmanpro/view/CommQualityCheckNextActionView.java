/*
 * Shows the next step from a check result and makes the whole card clickable. A tap reports the
 * collector serial number and type that init was given.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;

import com.draradex.solarmanpro.okhttp.retBean.CommQualityCheckInfoRetBean;
import com.draradex.solarmanpro.listener.CommQualityCheckOnItemClickListener;

import com.draradex.solarmanbusiness.R;
import com.draradex.solarmanpro.base.AbsCardLayout;

/**
 * What to do next after the check (type 3, 4 or 5); tapping it tells the listener.
 */
public class CommQualityCheckNextActionView extends AbsCardLayout {

    public CommQualityCheckNextActionView(Context context) {
        super(context, R.string.solarmanpro_card_comm_next);
    }

    public void init(final String collectorSn, final int type, final CommQualityCheckOnItemClickListener listener) {
        // The lambda captures the values passed to init, so calling init again replaces the
        // handler with one that carries the new values. A null listener makes taps do nothing.
        setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(collectorSn, type);
            }
        });
    }

    public void update(CommQualityCheckInfoRetBean bean) {
        show(bean == null ? "--" : bean.getNextAction());
    }
}
