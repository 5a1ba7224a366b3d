package com.renneto.module.bleconfig;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;

import com.draradex.localmodelibraryble.helper.BleHelper;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

import jsside.HostActivity;
import jsside.JsSide;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import standin.ble.BleCollector;

@RunWith(RobolectricTestRunner.class)
public class BleConfigModuleTest {
    @After
    public void tearDown() {
        // Releasing the BleHelper singleton keeps scan state from carrying into later tests.
        BleHelper.getInstance().destroy(RuntimeEnvironment.getApplication());
    }

    @Test
    public void scanResolvesTheCollectorsInRangeOrRejectsWithBluetoothOff() throws Exception {
        // Collectors live in shared state, so the registry is emptied before adding the two for
        // this test.
        BleCollector.clear();
        BleCollector.add("2301234567", "LSW5").secretKeyUseMode = 3;
        BleCollector.add("2309876543", "LSW5").rssi = -75;
        JsSide js = HostActivity.launch(false, new BleConfigPackage()).get().js;

        JsSide.Answer off = js.call("BleConfigModule.startScan", "[2]");
        // Three seconds of looper time lets the scan started with argument 2 finish and answer.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // With Bluetooth still off the call rejects with code 2005 rather than resolving.
        assertEquals("2005", off.code);

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        JsSide.Answer scan = js.call("BleConfigModule.startScan", "[2]");
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        ReadableArray devices = (ReadableArray) scan.value;
        assertEquals(2, devices.size());
        ReadableMap first = devices.getMap(0);
        // Devices come back in the order they were added, named AP_ plus the serial.
        assertEquals("AP_2301234567", first.getString("bleName"));
        assertEquals(3, first.getInt("secretKeyUseMode"));
        assertEquals(-75, devices.getMap(1).getInt("bleRssi"));
    }
}
