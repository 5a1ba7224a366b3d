/*
 * Immutable request for a device's systems. Both ids are strings fixed at construction, and
 * nothing checks them, so parentDeviceId may be null.
 */
package com.draradex.solarmanpro.okhttp.requestBean;

/**
 * Asks for the systems a device belongs to; the parent device, if any, narrows it.
 */
public class GetDeviceSystemListReqBean {
    private final String deviceId;
    private final String parentDeviceId;

    public GetDeviceSystemListReqBean(String deviceId, String parentDeviceId) {
        this.deviceId = deviceId;
        this.parentDeviceId = parentDeviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getParentDeviceId() {
        return parentDeviceId;
    }
}
