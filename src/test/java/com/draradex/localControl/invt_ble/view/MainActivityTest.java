package com.draradex.localControl.invt_ble.view;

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

import com.draradex.localControl.invt_ble.R;
import com.draradex.localmodelibraryble.helper.BleHelper;
import com.draradex.localmodelibraryble.helper.BleManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.com.heaton.blelibrary.ble.model.BleDevice;
import jsside.HostActivity;
import standin.ble.BleCollector;

/** The 8420 main screen as the launcher starts it, over a BLE link to the collector stand-in, and its device list. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private BleCollector collector;

    @Before
    public void setUp() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BleCollector.clear();
        collector = BleCollector.add("2301234567", "LSW5_1.0");
    }

    @After
    public void tearDown() {
        // The shared BLE manager is released so the next test starts with no connection.
        BleManager.getInstance().release();
    }

    private Activity startConnected() {
        BleHelper.getInstance().init(RuntimeEnvironment.getApplication());
        BleHelper.getInstance().connect(new BleDevice(collector.address, collector.name));
        idle();
        Activity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("deviceSN", "2301234567")).setup().get();
        idle();
        return main;
    }

    private static void idle() {
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    }

    private static void tap(Activity activity, String text) {
        HostActivity.tap(activity, text);
        idle();
    }

    private static List<String> texts(View view, List<String> out) {
        // A view that isn't VISIBLE is skipped along with its whole subtree, so texts on hidden
        // tabs and gone views are not collected.
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    private static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView(), new ArrayList<>());
    }

    /**
     * Fills the newest dialog and clicks its confirm view directly, instead of tapping a text.
     */
    private static void enter(String value) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etValue)).setText(value);
        dialog.findViewById(R.id.tvConfirm).performClick();
        idle();
    }

    @Test
    public void realtimeTabReadsTheCollector() {
        // Running data from 0x1000. The expected texts match 2301 as 230.1V, 1250 as 12.5A, 3000
        // and 200 summed at a tenth as 320V, 5000 as 5000W, -125 as -12.5℃ and 6 as 120s.
        collector.registers.set(0x1000, 2301, 1250, 3000, 200, 0, 5000, -125, 6);
        // The version text built from these registers is only visible after switching to the
        // Versions tab.
        collector.registers.set(0x1010, 0x5631, 0x2E32, 0x2E30, 0x2D41);
        Activity main = startConnected();
        List<String> shown = texts(main);
        assertTrue(shown.toString(), shown.containsAll(List.of("AP_2301234567", "230.1V", "12.5A", "320V", "5000W", "-12.5℃", "120s")));
        // a read-only row, its arrow gone, shows its value beside its title
        TextView value = main.findViewById(R.id.tvValue);
        assertTrue(value.getLeft() >= ((View) value.getParent()).findViewById(R.id.tvTitle).getRight());
        tap(main, "Versions");
        assertTrue(texts(main).toString(), texts(main).contains("V1.2.0-A1.0"));
    }

    @Test
    public void parametersWrittenAreReadBack() {
        Activity main = startConnected();
        tap(main, "Parameters");
        tap(main, "Active power limit");
        enter("55.5");
        // 55.5% at a tenth per step is written as 555 to 0x3000.
        assertEquals(555, collector.registers.get(0x3000));
        tap(main, "Working mode");
        tap(main, "Backup");
        tap(main, "OK");
        // Backup is option key 2, written to 0x3003.
        assertEquals(2, collector.registers.get(0x3003));
        tap(main, "System time");
        tap(main, "OK");
        Calendar now = Calendar.getInstance();
        // System time is confirmed with the current clock. 0x3004 holds the year since 2000 in its
        // high byte and the month, counted from one, in its low byte.
        assertEquals((now.get(Calendar.YEAR) - 2000) << 8 | now.get(Calendar.MONTH) + 1, collector.registers.get(0x3004));
        List<String> shown = texts(main);
        assertTrue(shown.toString(), shown.containsAll(List.of("55.5%", "Backup")));
        // The time shown must end in :00 whatever the clock's seconds were, and must start with
        // the current year.
        assertTrue(shown.toString(), shown.stream().anyMatch(s -> s.matches(now.get(Calendar.YEAR) + "-\\d\\d-\\d\\d \\d\\d:\\d\\d:00")));
    }

    @Test
    public void anOutOfRangeEntryIsRefused() {
        Activity main = startConnected();
        tap(main, "Parameters");
        int sent = collector.commands.size();
        tap(main, "Active power limit");
        enter("110.5");
        // 110.5 is refused and leaves the dialog open, so the entry x goes into the same dialog
        // and is refused too. The latest toast, from x, is the out-of-range message.
        enter("x");
        assertEquals(main.getString(R.string.local_invt_ble_input_out_range), ShadowToast.getTextOfLatestToast());
        assertEquals(sent, collector.commands.size());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theDeviceListFindsAndConnectsTheCollector() {
        // A second collector is listed alongside the first, so the connection check shows the
        // tapped row was the one chosen. Location permission is granted before the list starts
        // scanning.
        BleCollector.add("2309999999", "LSW5_1.0");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity list = Robolectric.buildActivity(DeviceListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                DeviceListActivity.class).putExtra("deviceSN", "2301234567")).setup().get();
        idle();
        assertTrue(texts(list).containsAll(List.of("AP_2301234567", "AP_2309999999")));
        tap(list, "AP_2301234567");
        // Tapping a row starts MainActivity and leaves the helper connected to that row's
        // collector, not to the other one.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(collector.address, BleHelper.getInstance().getConnectedDevice().getBleAddress());
    }
}
