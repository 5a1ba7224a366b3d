/*
 * Maps the cloud's numeric device state to a label and a colour resource. DeviceHelper looks a
 * number up here and falls back to ALL, so every number yields a label and a colour.
 */
package com.draradex.solarmanpro.constant;

import com.draradex.solarmanbusiness.R;

/**
 * A device's state by the cloud's number: 1 online, 2 offline, 3 alerting; anything else is ALL
 * (unknown or not yet active).
 */
public enum DeviceStatus {
    /**
     * Matches 0 directly, and it is also what DeviceHelper.parseDeviceStatusByStatus returns for a
     * number no constant matches, such as 7 or -1.
     */
    ALL(0, R.string.solarmanpro_device_status_unknown, R.color.device_status_unknown_color),
    ONLINE(1, R.string.solarmanpro_device_status_online, R.color.solarmanpro_device_status_online_color),
    OFFLINE(2, R.string.solarmanpro_device_status_offline, R.color.solarmanpro_device_status_offline_color),
    ALERT(3, R.string.solarmanpro_device_status_alert, R.color.solarmanpro_device_status_alert_color);

    private final int status;
    private final int descRes;
    private final int colorRes;

    DeviceStatus(int status, int descRes, int colorRes) {
        this.status = status;
        this.descRes = descRes;
        this.colorRes = colorRes;
    }

    public int getStatus() {
        return status;
    }

    public int getDescRes() {
        return descRes;
    }

    public int getColorRes() {
        return colorRes;
    }
}
