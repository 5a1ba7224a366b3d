/*
 * Static, stateless helpers for Wi-Fi networks that cannot be instantiated. One builds a
 * WifiConfiguration from an SSID, password, hidden flag and security kind. One strips system
 * quoting from a reported SSID, and two test a frequency in MHz against 2.4 GHz channel ranges.
 */
package com.draradex.rxnetaction.wifi;

import android.net.wifi.WifiConfiguration;

public final class WifiUtils {
    private WifiUtils() {
    }

    /** The configuration that joins the network; EAP and 802.1X networks can't be joined with a password alone. */
    public static WifiConfiguration createWifiConfiguration(String ssid, String password, boolean hidden, WiFiSecureType type) {
        WifiConfiguration config = new WifiConfiguration();
        // The platform takes a plain-text SSID wrapped in double quotes; normalizeSsid removes
        // them again when one is read back.
        config.SSID = "\"" + ssid + "\"";
        // Marks the network as hidden, so it is joined even though it does not broadcast its SSID.
        config.hiddenSSID = hidden;
        switch (type) {
            case OPEN:
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                break;
            case WEP:
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
                config.wepKeys[0] = "\"" + password + "\"";
                config.wepTxKeyIndex = 0;
                break;
            case WPA:
            case WPA2:
            case WPAWPA2:
                // WPA, WPA2 and mixed mode all share pre-shared-key management with a quoted
                // passphrase.
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                config.preSharedKey = "\"" + password + "\"";
                break;
            default:
                // WPA_EAP and IEEE8021X land here, so the caller gets IllegalArgumentException
                // instead of a configuration.
                throw new IllegalArgumentException("can't join a " + type + " network with a password");
        }
        return config;
    }

    /** The SSID without the quotes the system puts around a UTF-8 one. */
    public static String normalizeSsid(String ssid) {
        // Strips only when both ends carry a quote and there are at least two chars. "Home" in
        // quotes gives Home, while null, unquoted Home or a lone quote come back unchanged.
        if (ssid != null && ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /** A 2.4 GHz channel (the collectors' band). */
    public static boolean isSupportFrequency(int frequency) {
        return frequency >= 2412 && frequency <= 2484;
    }

    /** A 2.4 GHz channel below 6. */
    public static boolean isLessChannel6(int frequency) {
        // Channels sit 5 MHz apart starting at 2412 for channel 1, so 2432 (channel 5) passes and
        // 2437 (channel 6) does not.
        return frequency >= 2412 && frequency < 2437;
    }
}
