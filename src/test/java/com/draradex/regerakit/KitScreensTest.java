package com.draradex.regerakit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.draradex.regerabusinesskit.R;
import com.draradex.regerabusinesskit.model.CommandModel;
import com.draradex.regerakit.constant.CommunicationType;
import com.draradex.regerakit.manager.QuatelorManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jsside.HostActivity;
import standin.CollectorAccessPoint;
import standin.ModbusRegisters;
import standin.ble.BleCollector;

/** The kits' screens as the launcher starts them, one test per shape of kit. */
@RunWith(RobolectricTestRunner.class)
public class KitScreensTest {
    private CollectorAccessPoint collector;
    private BleCollector ble;

    @Before
    public void setUp() throws Exception {
        collector = new CollectorAccessPoint().start(0);
        System.setProperty("collector.host", "127.0.0.1");
        System.setProperty("collector.tcp.port", String.valueOf(collector.tcpPort()));
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BleCollector.clear();
        ble = BleCollector.add("2301234567", "LSW5_1.0");
        ble.password = "12345678";
        QuatelorManager.INSTANCE.setDeviceSn("2301234567");
        QuatelorManager.INSTANCE.setDevicePn("12345678");
    }

    @After
    public void tearDown() {
        CommandModel.INSTANCE.release();
        collector.stop();
        System.clearProperty("collector.host");
        System.clearProperty("collector.tcp.port");
    }

    private static <A extends Activity> A start(Class<A> kit, CommunicationType type) {
        QuatelorManager.INSTANCE.setCommunicationType(type);
        return Robolectric.buildActivity(kit).setup().get();
    }

    /** Taps the text, then lets the screen it starts come up and its exchanges with the collector end. */
    private static Activity tap(Activity activity, String text) throws Exception {
        HostActivity.tap(activity, text);
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(2);
        }
        return activity;
    }

    private static Activity enter(Activity activity, String item, String value) throws Exception {
        tap(activity, item);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_value)).setText(value);
        return tap(activity, "OK");
    }

    /** The rows shown: name, or name=value. */
    private static List<String> rows(Activity activity) {
        List<String> rows = new ArrayList<>();
        ViewGroup list = activity.findViewById(activity instanceof com.draradex.regerabusinesskit.view.AbsItemListActivity ? R.id.rv_items : R.id.rv_categories);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            String value = ((TextView) row.findViewById(R.id.tv_value)).getText().toString();
            rows.add(((TextView) row.findViewById(R.id.tv_name)).getText() + (value.isEmpty() ? "" : "=" + value));
        }
        return rows;
    }

    @Test
    public void plainKitListsItsCategoriesReadsAndWritesOverWifi() throws Exception {
        collector.registers.set(0x60, 42);
        Activity main = start(com.draradex.regerakit.s0135.view.MainActivity.class, CommunicationType.Wifi);
        assertEquals(Arrays.asList("Running data", "Device information"), rows(main));
        tap(main, "Settings");
        assertEquals(Arrays.asList("Inverter settings", "System settings"), rows(main));

        Activity items = tap(main, "Inverter settings");
        assertEquals("Active power limit=42 %", rows(items).get(0));
        enter(items, "Active power limit", "80");
        assertEquals("Active power limit=80 %", rows(items).get(0));
        assertEquals(80, collector.registers.get(0x60));
        enter(items, "Active power limit", "101");
        assertEquals("Invalid value", ((TextView) items.findViewById(R.id.tv_message)).getText().toString());
    }

    @Test
    public void aforeKitPagesItsCategoriesOverBleOnlyAndWritesThroughTheCollector() throws Exception {
        Activity overWifi = start(com.draradex.regerakit.afore1e20.view.MainActivity.class, CommunicationType.Wifi);
        assertEquals(View.GONE, overWifi.findViewById(R.id.ly_pages).getVisibility());
        assertEquals(Arrays.asList("Running data", "Device information", "Inverter settings", "System settings"), rows(overWifi));

        Activity main = start(com.draradex.regerakit.afore1e20.view.MainActivity.class, CommunicationType.Bluetooth);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ly_pages).getVisibility());
        tap(main, "Settings");
        Activity items = tap(main, "Inverter settings");
        assertEquals("Grid connection=Off", rows(items).get(1));
        tap(items, "Grid connection");
        tap(items, "On");
        assertEquals("Grid connection=On", rows(items).get(1));
        assertEquals(1, ble.registers.get(0x61));
        enter(items, "Power offset", "-7");
        assertEquals("Power offset=-7 %", rows(items).get(4));
        assertEquals(0xF900, ble.registers.get(0x6E));
    }

    @Test
    public void kitWithFlowAndFaultLogOpensThem() throws Exception {
        ModbusRegisters registers = collector.registers;
        registers.set(0xA0, 1500, 0xFF38);
        registers.set(0xB0, 2, 2024, 5, 6, 7, 8, 9);
        Activity main = start(com.draradex.regerakit.s1216.view.MainActivity.class, CommunicationType.Wifi);
        Activity flow = tap(main, "Flow");
        assertEquals(Arrays.asList("PV power=1500 W", "Battery power=-200 W"), rows(flow).subList(0, 2));
        Activity faults = tap(main, "Fault log");
        assertEquals(Arrays.asList("Fault 1=Insulation fault", "Fault 1 time=2024-05-06 07:08:09"), rows(faults).subList(0, 2));

        Activity system = tap(tap(main, "Settings"), "System settings");
        tap(system, "Restart inverter");
        tap(system, "OK");
        assertEquals(1, registers.get(0x80));
    }
}
