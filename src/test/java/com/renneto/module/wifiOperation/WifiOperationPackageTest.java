/*
 * Drives WifiOperationModule through a host activity whose phone Wi-Fi is controlled by the
 * PhoneWifi helper, covering scanning, reading the current SSID and joining a network. A join
 * answers only after PhoneWifi.joins reports the connection, so the test first checks that the
 * answer is still pending.
 */
package com.renneto.module.wifiOperation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

import jsside.HostActivity;
import jsside.JsSide;
import jsside.PhoneWifi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WifiOperationPackageTest {
    @Test
    public void scansJoinsTheNetworkAsScannedAndReportsIt() throws Exception {
        HostActivity host = HostActivity.launch(false, new WifiOperationPackage()).get();
        JsSide js = host.js;
        // Each network is given as SSID, capabilities, frequency and level, and scanWifi lists
        // them in this order.
        PhoneWifi.sees(host, "HomeNet,[WPA-PSK-CCMP][WPA2-PSK-CCMP][ESS],2437,-55", "AP_1234567890,[ESS],2412,-40",
                "Office,[WPA-EAP-CCMP][ESS],5180,-70");
        // No network has been joined yet, so the answer is null.
        assertNull(js.call("WifiOperationModule.getCurrentSsid", "[]").value);
        // on mobile data the active network's extra info is the carrier's access point name, no SSID
        ConnectivityManager connectivity = (ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity.getActiveNetworkInfo()).setExtraInfo("internet");
        assertNull(js.call("WifiOperationModule.getCurrentSsid", "[]").value);

        ReadableArray networks = (ReadableArray) js.call("WifiOperationModule.scanWifi", "[]").value;
        assertEquals(3, networks.size());
        ReadableMap home = networks.getMap(0);
        assertEquals("HomeNet", home.getString("ssid"));
        // WPA and WPA2 capabilities together give WPAWPA2, bare [ESS] gives OPEN, and the EAP
        // network is marked unsupported.
        assertEquals("WPAWPA2", home.getString("secureType"));
        assertTrue(home.getBoolean("supported"));
        assertEquals("OPEN", networks.getMap(1).getString("secureType"));
        assertFalse(networks.getMap(2).getBoolean("supported"));

        // an EAP network can't be joined with a password
        JsSide.Answer eap = js.call("WifiOperationModule.connectWifi", "[\"Office\",\"secret\"]");
        assertEquals("connect_failed", eap.code);

        JsSide.Answer join = js.call("WifiOperationModule.connectWifi", "[\"AP_1234567890\",\"\"]");
        ShadowLooper.idleMainLooper();
        // await(0) returns false while the answer is pending. The joined SSID arrives only after
        // PhoneWifi.joins and another looper pass.
        assertFalse(join.await(0));
        PhoneWifi.joins(host);
        ShadowLooper.idleMainLooper();
        assertEquals("AP_1234567890", join.value);
        assertEquals("AP_1234567890", js.call("WifiOperationModule.getCurrentSsid", "[]").value);
    }
}
