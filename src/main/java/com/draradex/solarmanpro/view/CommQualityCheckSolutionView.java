/*
 * Lists each common solution of a failed check as "name: solution", one per line, in a single
 * card.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;

import com.draradex.solarmanpro.okhttp.retBean.CommQualityCheckSolutionRetBean;

import com.draradex.solarmanbusiness.R;
import com.draradex.solarmanpro.base.AbsCardLayout;

/**
 * What to do about a failed check.
 */
public class CommQualityCheckSolutionView extends AbsCardLayout {

    public CommQualityCheckSolutionView(Context context) {
        super(context, R.string.solarmanpro_card_comm_solution);
    }

    public void init(String collectorSn, int type) {
    }

    public void update(CommQualityCheckSolutionRetBean bean) {
        StringBuilder sb = new StringBuilder();
        if (bean != null && bean.getCommon() != null) {
            for (CommQualityCheckSolutionRetBean.CommonBean solution : bean.getCommon()) {
                // Every entry ends in a newline, and the trim at the end drops the last one.
                sb.append(solution.getName()).append(": ").append(solution.getSolution()).append('\n');
            }
        }
        // A null bean, a null list and an empty list all leave the builder empty and show "--".
        // For example, two entries give "A: x\nB: y".
        show(sb.length() == 0 ? "--" : sb.toString().trim());
    }
}
