/*
 * Drives the 5407 main screen under Robolectric against two local collectors, checking both what
 * the screen shows and which registers its writes change. One collector answers over TCP and the
 * other answers over BLE through the shadowed Bluetooth adapter. Each test seeds registers first
 * and then starts the activity, so the first reads already see the seeded values. Every user step
 * goes through tap or enter, and both end in pass, because replies are produced on socket threads
 * and only reach the views once the main looper is idled. texts collects the visible text of the
 * whole window, and every display assertion compares against it.
 */
package com.draradex.localmode.dy_5407_full;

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

import com.draradex.localmode.dy_5407_ble.R;
import com.draradex.localmode.dy_5407_ble.view.DeviceListActivity;
import com.draradex.localmode.dy_5407_full.view.MainActivity;
import com.draradex.localmodelibraryble.helper.BleHelper;
import com.draradex.localmodelibraryble.helper.BleManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jsside.HostActivity;
import standin.CollectorAccessPoint;
import standin.ble.BleCollector;

/** The 5407 screen as the launcher starts it, over the collector's Wi-Fi access point and over BLE. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Holds the registers that the Wi-Fi tests seed and then read back after the screen writes.
     */
    private CollectorAccessPoint accessPoint;
    private BleCollector ble;

    @Before
    public void setUp() throws Exception {
        // The collector is started before any activity exists, so the screen's first connection
        // finds it already listening.
        accessPoint = new CollectorAccessPoint().start(0).useAsCollector();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Clearing first keeps collectors added by earlier tests out of range, so the BLE scan
        // finds only this serial number.
        BleCollector.clear();
        ble = BleCollector.add("2301234567", "LSW5_1.0");
    }

    @After
    public void tearDown() {
        // The BLE manager is a singleton, so it is released here to keep one test's connection
        // from leaking into the next.
        BleManager.getInstance().release();
        accessPoint.stop();
        // These properties live in the JVM, so they are cleared to stop later test classes in the
        // same run from reading a stopped collector's address.
        System.clearProperty("collector.host");
        System.clearProperty("collector.tcp.port");
    }

    private static Activity start(String channel) throws Exception {
        // The refresh test passes 200 ms of autoRefreshTime, while these tests pass 0.
        // communicateChannel picks the transport, either "wifi" or "ble".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("device", "2301234567")
                .putExtra("autoRefreshTime", 0L).putExtra("isNeedRelease", false).putExtra("communicateChannel", channel);
        // setup() runs the activity through create, start and resume, which issues the first
        // reads. pass then lets their replies land before anything is asserted.
        Activity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        pass();
        return main;
    }

    /** Lets the exchanges with the collector end: its sockets answer on threads of their own. */
    private static void pass() throws Exception {
        // Forty rounds of 100 ms of looper time make about 4 s of posted work, and the 3 ms sleeps
        // give the socket threads about 120 ms of real time to answer.
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(3);
        }
    }

    private static void tap(Activity activity, String text) throws Exception {
        HostActivity.tap(activity, text);
        pass();
    }

    /**
     * Fills the dialog that is currently shown and confirms it. If the value is rejected and the
     * dialog stays open, the next enter fills the same dialog again.
     */
    private static void enter(String value) throws Exception {
        Dialog dialog = HostActivity.shownDialog();
        ((EditText) dialog.findViewById(R.id.etValue)).setText(value);
        dialog.findViewById(R.id.tvConfirm).performClick();
        pass();
    }

    private static List<String> texts(View view, List<String> out) {
        // Anything not VISIBLE is skipped together with its whole subtree, so text on hidden tabs
        // never counts toward an assertion.
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        // The recursion is depth-first in child order, and a TextView that is also a ViewGroup
        // contributes its own text before its children's.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    private static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView(), new ArrayList<>());
    }

    @Test
    public void overWifiTheTabsReadTheInverterAndAParameterIsWrittenAndReadBack() throws Exception {
        // Fills registers 100 to 105 in a row, so 100 holds 3605, 101 holds 82 and 105 holds 2952.
        // The screen is expected to show them as 360.5V, 8.2A and 2952W.
        accessPoint.registers.set(100, 3605, 82, 0, 0, 0, 2952);
        // Stores -1500 as its 16-bit two's complement, 64036. The screen showing -1500W proves
        // that register 112 is read as signed.
        accessPoint.registers.set(112, -1500 & 0xFFFF, 1200);
        accessPoint.registers.set(122, 76);
        accessPoint.registers.set(3, 0x3233, 0x3031, 0x3233, 0x3435, 0x3637);
        // With register 130 holding 1, the Device tab is expected to show "Normal".
        accessPoint.registers.set(130, 1);
        Activity main = start("wifi");
        assertTrue(texts(main).toString(), texts(main).containsAll(List.of("SN: 2301234567", "2952W", "-1500W", "1200W", "76%")));
        tap(main, "Realtime");
        assertTrue(texts(main).toString(), texts(main).containsAll(List.of("360.5V", "8.2A")));
        tap(main, "All");
        tap(main, "Device");
        assertTrue(texts(main).toString(), texts(main).containsAll(List.of("2301234567", "Normal")));
        tap(main, "Parameters");
        tap(main, "Max export power");
        enter("5000");
        // The write must reach register 417 before the displayed value is checked, so the screen
        // is shown to reread rather than merely echo the input.
        assertEquals(5000, accessPoint.registers.get(417));
        assertTrue(texts(main).contains("5000W"));
        tap(main, "Grid peak shaving power");
        // 9 falls outside the allowed ranges, so the dialog stays open and shows them. The 11.5
        // that follows is entered into that same dialog.
        enter("9");
        assertTrue(texts(HostActivity.shownDialog().getWindow().getDecorView(), new ArrayList<>()).contains("0~8,10~12kW"));
        enter("11.5");
        // 11.5 is stored as 115, so register 295 holds tenths of the displayed unit.
        assertEquals(115, accessPoint.registers.get(295));
    }

    @Test
    public void theOverviewIsReadAgainEveryRefreshInterval() throws Exception {
        accessPoint.registers.set(105, 2952);
        // Built through a controller rather than start so the test can pause it later. A 200 ms
        // autoRefreshTime makes the screen reread on its own.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MainActivity.class).putExtra("device", "2301234567").putExtra("autoRefreshTime", 200L).putExtra("communicateChannel", "wifi")).setup();
        pass();
        for (int power : new int[]{3000, 3100}) {
            accessPoint.registers.set(105, power);
            // Sleeping twice the refresh interval guarantees that at least one periodic read falls
            // after the register change, and pass then delivers its reply.
            Thread.sleep(400);
            pass();
            assertTrue(texts(main.get()).toString(), texts(main.get()).contains(power + "W"));
        }
        // Pausing stops the periodic reads before tearDown stops the collector.
        main.pause();
    }

    @Test
    public void overBleTheListConnectsAndOptionsOnOneRegisterAGroupAndTheClockAreWritten() throws Exception {
        // The BLE feature and the location permission are granted before the list screen starts,
        // because it checks both before scanning.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        BleHelper.getInstance().init(RuntimeEnvironment.getApplication());
        Activity list = Robolectric.buildActivity(DeviceListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                DeviceListActivity.class).putExtra("device", "2301234567").putExtra("isAutoConnect", true)).setup().get();
        // Three seconds of looper time cover the scan, the automatic connect to the matching
        // serial number and the start of the next screen.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ble.address, BleHelper.getInstance().getConnectedDevice().getBleAddress());
        // The test starts MainActivity with its own "ble" intent rather than the captured one, and
        // reuses the connection the list made.
        Activity main = start("ble");
        tap(main, "Parameters");
        tap(main, "Battery");
        tap(main, "Grid charge");
        tap(main, "On");
        tap(main, "OK");
        tap(main, "Generator charge");
        tap(main, "On");
        tap(main, "OK");
        // Grid charge and generator charge share register 280, and turning both on yields 3
        // because each sets its own bit.
        assertEquals(3, ble.registers.get(280));
        tap(main, "Battery cells");
        tap(main, "Battery type");
        tap(main, "Lithium");
        tap(main, "OK");
        // Both group settings are confirmed by the second OK, which must send exactly two
        // commands, one per register in the group.
        int sent = ble.commands.size();
        tap(main, "OK");
        assertEquals(sent + 2, ble.commands.size());
        assertEquals(1, ble.registers.get(320));
        assertTrue(texts(main).containsAll(List.of("On", "Lithium", "15 cells")));
        tap(main, "Basic");
        tap(main, "System time");
        tap(main, "OK");
        // Only the high byte of register 22 is checked, against a lower bound, because the clock
        // value depends on when the test runs.
        assertTrue(ble.registers.get(22) >> 8 >= 24);
        // The displayed time is expected to carry zero seconds, whatever the current seconds are.
        assertTrue(texts(main).toString(), texts(main).stream().anyMatch(t -> t.matches("20\\d\\d-\\d\\d-\\d\\d \\d\\d:\\d\\d:00")));
    }
}
