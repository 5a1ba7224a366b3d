/*
 * One card for each relation kind of a plant. initType picks the title from the type string, and
 * updateUI lists each entry's name on its own line.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;

import com.draradex.solarmanbusiness.R;
import com.draradex.solarmanpro.base.AbsCardLayout;
import com.draradex.solarmanpro.bean.SingleGridEntity;
import com.draradex.solarmanpro.bean.permission.RelationEntity;
import com.draradex.solarmanpro.bean.permission.RoleCodeItemEntity;

import java.util.List;

/**
 * One row of a plant's relations: its users (ADD_RELATION_USER), businesses (ADD_RELATION_BUSINESS)
 * or members (ADD_RELATION_MEMBER), by name.
 */
public class PlantRelationItemView extends AbsCardLayout {

    public PlantRelationItemView(Context context) {
        // Starts with title id 0. The real title is set only by initType.
        super(context, 0);
    }

    public void initType(String plantId, String type, boolean isCanAdd, RelationEntity relationEntity, List<RoleCodeItemEntity> roleCodeList) {
        // Any type other than the user or business string, including null, falls to the members
        // title. Calling equals on the literal avoids a null check on type.
        int title = "ADD_RELATION_USER".equals(type) ? R.string.solarmanpro_relation_users
                : "ADD_RELATION_BUSINESS".equals(type) ? R.string.solarmanpro_relation_businesses : R.string.solarmanpro_relation_members;
        setTitle(title);
    }

    public void updateUI(List<SingleGridEntity> dataList) {
        StringBuilder sb = new StringBuilder();
        // dataList must not be null, because the for-each loop would throw.
        for (SingleGridEntity entity : dataList) {
            sb.append(entity.getName()).append('\n');
        }
        // An empty list shows "--". Trimming removes the newline after the last name.
        show(sb.length() == 0 ? "--" : sb.toString().trim());
    }
}
