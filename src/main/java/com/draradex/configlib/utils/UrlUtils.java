/*
 * Checks the phone's current Wi-Fi link against the collector SSID from AppConfigManager's
 * ConfigParam, and names signal and supplicant states for display. A link counts only once its
 * supplicant state is COMPLETED, so a phone still associating or authenticating reads as not
 * connected.
 */
package com.draradex.configlib.utils;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.draradex.configlib.bean.ConfigParam;
import com.draradex.configlib.help.AppConfigManager;
import com.draradex.rxnetaction.wifi.WifiSignalLevel;
import com.draradex.rxnetaction.wifi.WifiUtils;

/** The phone's Wi-Fi connection as the configuration screens compare it. */
public class UrlUtils {
    /** The SSID without the quotes the system puts around it; "" for none. */
    public static String formatSsid(String ssid) {
        return ssid == null ? "" : WifiUtils.normalizeSsid(ssid);
    }

    public static boolean isWifiConnected(WifiInfo wifiInfo) {
        return wifiInfo != null && wifiInfo.getSupplicantState() == SupplicantState.COMPLETED;
    }

    public static boolean isConnectedTo(WifiInfo wifiInfo, String ssid) {
        // The system SSID is normalized first and then compared case-sensitively with ssid as
        // given; a null ssid never matches.
        return isWifiConnected(wifiInfo) && formatSsid(wifiInfo.getSSID()).equals(ssid);
    }

    public static String getRssiLevel(int rssi) {
        // calculateSignalLevel returns 0 up to one less than the level count, so passing max + 1
        // lets it reach WifiSignalLevel's highest level.
        return WifiSignalLevel.fromLevel(WifiManager.calculateSignalLevel(rssi, WifiSignalLevel.getMaxLevel() + 1)).name();
    }

    public static String describeState(SupplicantState state) {
        // String.valueOf turns a null state into "null" instead of throwing.
        return String.valueOf(state);
    }

    /** The collector's access point when the phone is still on it (it has no internet): the result pages offer the Wi-Fi settings first. */
    public static String getPrompt(Activity activity) {
        WifiManager wifi = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        ConfigParam param = AppConfigManager.getInstance().getConfigParam();
        // No Wi-Fi service, no ConfigParam, no completed link or a different SSID each give "".
        if (wifi != null && param != null && isConnectedTo(wifi.getConnectionInfo(), param.getLoggerSSID())) {
            return param.getLoggerSSID();
        }
        return "";
    }

    /** From Android 10 on the phone may leave a network without internet, such as the collector's, unless told to stay. */
    public static boolean needSecurityTip() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
