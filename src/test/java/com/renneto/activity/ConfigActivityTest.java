package com.renneto.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.util.Pair;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.draradex.configlib.R;
import com.draradex.configlib.activity.ApModeFailedActivity;
import com.draradex.configlib.activity.ApModeSuccessActivity;
import com.draradex.configlib.activity.ApModeWiFiFormDataActivity;
import com.draradex.configlib.help.AppConfigManager;

import jsside.PhoneWifi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.CollectorAccessPoint;

@RunWith(RobolectricTestRunner.class)
public class ConfigActivityTest {
    /**
     * Shared by both runs of the test; setUp starts it as the collector and gives it the router
     * name and password the form will send.
     */
    private final CollectorAccessPoint collector = new CollectorAccessPoint();
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Id of the last network the screen enabled and the phone was made to join; kept across loop
     * passes so each enabled network triggers PhoneWifi.joins only once.
     */
    private Integer joined;

    @Before
    public void setUp() throws Exception {
        collector.start(0).useAsCollector().router("HomeNet", "s3cret99");
        ARouter.init(RuntimeEnvironment.getApplication());
        // Two networks are visible to the phone: the collector's AP_ hotspot and the home router
        // the form names.
        PhoneWifi.sees(app, "AP_2301234567,[ESS],2412,-40", "HomeNet,[WPA2-PSK-CCMP][ESS],2437,-55");
        AppConfigManager.getInstance().configureWifiOptions(2, "2.4GHz", 60, false, false, true, true, false, false, false, false);
    }

    @After
    public void tearDown() {
        collector.stop();
    }

    /** The form as NavigationModule.startConfig opens it; Next opens the configuring screen, run until it opens a page. */
    private Intent configure() throws Exception {
        Intent extras = new Intent(app, ApModeWiFiFormDataActivity.class).putExtra("loggerSn", "02301234567")
                .putExtra("loggerPassword", "ABCD1234").putExtra("loggerSSID", "AP_2301234567").putExtra("configType", "ap")
                .putExtra("configMode", 2).putExtra("loggerFrequencyBrand", "2.4GHz");
        Activity form = Robolectric.buildActivity(ApModeWiFiFormDataActivity.class, extras).setup().get();
        ((EditText) form.findViewById(R.id.etRouterSsid)).setText("HomeNet");
        ((EditText) form.findViewById(R.id.etRouterPwd)).setText("s3cret99");
        form.findViewById(R.id.btnNext).performClick();
        // Robolectric records the Intent the Next button started instead of launching it, so the
        // test builds ConfigActivity from that Intent itself.
        Intent config = shadowOf(form).getNextStartedActivity();
        assertEquals(ConfigActivity.class.getName(), config.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(ConfigActivity.class, config).setup().get();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Polls for up to 40 s of wall-clock time at 20 ms steps; each pass idles the main looper
        // so posted work runs.
        for (long end = System.currentTimeMillis() + 40000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
            Pair<Integer, Boolean> enabled = shadowOf(wifi).getLastEnabledNetwork();
            // A pair whose id differs from the recorded one means the screen switched to another
            // network, so the phone is told it joined it.
            if (enabled != null && !enabled.first.equals(joined)) {
                PhoneWifi.joins(app);
                joined = enabled.first;
            }
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) return next;
        }
        throw new AssertionError("the configuring screen opened no page");
    }

    @Test
    public void aRunGoesFromTheFormToTheSuccessPageOrWithASilentCollectorToTheFailurePage() throws Exception {
        assertEquals(ApModeSuccessActivity.class.getName(), configure().getComponent().getClassName());
        assertEquals("HomeNet", collector.getStationSettings().get("sta_setting_ssid"));
        assertTrue(collector.isJoined());

        // With the collector stopped nothing answers on its hotspot, so the second run must end on
        // the failure page with errorCode -1.
        collector.stop();
        Intent failed = configure();
        assertEquals(ApModeFailedActivity.class.getName(), failed.getComponent().getClassName());
        assertEquals(-1, failed.getIntExtra("errorCode", 0));
    }
}
