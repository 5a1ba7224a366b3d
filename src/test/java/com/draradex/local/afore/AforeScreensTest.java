/*
 * Tests the single and three variants of the password and main screens against a
 * CollectorAccessPoint reached over TCP on loopback. setUp starts the collector and passes its
 * host and port to the screens through system properties, which tearDown clears so no later test
 * sees them. The password screen's result is read from the page it starts or the toast it shows.
 * The main screens are checked through the title=value pairs they show, and through the registers
 * the collector holds after a write. The test also checks that a recreated screen shows its items
 * once and that the debug console sends a typed order and lists its reply.
 */
package com.draradex.local.afore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draradex.local.afore.single.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jsside.HostActivity;
import standin.CollectorAccessPoint;

/** The afore 1E0B (single) and 1E05 (three) screens, started by name, against the collector's access point stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AforeScreensTest {
    private static final String SN = "2301234567";
    private CollectorAccessPoint collector;

    @Before
    public void setUp() throws Exception {
        // start(0) is called before tcpPort() is read, so the screens get the port the collector
        // actually opened.
        collector = new CollectorAccessPoint().start(0);
        System.setProperty("collector.host", "127.0.0.1");
        System.setProperty("collector.tcp.port", String.valueOf(collector.tcpPort()));
    }

    @After
    public void tearDown() {
        collector.stop();
        System.clearProperty("collector.host");
        System.clearProperty("collector.tcp.port");
    }

    private static void settle() throws InterruptedException {
        // Forty rounds give four seconds of looper time. The short real sleep between rounds lets
        // replies from the collector's socket arrive before the next round.
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(3);
        }
    }

    private static void tap(Activity activity, String text) throws InterruptedException {
        // HostActivity.tap picks its target by the text shown. settle() then gives the screen time
        // to send and receive.
        HostActivity.tap(activity, text);
        settle();
    }

    private static List<String> shown(View view) {
        List<String> texts = new ArrayList<>();
        // Only title views that are actually on screen count. The value is the tvItemValue beside
        // the title in the same parent, and pairs come out in depth-first view order.
        if (view.getId() == R.id.tvItemTitle && view.isShown()) {
            TextView value = ((View) view.getParent()).findViewById(R.id.tvItemValue);
            texts.add(((TextView) view).getText() + "=" + value.getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(shown(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** What the password screen opens with that password: the pages, or the message it shows. */
    private static String enter(Activity pre, String password) throws InterruptedException {
        ((TextView) pre.findViewById(R.id.etPassword)).setText(password);
        // The toast is cleared first, so an older message cannot be mistaken for this one.
        ShadowToast.reset();
        tap(pre, "Enter");
        Intent next = shadowOf(pre).getNextStartedActivity();
        // Shows either the toast, or the device, password and page type that the next screen would
        // receive.
        return next == null ? ShadowToast.getTextOfLatestToast()
                : next.getStringExtra("device") + " " + next.getStringExtra("password") + " " + next.getSerializableExtra("pageType");
    }

    @Test
    public void thePasswordOpensTheDirectoriesItNames() throws Exception {
        Activity pre = Robolectric.buildActivity(com.draradex.local.afore.single.view.SJMainPreActivity.class,
                new Intent().putExtra("device", SN)).setup().get();
        // A blank password gets the prompt, and " 1111 " is accepted as 1111, so the input is
        // trimmed.
        assertEquals("Please enter the password", enter(pre, "  "));
        assertEquals("Wrong password", enter(pre, "9999"));
        assertEquals(SN + " 1111 ONLY_REAL", enter(pre, " 1111 "));
        assertEquals(SN + " 5678 BOTH", enter(pre, "5678"));
        assertEquals(SN + " 0000 ONLY_PARAM", enter(pre, "0000"));
        // The three variant accepts 1111 but not 1234.
        Activity three = Robolectric.buildActivity(com.draradex.local.afore.three.view.SJMainPreActivity.class,
                new Intent().putExtra("device", SN)).setup().get();
        assertEquals(SN + " 1111 ONLY_REAL", enter(three, "1111"));
        assertEquals("Wrong password", enter(three, "1234"));
    }

    private void readsAndSets(Class<? extends Activity> screen) throws Exception {
        // At 0x10, 2300 shows as 230.0 V, 5001 as 50.01 Hz and 1234 as 1234 W.
        collector.registers.set(0x10, 2300, 5001, 0, 1234);
        collector.registers.set(0x20, 80, 1, 5);
        // Each package has its own PageType enum, so the value must come from the screen's own
        // class.
        Enum<?> both = screen == com.draradex.local.afore.single.view.SJMainActivity.class
                ? com.draradex.local.afore.single.view.SJMainActivity.PageType.BOTH
                : com.draradex.local.afore.three.view.SJMainActivity.PageType.BOTH;
        Activity main = Robolectric.buildActivity(screen, new Intent().putExtra("device", SN)
                .putExtra("password", "5678").putExtra("pageType", both)).setup().get();
        settle();
        assertEquals(screen.getName(), "[Grid voltage=230.0V, Grid frequency=50.01Hz, Output power=1234W]",
                shown(main.getWindow().getDecorView()).toString());
        tap(main, "Parameters");
        assertEquals("[Active power limit=80%, Working mode=Feed-in, Protections=Anti-reflux, Night standby, Start time=0:0, "
                + "Grid connection=0]", shown(main.getWindow().getDecorView()).toString());
        tap(main, "Active power limit");
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.etValue)).setText("101");
        // 101 is over the limit, so the register keeps 80 and the dialog stays open for the next
        // value.
        tap(main, "OK");
        assertEquals(80, collector.registers.get(0x20));
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.etValue)).setText("60");
        tap(main, "OK");
        tap(main, "Working mode");
        tap(main, "Backup");
        assertEquals(60, collector.registers.get(0x20));
        // Picking Backup writes 2 to the working mode register.
        assertEquals(2, collector.registers.get(0x21));
        assertEquals("[Active power limit=60%, Working mode=Backup]", shown(main.getWindow().getDecorView()).subList(0, 2).toString());
    }

    @Test
    public void theMainScreensReadAndSetTheirItemsInTheInvertersFrames() throws Exception {
        readsAndSets(com.draradex.local.afore.single.view.SJMainActivity.class);
        readsAndSets(com.draradex.local.afore.three.view.SJMainActivity.class);
    }

    @Test
    public void aRecreatedMainScreenShowsItsPagesOnce() throws Exception {
        collector.registers.set(0x10, 2300, 5001, 0, 1234);
        for (Class<? extends Activity> screen : List.of(com.draradex.local.afore.single.view.SJMainActivity.class,
                com.draradex.local.afore.three.view.SJMainActivity.class)) {
            Enum<?> real = screen == com.draradex.local.afore.single.view.SJMainActivity.class
                    ? com.draradex.local.afore.single.view.SJMainActivity.PageType.ONLY_REAL
                    : com.draradex.local.afore.three.view.SJMainActivity.PageType.ONLY_REAL;
            ActivityController<? extends Activity> main = Robolectric.buildActivity(screen, new Intent().putExtra("device", SN)
                    .putExtra("password", "1111").putExtra("pageType", real)).setup();
            settle();
            // After the recreate, the list must still hold exactly three items. A screen that
            // added its pages again would show each item twice.
            main.recreate();
            settle();
            assertEquals(screen.getName(), "[Grid voltage=230.0V, Grid frequency=50.01Hz, Output power=1234W]",
                    shown(main.get().getWindow().getDecorView()).toString());
        }
    }

    @Test
    public void theDebugConsoleSendsAnOrderAndShowsTheReply() throws Exception {
        collector.registers.set(0x10, 2300);
        Activity main = Robolectric.buildActivity(com.draradex.local.afore.three.view.SJMainActivity.class, new Intent()
                .putExtra("device", SN).putExtra("password", "0000")
                .putExtra("pageType", com.draradex.local.afore.three.view.SJMainActivity.PageType.ONLY_PARAM)).setup().get();
        settle();
        tap(main, "Debug");
        ((TextView) main.findViewById(R.id.etOrder)).setText("595A 0001 0101 1000 0100 084B");
        tap(main, "Send");
        List<String> rows = new ArrayList<>();
        ViewGroup list = main.findViewById(R.id.lvOrderList);
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(com.draradex.localmodelibrary.R.id.tvContent)).getText().toString());
        }
        assertEquals("[595A0001010110000100084B, 595A000101811000010008FCC1BE]", rows.toString());
        // No toast means the send raised no error message.
        assertNull(ShadowToast.getLatestToast());
    }
}
