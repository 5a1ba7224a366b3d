package com.renneto.module.meshconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import jsside.HostActivity;
import jsside.JsSide;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import com.draradex.localmodelibraryble.helper.BleHelper;
import standin.ble.BleCollector;

@RunWith(RobolectricTestRunner.class)
public class MeshConfigModuleTest {
    private ActivityController<HostActivity> host;
    /**
     * far has the weaker signal at -72 and no password set; near has -60 and the password the
     * check test uses.
     */
    private BleCollector far, near;

    @Before
    public void setUp() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        BleCollector.clear();
        far = BleCollector.add("A1", "AF12345678");
        far.rssi = -72;
        near = BleCollector.add("B2", "LSW5_01_E030_SS_00_00.00.00.03");
        near.rssi = -60;
        near.password = "Abcd1234";
        host = HostActivity.launch(false, new MeshConfigPackage());
    }

    @After
    public void tearDown() {
        BleHelper.getInstance().destroy(RuntimeEnvironment.getApplication());
    }

    private Object call(String method, String args) throws Exception {
        JsSide.Answer answer = host.get().js.call("MeshConfigModule." + method, args);
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        // Folding both outcomes into one return lets a test assert a numeric error code and a
        // success value the same way.
        return answer.code != null ? answer.code : answer.value;
    }

    @Test
    public void theStrongestCollectorGetsTheMeshAndTheDeviceList() throws Exception {
        assertEquals(1, call("startBatchConfig", "[{\"meshId\":\"4660\",\"meshKey\":\"k9\",\"wifiName\":\"Home\",\"wifiPassword\":\"pw\"},"
                + "[{\"deviceSn\":\"A1\",\"deviceKey\":\"x\"},{\"deviceSn\":\"B2\",\"deviceKey\":\"y\"},{\"deviceSn\":\"C3\"}],100]"));
        // Only near, the strongest signal, gets the Wi-Fi name and password, mesh id and key, and
        // the serial list; C3, which no collector answers for, is left out of that list.
        assertEquals("Home pw 4660 k9 [A1, B2]", near.meshSsid + " " + near.meshPassword + " " + near.meshId + " " + near.meshKey + " " + near.meshSns);
        assertNull(far.meshSns);
        // With only the absent C3 listed the call fails with -2.
        assertEquals(-2, call("startBatchConfig", "[{\"meshId\":\"1\",\"wifiName\":\"Home\"},[{\"deviceSn\":\"C3\"}],100]"));
    }

    @Test
    public void theDevicePasswordIsCheckedByConnecting() throws Exception {
        // The right password yields 1000 and a wrong one of the same length -3002; the
        // five-character one gets -3001, and the unknown serial C3 gets -7.
        assertEquals(1000, call("startCheckDevicePassword", "[{\"deviceSn\":\"B2\",\"devicePassword\":\"Abcd1234\"}]"));
        assertEquals(-3002, call("startCheckDevicePassword", "[{\"deviceSn\":\"B2\",\"devicePassword\":\"Abcd9999\"}]"));
        assertEquals(-3001, call("startCheckDevicePassword", "[{\"deviceSn\":\"B2\",\"devicePassword\":\"short\"}]"));
        assertEquals(-7, call("startCheckDevicePassword", "[{\"deviceSn\":\"C3\",\"devicePassword\":\"Abcd1234\"}]"));
    }

    @Test
    public void theWifiNameAndWhetherItNeedsAPassword() throws Exception {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Home");
        shadowOf(wifi).setConnectionInfo(info);
        shadowOf(wifi).setScanResults(Arrays.asList(scan("Home", "[WPA2-PSK-CCMP][ESS]"), scan("Cafe", "[ESS]")));
        assertEquals("Home", call("getCurrentWifiName", "[]"));
        // An empty name gives 0 and the open network Cafe gives 1.
        assertEquals(0, call("checkWifiIsNeedPassword", "[\"\"]"));
        assertEquals(1, call("checkWifiIsNeedPassword", "[\"Cafe\"]"));
    }

    /**
     * Builds a scan result with only SSID and capabilities set, leaving every other field at its
     * default.
     */
    private static ScanResult scan(String ssid, String capabilities) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.capabilities = capabilities;
        return result;
    }
}
