package com.draradex.local.syw.base.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draradex.local.syw.base.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jsside.HostActivity;
import standin.CollectorAccessPoint;

/** The launcher's local screens on the shared item screen, with the extras it passes, against the access point stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LocalScreensTest {
    private static final String SN = "2301234567";
    private CollectorAccessPoint collector;

    @Before
    public void setUp() throws Exception {
        collector = new CollectorAccessPoint().start(0);
        System.setProperty("collector.host", "127.0.0.1");
        System.setProperty("collector.tcp.port", String.valueOf(collector.tcpPort()));
    }

    @After
    public void tearDown() {
        // Properties are cleared after stopping so no later test connects to a closed port.
        collector.stop();
        System.clearProperty("collector.host");
        System.clearProperty("collector.tcp.port");
    }

    /**
     * Thirty steps of 100 ms of looper time, with a short real sleep between them, let replies
     * arriving on other threads reach the main looper and run.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(3);
        }
    }

    private static void tap(Activity activity, String text) throws InterruptedException {
        HostActivity.tap(activity, text);
        settle();
    }

    private static List<String> shown(View view) {
        List<String> texts = new ArrayList<>();
        // Rows are found by their title view, and the value is looked up within the title's
        // parent, so both must share one parent for a row to be read.
        if (view.getId() == R.id.tvItemTitle && view.isShown()) {
            TextView value = ((View) view.getParent()).findViewById(R.id.tvItemValue);
            texts.add(((TextView) view).getText() + "=" + value.getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(shown(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    private Activity start(Class<? extends Activity> screen, String extra) throws InterruptedException {
        // Most screens read the serial from the device extra, but the INVT one reads loggerSN.
        Activity activity = Robolectric.buildActivity(screen, new Intent().putExtra(extra, SN)).setup().get();
        settle();
        assertEquals(SN, ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        return activity;
    }

    @Test
    public void eachScreenReadsItsRunningDataAndSetsAnItem() throws Exception {
        // Each entry holds the screen class, the extra key for the serial and the base of that
        // screen's register block. Settings sit at base + 0x20 (power limit) and base + 0x21
        // (power on).
        Object[][] screens = {
                {com.draradex.local.east_8306.view.EAST8306MainActivity.class, "device", 0x200},
                {com.draradex.local.east830c.view.EAST830CMainActivity.class, "device", 0x300},
                {com.draradex.local.invt8404.view.INVT8404MainActivity.class, "device", 0x400},
                {com.draradex.localmode.invt.view.INVTMainActivity.class, "loggerSN", 0x500},
                {com.draradex.localmode.fsy.view.FSYMainActivity.class, "device", 0x600},
                {com.draradex.sdrlocalmode.view.SDRMainActivity.class, "device", 0x700},
                {com.draradex.local.syl3005.view.SYL3005Activity.class, "device", 0x800},
        };
        for (Object[] screen : screens) {
            @SuppressWarnings("unchecked") Class<? extends Activity> type = (Class<? extends Activity>) screen[0];
            int base = (int) screen[2];
            // The encodings match what the expected rows show: 4000 at a tenth per step is 400.0V,
            // and 0xFF9C is -100 signed, shown as -10.0°C.
            collector.registers.set(base, 4000, 500, 2300, 0, 1234, 0xFF9C);
            collector.registers.set(base + 0x20, 80, 1);
            Activity activity = start(type, (String) screen[1]);
            // The class name is the assertion message, so a failure names the screen that broke.
            assertEquals(type.getName(), "[PV voltage=400.0V, PV current=5.00A, Grid voltage=230.0V, Output power=1234W, "
                    + "Inverter temperature=-10.0°C]", shown(activity.getWindow().getDecorView()).toString());
            tap(activity, "Settings");
            tap(activity, "Power on");
            // Choosing Off must store 0 at base + 0x21, for example 0x221 for the first screen.
            tap(activity, "Off");
            assertEquals(type.getName(), 0, collector.registers.get(base + 0x21));
            assertEquals("[Active power limit=80%, Power on=Off, Start time=0:0]", shown(activity.getWindow().getDecorView()).toString());
        }
    }

    @Test
    public void theC802ScreenKeepsAnEntryOutOfRangeOffTheInverter() throws Exception {
        // 0x140 = 1 selects Feed-in. 0x141 = 50 is the export limit in tenths of a kW, shown as
        // 5.0kW.
        collector.registers.set(0x140, 1, 50);
        Activity main = start(com.draradex.local.syw.c802.view.SJMainActivity.class, "device");
        tap(main, "Working mode");
        assertEquals("[Working mode=Feed-in, Export limit=5.0kW]", shown(main.getWindow().getDecorView()).toString());
        // The Export limit row only appears once the Working mode row has been opened, as the
        // assertion before shows.
        tap(main, "Export limit");
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.etValue)).setText("31");
        // 31 kW is refused: the dialog stays open and 0x141 keeps 50, so no write went out.
        tap(main, "OK");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(50, collector.registers.get(0x141));
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.etValue)).setText("7.5");
        // 7.5 kW is accepted, stored as 75 tenths and reread as 7.5kW.
        tap(main, "OK");
        assertEquals(75, collector.registers.get(0x141));
        assertEquals("[Working mode=Feed-in, Export limit=7.5kW]", shown(main.getWindow().getDecorView()).toString());
    }
}
