/*
 * Plays the phone's Wi-Fi through Robolectric's shadows. sees replaces the WifiManager's scan
 * results with networks parsed from short strings, giving each one an invented BSSID. joins looks
 * up the SSID of the network the app last enabled among its configured networks. It then sets the
 * matching connection info and active network, and finally sends the supplicant-state broadcast,
 * so receivers find the connection already in place. joins therefore needs the app to have added
 * and enabled a network first.
 */
package jsside;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.ArrayList;
import java.util.List;

/** The phone's Wi-Fi side of a run or test: the networks it sees, and its joining the network the app enabled. */
public final class PhoneWifi {
    /**
     * The class holds only static helpers and is never instantiated.
     */
    private PhoneWifi() {
    }

    /** The networks the phone sees, each "ssid,capabilities,frequency,rssi". */
    public static void sees(Context context, String... networks) {
        List<ScanResult> results = new ArrayList<>();
        for (String network : networks) {
            // The string is split on commas, so an SSID cannot contain one. An example is
            // "Home,[WPA2-PSK-CCMP][ESS],2412,-50".
            String[] p = network.split(",");
            ScanResult result = new ScanResult();
            result.SSID = p[0];
            // The BSSID is derived from the network's position in the list, so the second network
            // gets 02:00:00:00:00:01, and BSSIDs are unique within one call.
            result.BSSID = String.format("02:00:00:00:00:%02x", results.size());
            result.capabilities = p[1];
            result.frequency = Integer.parseInt(p[2]);
            result.level = Integer.parseInt(p[3]);
            results.add(result);
        }
        // Each call replaces every earlier scan result.
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setScanResults(results);
    }

    /** The phone has joined the network the app enabled last: connection info, active network, supplicant broadcast. */
    public static void joins(Context context) {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // This is the network id from the app's latest enableNetwork call.
        int id = shadowOf(wifi).getLastEnabledNetwork().first;
        String ssid = null;
        // If several configs share the id, the last one wins. If none matches, ssid stays null.
        for (WifiConfiguration config : wifi.getConfiguredNetworks()) if (config.networkId == id) ssid = config.SSID;
        WifiInfo info = ShadowWifiInfo.newInstance();
        // A configured SSID carries quotes, so "\"Home\"" is reported as Home in the connection
        // info.
        shadowOf(info).setSSID(ssid.substring(1, ssid.length() - 1));
        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
        shadowOf(info).setNetworkId(id);
        shadowOf(wifi).setConnectionInfo(info);
        NetworkInfo network = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // The active network's extra info keeps the quoted form of the SSID.
        shadowOf(network).setExtraInfo(ssid);
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(network);
        // The broadcast goes out last, so a receiver that reacts to it already sees the connection
        // info and the active network set above.
        context.sendBroadcast(new Intent(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_NEW_STATE, (android.os.Parcelable) SupplicantState.COMPLETED));
    }
}
