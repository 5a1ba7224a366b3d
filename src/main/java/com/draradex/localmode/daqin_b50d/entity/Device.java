/*
 * Holds, in one process-wide instance, the serial number and BLE flag of the current device, so
 * screens share them through getInstance instead of passing them along.
 */
package com.draradex.localmode.daqin_b50d.entity;

/** The device the screens work on: its serial number and whether it is reached over BLE. */
public final class Device {
    private static final Device INSTANCE = new Device();
    /**
     * Null until setDeviceSN is called; ble starts false.
     */
    private String deviceSN;
    private boolean ble;

    public static Device getInstance() {
        return INSTANCE;
    }

    public String getDeviceSN() {
        return deviceSN;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public boolean isBle() {
        return ble;
    }

    public void setBle(boolean ble) {
        this.ble = ble;
    }
}
