/*
 * Immutable message that carries every id a listener may need to drop the removed device: its own
 * id and serial number, plus the plant and the system it belonged to. The constructor does not
 * check any of the four values, so each may be null.
 */
package com.draradex.solarmanpro.event;

/**
 * A device was removed from a plant.
 */
public class DeleteDeviceEvent {
    private final String deviceId;
    private final String deviceSn;
    private final String plantId;
    private final String systemId;

    public DeleteDeviceEvent(String deviceId, String deviceSn, String plantId, String systemId) {
        this.deviceId = deviceId;
        this.deviceSn = deviceSn;
        this.plantId = plantId;
        this.systemId = systemId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public String getPlantId() {
        return plantId;
    }

    public String getSystemId() {
        return systemId;
    }
}
