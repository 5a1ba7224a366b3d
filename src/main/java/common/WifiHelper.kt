/*
 * Caches the current SSID with its quotes stripped, turning the unknown-SSID placeholder into an
 * empty string. Also maps a scan capabilities string to a WiFiSecureType.
 */
package common

import android.content.Context
import android.net.wifi.WifiManager
import com.draradex.rxnetaction.wifi.WiFiSecureType

/**
 * The phone's current Wi-Fi network, and the security of a network from its scan capabilities.
 */
object WifiHelper {
    /**
     * An empty string means no name is known yet.
     */
    private var ssid = ""

    /** Reads the SSID of the network the phone is on again. */
    fun refresh(context: Context) {
        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val name = wifiManager.connectionInfo?.ssid ?: ""
        ssid = if (name == WifiManager.UNKNOWN_SSID) "" else name.removeSurrounding("\"")
    }

    fun getSsid(context: Context): String {
        // Only an empty cache is refreshed; once a name is stored it is returned until refresh is
        // called.
        if (ssid.isEmpty()) refresh(context)
        return ssid
    }

    fun getSecureType(capabilities: String?): WiFiSecureType {
        val caps = capabilities ?: ""
        val wpa = caps.contains("WPA-PSK")
        val wpa2 = caps.contains("WPA2-PSK")
        // Order matters: both PSK tokens together give WPAWPA2, as in
        // "[WPA-PSK-CCMP][WPA2-PSK-CCMP][ESS]". Null or no known token gives OPEN.
        return when {
            wpa && wpa2 -> WiFiSecureType.WPAWPA2
            wpa2 -> WiFiSecureType.WPA2
            wpa -> WiFiSecureType.WPA
            caps.contains("WEP") -> WiFiSecureType.WEP
            caps.contains("WPA-EAP") -> WiFiSecureType.WPA_EAP
            caps.contains("IEEE8021X") -> WiFiSecureType.IEEE8021X
            else -> WiFiSecureType.OPEN
        }
    }
}
