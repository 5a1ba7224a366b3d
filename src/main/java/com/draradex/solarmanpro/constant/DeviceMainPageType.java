/*
 * Lists the device screen's tabs in display order. Each tab has its title resource, which is the
 * same one its page fragment passes to AbsPageFragment, and a permission code.
 */
package com.draradex.solarmanpro.constant;

import com.draradex.solarmanbusiness.R;

/**
 * Tabs of the device screen: their titles and the permission each needs.
 */
public enum DeviceMainPageType {
    REAL(R.string.solarmanpro_device_page_real, ""),
    HISTORY(R.string.solarmanpro_device_page_history, ""),
    ALERT(R.string.solarmanpro_device_page_alert, "B/A/A3"),
    CONN(R.string.solarmanpro_device_page_conn, "B/A/A4");

    private final int typeValueRes;
    /**
     * Uses the same form as the codes the helpers pass to
     * PermissionHelper.checkIsHasInnerPermission. REAL and HISTORY carry an empty string here.
     */
    private final String permissionType;

    DeviceMainPageType(int typeValueRes, String permissionType) {
        this.typeValueRes = typeValueRes;
        this.permissionType = permissionType;
    }

    public int getTypeValueRes() {
        return typeValueRes;
    }

    public String getPermissionType() {
        return permissionType;
    }
}
