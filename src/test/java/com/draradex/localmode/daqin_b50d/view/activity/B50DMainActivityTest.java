/*
 * Drives the B50D main screen, the device list and the debug log through Robolectric against a
 * BleCollector that answers from its own register map. Each test starts from setUp's Bluetooth
 * state and a single collector, and tearDown releases the BleManager singleton so no link carries
 * into the next test. Tests that need a live link go through startConnected, which connects
 * BleHelper before the activity is built. After every start or tap the main looper is idled so
 * queued replies and UI updates land before the asserts, and screens are checked by collecting
 * every visible text with texts.
 */
package com.draradex.localmode.daqin_b50d.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.draradex.localmode.daqin_b50d.R;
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
import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.com.heaton.blelibrary.ble.model.BleDevice;
import jsside.HostActivity;
import log.LogManager;
import standin.ble.BleCollector;

/** The B50D main screen as the launcher starts it, over a BLE link to the collector stand-in, its device list and debug log. */
@RunWith(RobolectricTestRunner.class)
public class B50DMainActivityTest {
    /**
     * Collector the screens talk to; setUp replaces it for each test, and
     * theDeviceListFindsAndConnectsTheCollector reassigns it after clearing the list.
     */
    private BleCollector collector;

    @Before
    public void setUp() {
        // The adapter and the LE system feature are set before any activity or BleHelper call in
        // the test reads them.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        // Collectors are registered through static calls, so clear runs first to drop any left by
        // an earlier test before this one is added.
        BleCollector.clear();
        collector = BleCollector.add("2301234567", "LSW5_1.0");
    }

    @After
    public void tearDown() {
        // Releases the singleton link so the next test starts unconnected.
        BleManager.getInstance().release();
    }

