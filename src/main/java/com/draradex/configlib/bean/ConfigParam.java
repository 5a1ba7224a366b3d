/*
 * Holds one configuration run. The collector values are fixed at construction, except for the
 * password. setLoggerAccessPoint and setRouter fill in the rest later, so those getters return
 * null until then, except the collector's secure type, which starts as OPEN. The router's security
 * is kept twice: as auth and encryption strings sent to the collector, and as a WiFiSecureType for
 * the phone.
 */
package com.draradex.configlib.bean;

import com.draradex.rxnetaction.wifi.WiFiSecureType;

/**
 * One configuration run: the collector (serial number, device password, its access point) and the router it is to
 * join, with the router's security in the collector's terms (auth, encryption) and the phone's (secure type).
 */
public class ConfigParam {
    private final String loggerSn;
    /**
     * The only collector value that can change after construction, through setLoggerPassword.
     */
    private String loggerPassword;
    private final String loggerSSID;
    private final String configType;
    private final int configMode;
    private final String loggerFrequencyBrand;
    private String loggerBSSID;
    /**
     * Stays OPEN until a scan entry for the collector's access point is found.
     */
    private WiFiSecureType loggerWifiSecureType = WiFiSecureType.OPEN;
    private String routerSSID;
    private String routerPwd;
    private String routerAuth;
    private String routerEncrypt;
    private WiFiSecureType routerSecureType;

    public ConfigParam(String loggerSn, String loggerPassword, String loggerSSID, String configType, int configMode, String loggerFrequencyBrand) {
        this.loggerSn = loggerSn;
        this.loggerPassword = loggerPassword;
        this.loggerSSID = loggerSSID;
        this.configType = configType;
        this.configMode = configMode;
        this.loggerFrequencyBrand = loggerFrequencyBrand;
    }

    /**
     * Later calls overwrite earlier ones, so the last matching scan entry decides.
     */
    public void setLoggerAccessPoint(String bssid, WiFiSecureType secureType) {
        loggerBSSID = bssid;
        loggerWifiSecureType = secureType;
    }

    /**
     * Sets all five router values together, so they always describe the same network.
     */
    public void setRouter(String ssid, String pwd, String auth, String encrypt, WiFiSecureType secureType) {
        routerSSID = ssid;
        routerPwd = pwd;
        routerAuth = auth;
        routerEncrypt = encrypt;
        routerSecureType = secureType;
    }

    public String getLoggerSn() {
        return loggerSn;
    }

    public String getLoggerPassword() {
        return loggerPassword;
    }

    public void setLoggerPassword(String loggerPassword) {
        this.loggerPassword = loggerPassword;
    }

    public String getLoggerSSID() {
        return loggerSSID;
    }

    public String getLoggerBSSID() {
        return loggerBSSID;
    }

    public WiFiSecureType getLoggerWifiSecureType() {
        return loggerWifiSecureType;
    }

    public String getRouterSSID() {
        return routerSSID;
    }

    public String getRouterPwd() {
        return routerPwd;
    }

    public String getRouterAuth() {
        return routerAuth;
    }

    public String getRouterEncrypt() {
        return routerEncrypt;
    }

    public WiFiSecureType getRouterSecureType() {
        return routerSecureType;
    }

    public int getConfigMode() {
        return configMode;
    }

    public String getConfigType() {
        return configType;
    }

    public String getLoggerFrequencyBrand() {
        return loggerFrequencyBrand;
    }
}
