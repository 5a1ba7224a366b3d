/*
 * Gates the order list on the "OP/A1" inner permission, the same code as the business operate
 * page, and opens the maintenance-record editor in add mode.
 */
package com.draradex.solarmanpro.help;

import android.app.Activity;

import com.draradex.solarmanpro.activity.MaintainRecordEditMainActivity;

/**
 * Orders (work orders on plants): who may list them, and adding one.
 */
public class OrderHelper {

    public static boolean checkIsHasPermission2OrderListPage() {
        return PermissionHelper.getInstance().checkIsHasInnerPermission("OP/A1");
    }

    /** An order is added as a maintenance record of the work to do. */
    public static void toAddOrder(Activity activity) {
        MaintainRecordEditMainActivity.startFromByAdd(activity);
    }
}
