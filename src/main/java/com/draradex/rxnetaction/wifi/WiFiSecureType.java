/*
 * Security kinds a network may use. WifiUtils.createWifiConfiguration can join only OPEN, WEP and
 * the three WPA kinds.
 */
package com.draradex.rxnetaction.wifi;

public enum WiFiSecureType {
    OPEN, WEP, WPA, WPA2, WPAWPA2, WPA_EAP, IEEE8021X
}
