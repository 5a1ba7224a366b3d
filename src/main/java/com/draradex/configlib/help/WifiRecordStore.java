/*
 * Process-wide holder of the inputs to a configuration. The passwords and the router name live in
 * plain fields, while the other values go into an insertion-ordered JSON object whose text
 * getRecord returns.
 */
package com.draradex.configlib.help;

import com.alibaba.fastjson.JSONObject;

/**
 * What the app handed over for a configuration (device type and password, router name and password, serial
 * number, app id, channel) and the collector access point the phone joined. Its record, without the passwords,
 * is the result data of a run.
 */
public class WifiRecordStore {
    private static final WifiRecordStore INSTANCE = new WifiRecordStore();
    /**
     * The true flag makes fastjson keep keys in insertion order; putting a key again replaces its
     * value in place.
     */
    private final JSONObject record = new JSONObject(true);
    private String devicePassword;
    private String wifiName;
    private String wifiPassword;

    public static WifiRecordStore getInstance() {
        return INSTANCE;
    }

    public void setDeviceType(String deviceType) {
        record.put("deviceType", deviceType);
    }

    public void setDevicePassword(String devicePassword) {
        this.devicePassword = devicePassword;
    }

    public String getDevicePassword() {
        return devicePassword;
    }

    /**
     * The name is kept both in the field and in the record, so it appears in the result data,
     * while the passwords never do.
     */
    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
        record.put("wifiName", wifiName);
    }

    public String getWifiName() {
        return wifiName;
    }

    public void setWifiPassword(String wifiPassword) {
        this.wifiPassword = wifiPassword;
    }

    public String getWifiPassword() {
        return wifiPassword;
    }

    public void setSn(String sn) {
        record.put("sn", sn);
    }

    public void setAppId(String appId) {
        record.put("appId", appId);
    }

    public void setChannel(String channel) {
        record.put("channel", channel);
    }

    public void setBssid(String bssid) {
        record.put("bssid", bssid);
    }

    public void setSsid(String ssid) {
        record.put("ssid", ssid);
    }

    public String getRecord() {
        // Returns an empty string rather than "{}" when nothing has been set yet.
        return record.isEmpty() ? "" : record.toJSONString();
    }
}
