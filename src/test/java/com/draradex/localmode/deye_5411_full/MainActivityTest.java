/*
 * Runs the 5411 MainActivity and DebugActivity against both a CollectorAccessPoint on a local TCP
 * port and a BleCollector, choosing the link per test through the communicateChannel extra. setUp
 * starts the server, publishes its address in system properties and registers the BLE collector;
 * tearDown undoes all three and releases BleHelper. start connects BleHelper first only for ble,
 * then builds the activity and settles. Rows are read with shown as title=value, and dialogs are
 * filled with enter.
 */
package com.draradex.localmode.deye_5411_full;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draradex.localmode.deye_5411_full.view.DebugActivity;
import com.draradex.localmode.deye_5411_full.view.MainActivity;
import com.draradex.localmodelibraryble.helper.BleHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.com.heaton.blelibrary.ble.model.BleDevice;
import jsside.HostActivity;
import standin.CollectorAccessPoint;
import standin.ble.BleCollector;

/** The 5411 screens as the launcher starts them, against the collector stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Serial given to the activity and to the BLE collector; the Wi-Fi frames carry it as
     * 870D2A89.
     */
    private static final String SN = "2301234567";
    private CollectorAccessPoint collector;
    private BleCollector ble;

    @Before
    public void setUp() throws Exception {
        collector = new CollectorAccessPoint().start(0);
        System.setProperty("collector.host", "127.0.0.1");
        System.setProperty("collector.tcp.port", String.valueOf(collector.tcpPort()));
        // Both collectors are ready in every test, whichever channel start picks.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BleCollector.clear();
        ble = BleCollector.add(SN, "LSW5_1.0");
    }

    @After
    public void tearDown() {
        BleHelper.getInstance().release();
        collector.stop();
        System.clearProperty("collector.host");
        System.clearProperty("collector.tcp.port");
    }

    /**
     * Any channel other than ble builds the activity without connecting BleHelper, the same as
     * wifi.
     */
    private MainActivity start(String channel) throws Exception {
        if (channel.equals("ble")) {
            BleHelper.getInstance().init(RuntimeEnvironment.getApplication());
            BleHelper.getInstance().connect(new BleDevice(ble.address, ble.name));
            // Lets the connection complete before the activity is built.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("deviceSN", SN).putExtra("communicateChannel", channel);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    /** Lets the exchanges with the collector end. */
    private static void settle() throws InterruptedException {
        // Sixty passes of 100 ms virtual looper time, each with a 3 ms real sleep, so the
        // collector threads working in real time can reply between passes.
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(3);
        }
    }

    private static void tap(Activity activity, String text) throws InterruptedException {
        HostActivity.tap(activity, text);
        settle();
    }

    /** The texts of the views with that id shown, or of each row: title=value. */
    private static List<String> shown(View view, int id) {
        List<String> texts = new ArrayList<>();
        // isShown skips rows whose tab or any ancestor is hidden; for tvItemTitle the value comes
        // from tvValue in the same parent.
        if (view.getId() == id && view.isShown()) {
            TextView value = ((View) view.getParent()).findViewById(R.id.tvValue);
            texts.add(((TextView) view).getText() + (id == R.id.tvItemTitle ? "=" + value.getText() : ""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(shown(((ViewGroup) view).getChildAt(i), id));
        }
        return texts;
    }

    private static List<String> shown(Activity activity, int id) {
        return shown(activity.getWindow().getDecorView(), id);
    }

    /**
     * Opens the item's input dialog, fills etValue in the latest dialog and confirms with OK,
     * settling after each tap.
     */
    private static void enter(Activity activity, String item, String value) throws InterruptedException {
        tap(activity, item);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.etValue)).setText(value);
        tap(activity, "OK");
    }

    @Test
    public void mainScreenOpensWithItsTabsOverBle() throws Exception {
        MainActivity main = start("ble");
        assertEquals(SN, ((TextView) main.findViewById(R.id.tvSn)).getText().toString());
        assertEquals("[Realtime, Parameters, Running data, Alarms]", shown(main, R.id.tvCatName).toString());
        tap(main, "Parameters");
        // After Parameters is tapped, the last two names change from Running data and Alarms to
        // Battery and System.
        assertEquals("[Realtime, Parameters, Battery, System]", shown(main, R.id.tvCatName).toString());
    }

    @Test
    public void realtimeValuesAreReadWithTheirUnitsOverWifi() throws Exception {
        // 2304 × 0.1 is 230.4V, 4998 × 0.01 is 49.98Hz, 0xFF38 signed is −200W, 1255 shows as
        // 25.5°C, 123 × 0.1 is 12.3kWh and 0x0004 shows as Connected.
        collector.registers.set(0x200, 2304, 1200, 4998, 0xFF38, 1255, 0, 123, 0x0004);
        // Fault masks from 0x22B: bit 6 of the first gives F07, and bits 0 and 15 of the fourth
        // give F49 and F64.
        collector.registers.set(0x22B, 0x0040, 0, 0, 0x8001);
        MainActivity main = start("wifi");
        assertEquals("[PV voltage=230.4V, PV power=1200W, Grid frequency=49.98Hz, Grid power=-200W, "
                + "Battery temperature=25.5°C, Daily production=12.3kWh, Grid connection=Connected]", shown(main, R.id.tvItemTitle).toString());
        collector.registers.set(0x201, 1500);
        // Refresh reads 0x201 again, so the second row follows the change.
        tap(main, "Refresh");
        assertEquals("PV power=1500W", shown(main, R.id.tvItemTitle).get(1));
        tap(main, "Alarms");
        // The Faults row shows only F07, while tvAlarm lists every active code.
        assertEquals("[Warnings=--, Faults=F07]", shown(main, R.id.tvItemTitle).toString());
        assertEquals("[F07, F49, F64]", shown(main, R.id.tvAlarm).toString());
    }

    @Test
    public void aParameterWrittenThroughItsDialogReadsBackOverBle() throws Exception {
        // 0x82 holds 0x0100, shown as Load first.
        ble.registers.set(0x80, 60, 50, 0x0100);
        MainActivity main = start("ble");
        tap(main, "Parameters");
        assertEquals("[Max charge current=60A, Shutdown SOC=50%, Energy pattern=Load first]", shown(main, R.id.tvItemTitle).toString());
        enter(main, "Max charge current", "120");
        tap(main, "Energy pattern");
        tap(main, "Battery first");
        tap(main, "OK");
        assertEquals("[Max charge current=120A, Shutdown SOC=50%, Energy pattern=Battery first]", shown(main, R.id.tvItemTitle).toString());
        assertEquals(120, ble.registers.get(0x80));
        // Battery first sets 0x82 to 0x0101, so the high byte stays 0x01.
        assertEquals(0x0101, ble.registers.get(0x82));
    }

    @Test
    public void anEntryOutOfRangeIsRefusedOverWifi() throws Exception {
        collector.registers.set(0x80, 60);
        MainActivity main = start("wifi");
        tap(main, "Parameters");
        // 186 is one above 0~185A, so the dialog stays open with the range in tvTips and 0x80
        // keeps 60.
        enter(main, "Max charge current", "186");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Out of range: 0~185A", ((TextView) dialog.findViewById(R.id.tvTips)).getText().toString());
        assertEquals(60, collector.registers.get(0x80));
    }

    @Test
    public void debugScreenShowsTheFramesSentAndReceivedOverWifi() throws Exception {
        collector.registers.set(0x200, 0x0904, 0x000C);
        MainActivity main = start("wifi");
        tap(main, SN);
        // Robolectric records the started intent without launching it, so DebugActivity is built
        // from that intent directly.
        Intent next = shadowOf(main).getNextStartedActivity();
        DebugActivity debug = Robolectric.buildActivity(DebugActivity.class, next).setup().get();
        ((TextView) debug.findViewById(R.id.etStartAddress)).setText("0200");
        ((TextView) debug.findViewById(R.id.etAddressNum)).setText("2");
        ((TextView) debug.findViewById(R.id.etCommandNum)).setText("2");
        // Two commands, each reading two registers from 0x0200; every exchange logs the frame sent
        // after > and the reply after < with its time, then a total.
        tap(debug, "Send");
        // The reply's field after its status byte is the collector's time since its start.
        String exchange = "> A5170010450000870D2A89020000000000000000000000000000010302000002C5B33515\n"
                + "< A5170010150000870D2A890201\\w{8}0{16}0103040904000CB86B\\w{2}15 \\(\\d+ ms\\)\n";
        String log = ((TextView) debug.findViewById(R.id.tvTime)).getText().toString();
        // The sent frame is the WifiSendOfReadCommand frame for 0x0200 to 0x0201, and the reply
        // carries 0x0904 and 0x000C; the checksum changes with the time field, so both are matched
        // as any characters.
        assertTrue(log, log.matches(exchange + exchange + "Total \\d+ ms"));
    }
}
