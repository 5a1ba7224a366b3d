/*
 * Checks the 5406 BLE screen against a collector reached through BleHelper, whose registers the
 * tests set and read back. The screen starts with the device serial, and each step lets 6 s of
 * main-looper time pass so reads, writes and dialogs settle; shown then collects the visible
 * catalog titles or item title=value pairs from the view tree. One test walks the realtime values,
 * a rejected and an accepted setting and a list choice; the other checks that a recreated screen
 * shows its realtime pages again.
 */
package com.draradex.localmode.deye_5406_ble;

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

import com.draradex.localmode.deye_5406_ble.view.MainActivity;
import com.draradex.localmodelibraryble.helper.BleHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.com.heaton.blelibrary.ble.model.BleDevice;
import jsside.HostActivity;
import standin.ble.BleCollector;

/** The 5406 screen over the BLE link the app holds to the collector, as the launcher starts it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void tearDown() {
        // Releases the BLE link that connected() opened.
        BleHelper.getInstance().release();
    }

    private static void settle() {
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
    }

    private static void tap(Activity activity, String text) {
        HostActivity.tap(activity, text);
        settle();
    }

    /** The texts shown in views with that id; item titles as title=value. */
    private static List<String> shown(View view, int id) {
        List<String> texts = new ArrayList<>();
        if (view.getId() == id && view.isShown()) {
            // An item's value is the tvValue beside its title, found through the title's parent.
            TextView value = ((View) view.getParent()).findViewById(R.id.tvValue);
            texts.add(((TextView) view).getText() + (id == R.id.tvTitle ? "=" + value.getText() : ""));
        }
        if (view instanceof ViewGroup) {
            // Children are visited in order, so matches come out in view-tree order, which the
            // list assertions rely on.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(shown(((ViewGroup) view).getChildAt(i), id));
        }
        return texts;
    }

    /** A collector stand-in with the Grid page's values, connected over BLE. */
    private static BleCollector connected() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BleCollector.clear();
        BleCollector ble = BleCollector.add("2301234567", "LSW5_1.0");
        // Six registers from 0x100 hold the Grid page's values; 0xFF38 read as a signed 16-bit
        // number is -200, the grid power asserted below.
        ble.registers.set(0x100, 2300, 4999, 0xFF38, 47, 0, 3125);
        BleHelper.getInstance().init(RuntimeEnvironment.getApplication());
        // Connects to the collector by its address and name, then settles so the connection has
        // time before the screen starts.
        BleHelper.getInstance().connect(new BleDevice(ble.address, ble.name));
        settle();
        return ble;
    }

    @Test
    public void catalogsValuesAWriteReadBackAndAnEntryOutOfRange() {
        BleCollector ble = connected();
        // The block at 0x130 backs Battery settings: 60 at 0x130 shows as Max charge current 60A,
        // and 20 at 0x131 is the Low battery SOC the dialog edits.
        ble.registers.set(0x130, 60, 20, 0, 0, 0, 0, 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("deviceSN", "2301234567");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        settle();
        View screen = main.getWindow().getDecorView();
        assertEquals("[Grid, Battery]", shown(screen, R.id.tvCatalogTitle).toString());
        assertEquals("[Grid voltage=230.0V, Grid frequency=49.99Hz, Grid power=-200W, Daily production=4.7kWh, "
                + "Total production=312.5kWh]", shown(screen, R.id.tvTitle).toString());

        tap(main, "Parameters");
        assertEquals("[Battery settings, System]", shown(screen, R.id.tvCatalogTitle).toString());
        tap(main, "Low battery SOC");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.etValue)).setText("60");
        // 60 lies above the 5~50% range, so the dialog stays open with the tip and 0x131 keeps 20.
        tap(main, "OK");
        assertTrue(dialog.isShowing());
        assertEquals("Out of range: 5~50%", ((TextView) dialog.findViewById(R.id.tvTips)).getText().toString());
        assertEquals(20, ble.registers.get(0x131));

        ((TextView) dialog.findViewById(R.id.etValue)).setText("30");
        // 30 is within range, so the item then shows 30% and 0x131 holds 30.
        tap(main, "OK");
        assertEquals("[Max charge current=60A, Low battery SOC=30%, Battery type=Lead-acid]", shown(screen, R.id.tvTitle).toString());
        assertEquals(30, ble.registers.get(0x131));

        tap(main, "System");
        tap(main, "Work mode");
        // Choosing Load first writes 2 to 0x143, and the System page's second item shows it.
        tap(main, "Load first");
        tap(main, "OK");
        assertEquals("Work mode=Load first", shown(screen, R.id.tvTitle).get(1));
        assertEquals(2, ble.registers.get(0x143));
    }

    @Test
    public void aRecreatedScreenShowsItsRealtimePages() {
        connected();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("deviceSN", "2301234567");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        settle();
        // The recreated screen is a new activity instance, yet it must still list the realtime
        // catalogs.
        controller.recreate();
        settle();
        assertEquals("[Grid, Battery]", shown(controller.get().getWindow().getDecorView(), R.id.tvCatalogTitle).toString());
    }
}
