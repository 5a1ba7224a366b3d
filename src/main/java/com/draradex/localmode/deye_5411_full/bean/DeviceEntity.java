package com.draradex.localmode.deye_5411_full.bean;

import androidx.annotation.NonNull;

/**
 * Single shared holder for the device serial number and the channel to it, created on the first
 * getInstance call; deviceSN stays null until setDeviceSN is called.
 */
public class DeviceEntity {
    private static DeviceEntity sDeviceEntity;
    private String deviceSN;
    private String communicateChannel;

    public static DeviceEntity getInstance() {
        if (sDeviceEntity == null) {
            sDeviceEntity = new DeviceEntity();
        }
        return sDeviceEntity;
    }

    private DeviceEntity() {
    }

    public String getDeviceSN() {
        return this.deviceSN;
    }

    public void setDeviceSN(@NonNull String deviceSN) {
        this.deviceSN = deviceSN;
    }

    /** "wifi" or "ble", as the launcher passes it. */
    public String getCommunicateChannel() {
        return this.communicateChannel;
    }

    public void setCommunicateChannel(String communicateChannel) {
        this.communicateChannel = communicateChannel;
    }
}
