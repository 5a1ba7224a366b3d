package com.draradex.localmode.deye_5406_wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draradex.localmode.deye_5406_wifi.view.MainActivity;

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

import jsside.HostActivity;
import standin.CollectorAccessPoint;

/** The 5406 screen over the collector's access point, as the launcher starts it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Set by startCollector in each test and stopped in tearDown.
     */
    private CollectorAccessPoint collector;

    @After
    public void tearDown() {
        collector.stop();
        // Clearing both properties keeps one test's collector port from reaching the next test's
        // screen.
        System.clearProperty("collector.host");
        System.clearProperty("collector.tcp.port");
    }

    /** Lets the exchanges with the collector end. */
    static void settle() throws InterruptedException {
        // Sixty rounds of 100 ms of looper time plus a 3 ms real sleep give about 6 s of virtual
        // time and roughly 180 ms of wall time. This lets work on other threads post back to the
        // main looper between rounds.
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(3);
        }
    }

    /**
     * Taps the view showing the text, then settles so whatever the tap triggers is on screen
     * before returning.
     */
    static void tap(Activity activity, String text) throws InterruptedException {
        HostActivity.tap(activity, text);
        settle();
    }

    /** The texts shown in views with that id; item titles as title=value. */
    static List<String> shown(View view, int id) {
        // Walks the tree depth first, so texts come in layout order; isShown also checks
        // ancestors, so matching views inside hidden parents are left out.
        List<String> texts = new ArrayList<>();
        if (view.getId() == id && view.isShown()) {
            // The value sibling is only read when id is tvTitle, so for other ids the parent need
            // not hold a tvValue; e.g. "Grid voltage" beside "230.0V" gives "Grid voltage=230.0V".
            TextView value = ((View) view.getParent()).findViewById(R.id.tvValue);
            texts.add(((TextView) view).getText() + (id == R.id.tvTitle ? "=" + value.getText() : ""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(shown(((ViewGroup) view).getChildAt(i), id));
        }
        return texts;
    }

    /** Starts the collector stand-in, with the Grid page's values, and points the screen at it. */
    private void startCollector() throws Exception {
        collector = new CollectorAccessPoint().start(0);
        System.setProperty("collector.host", "127.0.0.1");
        System.setProperty("collector.tcp.port", String.valueOf(collector.tcpPort()));
        // Consecutive registers from 0x100: 2300 shows as 230.0V, 4999 as 49.99Hz, 0xFF38 read as
        // a signed 16-bit word is -200 so Grid power shows -200W, 47 as 4.7kWh and 3125 as
        // 312.5kWh.
        collector.registers.set(0x100, 2300, 4999, 0xFF38, 47, 0, 3125);
    }

    @Test
    public void catalogsValuesAWriteReadBackAndAnEntryOutOfRange() throws Exception {
        startCollector();
        // 0x130 to 0x132 hold max charge current 60, low battery SOC 20 and battery type 0; the
        // later asserts read back these same addresses.
        collector.registers.set(0x130, 60, 20, 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("deviceSN", "2301234567");
        // setup runs the activity to resumed with the deviceSN extra, as the launcher starts it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        settle();
        View screen = main.getWindow().getDecorView();
        assertEquals("[Grid, Battery, Battery settings, System]", shown(screen, R.id.tvCatalogTitle).toString());
        assertEquals("[Grid voltage=230.0V, Grid frequency=49.99Hz, Grid power=-200W, Daily production=4.7kWh, "
                + "Total production=312.5kWh]", shown(screen, R.id.tvTitle).toString());

        tap(main, "Battery settings");
        tap(main, "Max charge current");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.etValue)).setText("121");
        // 121 is one above 0~120A, so OK keeps the dialog open with the range tip and 0x130 still
        // holds 60.
        tap(main, "OK");
        assertTrue(dialog.isShowing());
        assertEquals("Out of range: 0~120A", ((TextView) dialog.findViewById(R.id.tvTips)).getText().toString());
        assertEquals(60, collector.registers.get(0x130));

        ((TextView) dialog.findViewById(R.id.etValue)).setText("100");
        // With 100 in range, OK writes it to 0x130.
        tap(main, "OK");
        // Battery type is picked from a list and then confirmed; Lithium ends up as 1 in 0x132.
        tap(main, "Battery type");
        tap(main, "Lithium");
        tap(main, "OK");
        // The rows show both new values next to the untouched SOC of 20%.
        assertEquals("[Max charge current=100A, Low battery SOC=20%, Battery type=Lithium]", shown(screen, R.id.tvTitle).toString());
        assertEquals(100, collector.registers.get(0x130));
        assertEquals(1, collector.registers.get(0x132));
    }

    @Test
    public void aRecreatedScreenReadsItsPageAgain() throws Exception {
        startCollector();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("deviceSN", "2301234567");
        // The controller is kept so the same activity can be recreated.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        settle();
        // recreate destroys the activity and builds a new one, and controller.get() then returns
        // the new instance. Its rows must therefore come from a fresh read of the page, not from
        // the old views.
        controller.recreate();
        settle();
        assertEquals("[Grid voltage=230.0V, Grid frequency=49.99Hz, Grid power=-200W, Daily production=4.7kWh, "
                + "Total production=312.5kWh]", shown(controller.get().getWindow().getDecorView(), R.id.tvTitle).toString());
    }
}
