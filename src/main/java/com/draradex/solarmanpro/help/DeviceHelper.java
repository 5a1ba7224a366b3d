/*
 * Translates the cloud's device type strings and numeric states into DeviceType and DeviceStatus
 * and their display text and colour, plus one permission check. The lookups scan each enum's
 * values in order, and the status lookups never return null.
 */
package com.draradex.solarmanpro.help;

import android.content.Context;

import com.draradex.solarmanpro.constant.DeviceStatus;
import com.draradex.solarmanpro.constant.DeviceType;

/**
 * Device types and states as the cloud gives them, and who may see a device.
 */
public class DeviceHelper {

    public static boolean checkIsHasPermission2DeviceDetailPage() {
        return PermissionHelper.getInstance().checkIsHasInnerPermission("B/A/A1");
    }

    /** The type with that value, or null. */
    public static DeviceType parseDeviceTypeByTypeValue(String typeValue) {
        for (DeviceType type : DeviceType.values()) {
            // The constant's side calls equalsIgnoreCase, so a null typeValue matches nothing and
            // yields null instead of throwing.
            if (type.getTypeValue().equalsIgnoreCase(typeValue)) {
                return type;
            }
        }
        return null;
    }

    public static String getDeviceTypeNameByDeviceType(Context context, DeviceType deviceType) {
        // A null type, which parseDeviceTypeByTypeValue gives for an unknown string, shows as an
        // empty name.
        return deviceType == null ? "" : context.getString(deviceType.getNameRes());
    }

    public static DeviceStatus parseDeviceStatusByStatus(int status) {
        for (DeviceStatus deviceStatus : DeviceStatus.values()) {
            if (deviceStatus.getStatus() == status) {
                return deviceStatus;
            }
        }
        // Unknown numbers such as 5 or -1 fall back to ALL, so the colour and description helpers
        // always have a resource to read.
        return DeviceStatus.ALL;
    }

    public static int parseDeviceStatusColorRes(int status) {
        return parseDeviceStatusByStatus(status).getColorRes();
    }

    public static String parseDeviceStatusDesc(Context context, int status) {
        return context.getString(parseDeviceStatusByStatus(status).getDescRes());
    }
}
