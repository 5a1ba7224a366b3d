/*
 * Shows the plant summary as one text: name, address, installed capacity and grid type, formatted
 * into the summary string. It shows "--" when the bean is null.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;

import com.draradex.solarmanpro.okhttp.retBean.PlantSummaryRetBean;
import com.draradex.solarmanpro.bean.permission.RelationEntity;
import com.draradex.solarmanpro.bean.permission.RoleCodeItemEntity;
import java.util.List;

import com.draradex.solarmanbusiness.R;
import com.draradex.solarmanpro.base.AbsCardLayout;

/**
 * The name, address, installed capacity and grid type of the plant.
 */
public class PlantDetailSummaryView extends AbsCardLayout {

    public PlantDetailSummaryView(Context context) {
        super(context, R.string.solarmanpro_card_summary);
    }

    public void update(PlantSummaryRetBean bean, RelationEntity relationEntity, List<RoleCodeItemEntity> roleCodeList) {
        // All four values come from the same bean, so a partly filled bean shows its gaps inside
        // the text rather than as "--".
        show(bean == null ? "--" : getResources().getString(R.string.solarmanpro_card_summary_content, bean.getName(), bean.getAddress(),
                bean.getInstalledCapacity(), bean.getGridType()));
    }
}
