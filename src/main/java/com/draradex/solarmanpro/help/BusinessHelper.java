/*
 * Uses the inner permissions held by the shared PermissionHelper to decide which business home
 * pages exist and which add actions the add menu offers. Every call asks that instance afresh, so
 * results follow the permissions it currently holds.
 */
package com.draradex.solarmanpro.help;

import android.content.Context;

import com.draradex.solarmanbusiness.R;
import com.draradex.solarmanpro.bean.SingleListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The business home: which of its pages the user may see, and what they may add (1 plant, 2 order,
 * 3 maintenance record).
 */
public class BusinessHelper {

    /**
     * Uses the same code as PlantHelper's plant-list check. In the same way, the operate page
     * shares its code with OrderHelper's order list and the device page with DeviceHelper's detail
     * page, so each page and its list are granted together.
     */
    public static boolean checkIsHasBusinessSystemPage() {
        return PermissionHelper.getInstance().checkIsHasInnerPermission("A/A/A1");
    }

    public static boolean checkIsHasBusinessOperatePage() {
        return PermissionHelper.getInstance().checkIsHasInnerPermission("OP/A1");
    }

    public static boolean checkIsHasBusinessDevicePage() {
        return PermissionHelper.getInstance().checkIsHasInnerPermission("B/A/A1");
    }

    /**
     * Builds the add menu in a fixed order: plant, then order, then record, each only if its
     * permission is held. With none held the list is empty, not null. For example, holding only
     * "OP/A2" and "OP/A3" gives types 2 and 3.
     */
    public static List<SingleListEntity> formatSupportedBusinessAddTypeList(Context context) {
        List<SingleListEntity> list = new ArrayList<>();
        if (PermissionHelper.getInstance().checkIsHasInnerPermission("A/B/A1")) {
            list.add(new SingleListEntity(1, context.getString(R.string.solarmanpro_add_plant)));
        }
        if (PermissionHelper.getInstance().checkIsHasInnerPermission("OP/A2")) {
            list.add(new SingleListEntity(2, context.getString(R.string.solarmanpro_add_order)));
        }
        if (PermissionHelper.getInstance().checkIsHasInnerPermission("OP/A3")) {
            list.add(new SingleListEntity(3, context.getString(R.string.solarmanpro_add_maintain_record)));
        }
        return list;
    }
}
