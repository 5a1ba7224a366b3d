/*
 * Holds two sets of Bluetooth UUID strings, each with a service, a write characteristic and a
 * notify characteristic. Each constant supplies the strings used to look up the service and its
 * characteristics.
 */
package com.draradex.bledccomponent.constant;

/**
 * 产品用到的蓝牙UUID枚举
 */
public enum UuidEnum {

    /**
     * In both constants the write and notify strings are identical, so one characteristic is used
     * for writing and for notifications; OLD and NEW differ only in the last group of digits.
     */
    OLD("0000fee0-0000-1000-8000-00805f9b89f5", "0000fee1-0000-1000-8000-00805f9b89f5", "0000fee1-0000-1000-8000-00805f9b89f5"),
    NEW("0000fee0-0000-1000-8000-00805f9b34fb", "0000fee1-0000-1000-8000-00805f9b34fb", "0000fee1-0000-1000-8000-00805f9b34fb"),
    ;

    /**
     * 服务uuid
     * */
    private String service;

    /**
     * 写uuid
     * */
    private String write;

    /**
     * 读uuid
     * */
    private String notify;

    UuidEnum(String service, String write, String notify) {
        this.service = service;
        this.write = write;
        this.notify = notify;
    }

    public String getNotify() {
        return notify;
    }

    public String getService() {
        return service;
    }

    public String getWrite() {
        return write;
    }

    public void setNotify(String notify) {
        this.notify = notify;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setWrite(String write) {
        this.write = write;
    }

    @Override
    public String toString() {
        return "UuidEnum{" +
                "service='" + service + '\'' +
                ", write='" + write + '\'' +
                ", notify='" + notify + '\'' +
                '}';
    }
}
