package com.renneto.module.localUpgrade;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;

import com.facebook.react.bridge.ReadableMap;

import jsside.HostActivity;
import jsside.JsSide;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import com.draradex.localmodelibraryble.helper.BleHelper;
import standin.ble.BleCollector;

@RunWith(RobolectricTestRunner.class)
public class LocalUpgradeModuleTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private ActivityController<HostActivity> host;
    /**
     * Only newer is linked; older must receive nothing.
     */
    private BleCollector older, newer;

    @Before
    public void setUp() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BleCollector.clear();
        older = BleCollector.add("2301234567", "AF12345678");
        newer = BleCollector.add("2309876543", "LSW5_01_E030_SS_00_00.00.00.03");
        host = HostActivity.launch(false, new LocalUpgradePackage());
    }

    @After
    public void tearDown() {
        BleHelper.getInstance().destroy(RuntimeEnvironment.getApplication());
    }

    private JsSide.Answer call(String method, String args) throws Exception {
        JsSide.Answer answer = host.get().js.call("LocalUpgradeModule." + method, args);
        // Fifteen seconds of looper time per call lets the scan and the transfer finish.
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        return answer;
    }

    @Test
    public void theFirmwareReachesTheLinkedCollector() throws Exception {
        byte[] firmware = new byte[500];
        // A fixed seed gives the same 500 bytes on every run, so the collector's copy can be
        // compared byte for byte.
        new Random(1).nextBytes(firmware);
        File file = folder.newFile("fw.bin");
        Files.write(file.toPath(), firmware);
        assertEquals(true, call("initUpgradeTask", "[{\"orderId\":7,\"deviceId\":1700000000000,\"firmwareId\":3,"
                + "\"firmwareUrl\":\"u\",\"firmwareName\":\"fw.bin\",\"startTime\":1}]").value);
        JsSide.Answer link = call("startLink", "[\"2309876543\",10]");
        assertTrue(link.await(0));
        assertNull(link.code);

        call("startUpgrade", "[\"" + file.getPath() + "\"]");
        List<String> states = new ArrayList<>();
        for (ReadableMap e : host.get().js.events("EventUpgrading")) {
            // Progress events carry a percent that is appended to the state; the final SUCCESS
            // event has none.
            states.add(e.getString("state") + (e.hasKey("percent") ? e.getInt("percent") : ""));
        }
        assertEquals("[UPGRADING25, UPGRADING50, UPGRADING75, SUCCESS]", states.toString());
        assertArrayEquals(firmware, newer.firmware);
        assertNull(older.firmware);
        // The state is looked up by the deviceId given to initUpgradeTask.
        assertEquals("SUCCESS", ((ReadableMap) call("checkUpgradeState", "[1700000000000]").value).getString("state"));
    }

    @Test
    public void aCollectorOutOfRangeFailsTheLink() throws Exception {
        JsSide.Answer link = call("startLink", "[\"2300000000\",5]");
        assertTrue(link.await(0));
        // No collector has this serial, so the link rejects with FAILED_SCAN_NO_DEVICE instead of
        // resolving.
        assertEquals("FAILED_SCAN_NO_DEVICE", link.code);
    }
}
