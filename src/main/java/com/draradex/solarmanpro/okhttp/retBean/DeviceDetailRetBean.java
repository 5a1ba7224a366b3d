/*
 * Reply bean for one device's detail, filled by fastjson through its setters. The device pages
 * read it through DeviceMainNewActivity. Every field except collectionTime stays the string the
 * reply gives, so the state needs parsing before a DeviceStatus lookup.
 */
package com.draradex.solarmanpro.okhttp.retBean;

/**
 * A device's detail: name, type, serial number, state, product, time zone and its last data time (seconds).
 */
public class DeviceDetailRetBean extends BaseRetBean {
    private String name;
    /**
     * Raw type string. DeviceHelper.parseDeviceTypeByTypeValue can map it to a DeviceType,
     * ignoring case.
     */
    private String type;
    private String deviceSn;
    /**
     * A numeric state held as text. The alert and real-time pages parse it with
     * StringUtils.parseIntOrZero before looking it up.
     */
    private String deviceState;
    private String productId;
    private String timeZone;
    /**
     * In seconds, not milliseconds. It is 0 when the reply leaves it out, since a primitive long
     * cannot be null.
     */
    private long collectionTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public String getDeviceState() {
        return deviceState;
    }

    public void setDeviceState(String deviceState) {
        this.deviceState = deviceState;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public long getCollectionTime() {
        return collectionTime;
    }

    public void setCollectionTime(long collectionTime) {
        this.collectionTime = collectionTime;
    }
}
