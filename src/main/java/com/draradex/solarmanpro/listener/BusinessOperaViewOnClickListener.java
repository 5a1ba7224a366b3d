package com.draradex.solarmanpro.listener;

import com.draradex.solarmanpro.bean.permission.RelationEntity;
import com.draradex.solarmanpro.bean.permission.RoleCodeItemEntity;

import java.util.List;

/**
 * What the business cards ask of their page; code tells which card and event it is.
 */
public interface BusinessOperaViewOnClickListener {
    /** The card's header: open its full list, sorted by sortKey in direction. */
    void onClick(int code, String direction, String sortKey);

    /** Load the card's data (again, from the start if reset) for the dates and direction. */
    void onDatePick(boolean reset, int code, String startDate, String endDate, String dateType, String direction);

    /** An order of a list was tapped. */
    void onItemClick(int code, String id, String name, String status);

    /** A plant of a list was tapped, with how the user stands to it. */
    void onItemClick(int code, String plantId, String plantName, RelationEntity relationEntity, List<RoleCodeItemEntity> roleCodeList);
}
