/*
 * Immutable message with the renamed device's id, its new name and its plant's id, so a listener
 * can find and update that device. The values are fixed at construction and are not checked.
 */
package com.draradex.solarmanpro.event;

/**
 * A device of a plant was renamed.
 */
public class EditDeviceEvent {
    private final String deviceId;
    private final String name;
    private final String plantId;

    public EditDeviceEvent(String deviceId, String name, String plantId) {
        this.deviceId = deviceId;
        this.name = name;
        this.plantId = plantId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getName() {
        return name;
    }

    public String getPlantId() {
        return plantId;
    }
}
