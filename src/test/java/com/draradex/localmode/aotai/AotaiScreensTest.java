package com.draradex.localmode.aotai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.draradex.localmode.aotai.view.DeviceListActivity;
import com.draradex.localmode.aotai.view.MainActivity;
import com.draradex.localmodelibraryble.helper.BleHelper;
import com.draradex.localmodelibraryble.helper.BleManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jsside.HostActivity;
import standin.ble.BleCollector;

/** The aotai device list and the main screen it opens over the BLE link to the collector stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AotaiScreensTest {

    @After
    public void tearDown() {
        // The shared BLE manager is released so its connection doesn't carry into other tests.
        BleManager.getInstance().release();
    }

    private static void idle() {
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    }

    private static void tap(Activity activity, String text) {
        HostActivity.tap(activity, text);
        idle();
    }

    private static List<String> texts(View view, List<String> out) {
        // A view not VISIBLE is skipped together with its children, so only what is on screen is
        // collected.
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    @Test
    public void theListConnectsAndTheMainScreenReadsAndSets() {
        // Bluetooth is turned on, BLE support is reported, location permission is granted and the
        // helper is initialized, all before the list is built, because the list scans as soon as
        // it starts.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        BleHelper.getInstance().init(RuntimeEnvironment.getApplication());
        BleCollector.clear();
        // A collector with another serial is listed as well, so the address check shows the list
        // connected by serial.
        BleCollector.add("2309999999", "LSW5_1.0");
        BleCollector collector = BleCollector.add("2301234567", "LSW5_1.0");
        // Registers from 16 hold 5230, shown as 52.30V. Next is -1250 stored as its 16-bit two's
        // complement, read back signed as -12.50A. Last is 87, shown as 87%.
        collector.registers.set(16, 5230, -1250 & 0xFFFF, 87);
        // 0x5E holds an alarm word, and 0x0004 must appear raw on the Alarms tab together with
        // BMS1Warn2.
        collector.registers.set(0x5E, 0x0004);
        Activity list = Robolectric.buildActivity(DeviceListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                DeviceListActivity.class).putExtra("device", "2301234567").putExtra("isAutoConnect", true)).setup().get();
        idle();
        assertTrue(texts(list.getWindow().getDecorView(), new ArrayList<>()).containsAll(List.of("AP_2301234567", "AP_2309999999")));
        // No row is tapped: with isAutoConnect true, the list starts MainActivity on its own once
        // connected.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(collector.address, BleHelper.getInstance().getConnectedDevice().getBleAddress());

        // The main screen is built from the list's own Intent, so it receives exactly the extras
        // the list passed.
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();
        List<String> shown = texts(main.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(shown.toString(), shown.containsAll(List.of("SN: 2301234567", "52.30V", "-12.50A", "87%")));
        tap(main, "All");
        tap(main, "Alarms");
        shown = texts(main.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(shown.toString(), shown.containsAll(List.of("BMS1Warn2", "0x0004")));
        tap(main, "Parameters");
        tap(main, "Charge voltage limit");
        Dialog dialog = HostActivity.shownDialog();
        ((EditText) dialog.findViewById(R.id.etValue)).setText("70");
        tap(main, "OK");
        // 70 V is refused, and the same dialog stays open for another entry.
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.etValue)).setText("52.5");
        tap(main, "OK");
        // 52.5 V is written to register 256 as 5250 hundredths.
        assertEquals(5250, collector.registers.get(256));
        tap(main, "Operation");
        tap(main, "Work mode");
        tap(main, "Discharge only");
        tap(main, "OK");
        // Discharge only is option 2, written to register 272 and then shown on the screen.
        assertEquals(2, collector.registers.get(272));
        assertTrue(texts(main.getWindow().getDecorView(), new ArrayList<>()).contains("Discharge only"));
    }
}