    /**
     * Connects and idles first so the link is up when the activity is created with deviceSN and
     * isBle; the second idle lets its first reads finish and render before the caller inspects it.
     */
    private Activity startConnected() {
        BleHelper.getInstance().init(RuntimeEnvironment.getApplication());
        BleHelper.getInstance().connect(new BleDevice(collector.address, collector.name));
        idle();
        Activity main = Robolectric.buildActivity(B50DMainActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                B50DMainActivity.class).putExtra("deviceSN", "2301234567").putExtra("isBle", true)).setup().get();
        idle();
        return main;
    }

    /**
     * Runs every main-looper task due within three seconds of virtual time, so posted replies and
     * redraws complete before an assert.
     */
    private static void idle() {
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    }

    /**
     * Taps the view showing that text through HostActivity, then idles so the click's effects are
     * visible.
     */
    private static void tap(Activity activity, String text) {
        HostActivity.tap(activity, text);
        idle();
    }

    /**
     * Collects texts depth-first into out; a view that is not VISIBLE cuts off its whole subtree,
     * so hidden rows and tabs add nothing. EditText and Button are TextViews, so their texts are
     * collected too.
     */
    private static List<String> texts(View view, List<String> out) {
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
     * Fills etValue in the most recent dialog and presses its positive button, so it expects the
     * dialog from the last tap to still be the latest one.
     */
    private static void enter(String value) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etValue)).setText(value);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void realtimeTabReadsTheCollector() {
        // Six registers from 0x100: 5230 shows as 52.3V and -1250 as -12.5A, both scaled by 0.01,
        // 87 as 87%, 253 as 25.3℃, and the pair 1, 2 as one 32-bit number high word first, 1 ×
        // 65536 + 2 = 65538.
        collector.registers.set(0x100, 5230, -1250, 87, 253, 1, 2);
        collector.registers.set(0x200, 0x3233, 0x3031, 0x3233, 0x3435, 0x3637, 0x4235, 0x3044);
        Activity main = startConnected();
        List<String> shown = texts(main);
        assertTrue(shown.toString(), shown.containsAll(List.of("2301234567", "52.3V", "-12.5A", "87%", "25.3℃", "65538")));
        // a read-only row, its arrow gone, shows its value beside its title
        TextView value = main.findViewById(R.id.tvValue);
        assertTrue(value.getLeft() >= ((View) value.getParent()).findViewById(R.id.tvTitle).getRight());
        tap(main, "Device information");
        shown = texts(main);
        assertTrue(shown.toString(), shown.containsAll(List.of("2301234567", "B50D")));
    }

    @Test
    public void settingsWrittenAreReadBack() {
        Activity main = startConnected();
        tap(main, "Settings");
        tap(main, "Charge voltage limit");
        enter("52.5");
        // Entering 52.5 writes 5250 to 0x300, the value times 100.
        assertEquals(5250, collector.registers.get(0x300));
        tap(main, "Working mode");
        tap(main, "Discharge");
        tap(main, "OK");
        // Picking Discharge and confirming writes option key 2 to 0x302.
        assertEquals(2, collector.registers.get(0x302));
        tap(main, "Clear records");
        tap(main, "Clear");
        tap(main, "OK");
        List<String> shown = texts(main);
        // The rows read back the written values, and the confirmed clear shows its progress text.
        assertTrue(shown.toString(), shown.containsAll(List.of("52.5V", "Discharge", "In the process of clearing")));
    }

    @Test
    public void anOutOfRangeEntryIsRefused() {
        Activity main = startConnected();
        tap(main, "Settings");
        // Counts the commands sent so far, so the check below proves the refused entries sent
        // nothing.
        int sent = collector.commands.size();
        tap(main, "Charge voltage limit");
        // 60.5 is refused and the dialog stays open, so the second enter fills that same dialog
        // with an empty value; neither sends a command, and the latest toast is the out-of-range
        // text.
        enter("60.5");
        enter("");
        assertEquals(main.getString(R.string.local_daqin_out_of_range), ShadowToast.getTextOfLatestToast());
        assertEquals(sent, collector.commands.size());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theDeviceListFindsAndConnectsTheCollector() {
        // Starts from a fresh list with a second collector added, so auto-connect has to choose by
        // serial among two devices.
        BleCollector.clear();
        BleCollector.add("2309999999", "LSW5_1.0");
        collector = BleCollector.add("2301234567", "LSW5_1.0");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity list = Robolectric.buildActivity(DeviceListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                DeviceListActivity.class).putExtra("deviceSN", "2301234567").putExtra("isAutoConnect", true)).setup().get();
        idle();
        // Each collector is listed by its serial prefixed with AP_.
        assertTrue(texts(list).toString(), texts(list).containsAll(List.of("AP_2301234567", "AP_2309999999")));
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(B50DMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2301234567", next.getStringExtra("deviceSN"));
        // With isAutoConnect the list both opens B50DMainActivity for the matching serial and
        // leaves BleHelper connected to that collector's address.
        assertEquals(collector.address, BleHelper.getInstance().getConnectedDevice().getBleAddress());
    }

    @Test
    public void withNoSerialNumberTheListOpensTheDevicePicked() {
        // setUp's collector 2301234567 is still registered, so two devices are listed, and the
        // activity gets no extras.
        BleCollector.add("2309999999", "LSW5_1.0");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity list = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
        idle();
        tap(list, "AP_2301234567");
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals("2301234567", next.getStringExtra("deviceSN"));
        // Drops the link and reports the main screen cancelled back to the list, so a second pick
        // must open the main screen with its own serial.
        BleManager.getInstance().disconnect();
        shadowOf(list).receiveResult(next, Activity.RESULT_CANCELED, null);
        idle();
        tap(list, "AP_2309999999");
        assertEquals("2309999999", shadowOf(list).getNextStartedActivity().getStringExtra("deviceSN"));
    }

    @Test
    public void theDebugLogCopiesAndClears() {
        // LogManager is a singleton, so it is emptied first to show only this test's entries.
        LogManager.getInstance().clear();
        startConnected();
        Activity log = Robolectric.buildActivity(DebugLogActivity.class).setup().get();
        List<String> shown = texts(log);
        // The log holds the serial and the AT+INVDATA read the realtime tab sends: 8 frame bytes,
        // slave 01, function 03, six registers from 0x0100, then the CRC C434.
        assertTrue(shown.toString(), shown.containsAll(List.of("2301234567", "AT+INVDATA=8,010301000006C434")));
        // Tapping an entry copies its text to the clipboard and shows a dialog that OK dismisses.
        tap(log, "AT+INVDATA=8,010301000006C434");
        ClipboardManager clipboard = (ClipboardManager) log.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("AT+INVDATA=8,010301000006C434", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        tap(log, "OK");
        tap(log, "Clear");
        // After Clear only the two buttons and the serial are left, exactly three texts.
        assertTrue(texts(log).containsAll(List.of("Back", "Clear", "2301234567")) && texts(log).size() == 3);
    }
}
