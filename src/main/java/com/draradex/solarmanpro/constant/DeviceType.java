/*
 * Maps the cloud's device type strings to display names. DeviceHelper compares typeValue ignoring
 * case, so "inverter" finds INVERTER. An unmatched string gives null, which
 * getDeviceTypeNameByDeviceType shows as an empty name.
 */
package com.draradex.solarmanpro.constant;

import com.draradex.solarmanbusiness.R;

/**
 * Kinds of device a plant holds, with the type value the cloud gives and the name shown.
 */
public enum DeviceType {
    INVERTER("INVERTER", R.string.solarmanpro_device_type_inverter),
    COLLECTOR("COLLECTOR", R.string.solarmanpro_device_type_collector),
    DTU("DTU", R.string.solarmanpro_device_type_dtu),
    REPEATER("REPEATER", R.string.solarmanpro_device_type_repeater),
    METER("METER", R.string.solarmanpro_device_type_meter),
    BATTERY("BATTERY", R.string.solarmanpro_device_type_battery);

    private final String typeValue;
    private final int nameRes;

    DeviceType(String typeValue, int nameRes) {
        this.typeValue = typeValue;
        this.nameRes = nameRes;
    }

    public String getTypeValue() {
        return typeValue;
    }

    public int getNameRes() {
        return nameRes;
    }
}
