/*
 * Immutable request body for a device's detail. The device id is a long that is always present,
 * while the plant id is a nullable Long so the two-argument constructor can leave it out.
 */
package com.draradex.solarmanpro.okhttp.requestBean;

/**
 * Asks for a device's detail in a language; with a plant id, as a device of that plant.
 */
public class GetDeviceDetailReqBean {
    private final String language;
    private final long deviceId;
    private final Long plantId;

    public GetDeviceDetailReqBean(String language, long deviceId) {
        this(language, deviceId, null);
    }

    public GetDeviceDetailReqBean(String language, long deviceId, Long plantId) {
        this.language = language;
        this.deviceId = deviceId;
        this.plantId = plantId;
    }

    public String getLanguage() {
        return language;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public Long getPlantId() {
        return plantId;
    }
}
