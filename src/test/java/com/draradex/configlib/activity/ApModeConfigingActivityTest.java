/*
 * Runs the AP-mode configuring screen against a local collector access point, with a phone that
 * sees the collector's hotspot and the home router. Each test sets the Wi-Fi options and
 * configuration through AppConfigManager, starts the screen, then lets run drive the main looper
 * in real time, joining each network the screen enables, until the screen starts a result page or
 * a condition holds. Checks then read what the collector received: station settings, commands and
 * whether it joined the router.
 */
package com.draradex.configlib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.util.Pair;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.draradex.configlib.R;
import com.draradex.configlib.bean.ConfigParam;
import com.draradex.configlib.dialog.PasswordInputDialog;
import com.draradex.configlib.help.AppConfigManager;
import com.draradex.rxnetaction.wifi.WiFiSecureType;

import jsside.PhoneWifi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;
import standin.CollectorAccessPoint;

@RunWith(RobolectricTestRunner.class)
public class ApModeConfigingActivityTest {
    /** The configuring screen with the cloud check left out (its app subclass asks the cloud). */
    public static class Screen extends ApModeConfigingActivity {
        @Override
        protected Observable<Boolean> checkRemoteConfig() {
            // never emits or completes, so the cloud check gives no result during these tests.
            return Observable.never();
        }
    }

    private final CollectorAccessPoint collector = new CollectorAccessPoint();
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Id of the network last joined in run; it persists across run calls within a test, so a
     * network already joined is not joined again.
     */
    private Integer joined;

    @Before
    public void setUp() throws Exception {
        // The device password ABCD1234 differs from the ABCD0000 that options puts in the
        // configuration, which is why a second login can be needed.
        collector.start(0).useAsCollector().router("HomeNet", "s3cret99").devicePassword("ABCD1234");
        ARouter.init(RuntimeEnvironment.getApplication());
        // The scan holds the collector's hotspot, with no security in its capabilities, and the
        // router with WPA2.
        PhoneWifi.sees(app, "AP_2301234567,[ESS],2412,-40", "HomeNet,[WPA2-PSK-CCMP][ESS],2437,-55");
    }

    @After
    public void tearDown() {
        collector.stop();
    }

    private static void options(boolean autoConnect) {
        options(autoConnect, false);
    }

    private static void options(boolean autoConnect, boolean web) {
        // autoConnect and web are the only options the tests vary; every other argument stays
        // fixed.
        AppConfigManager.getInstance().configureWifiOptions(2, "2.4GHz", 60, false, false, true, true, autoConnect, false, false, web);
        ConfigParam param = new ConfigParam("02301234567", "ABCD0000", "AP_2301234567", "ap", 2, "2.4GHz");
        // The router name and key match what the collector was given in setUp, and the first test
        // finds them, with WPA2PSK, in the station settings.
        param.setRouter("HomeNet", "s3cret99", "WPA2PSK", "AES", WiFiSecureType.WPA2);
        AppConfigManager.getInstance().setConfigParam(param);
    }

    /** Runs the screen, the phone joining each network it is asked to, until done() or the screen opens the next page. */
    private Intent run(Activity screen, long ms, Callable<Boolean> done) throws Exception {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Wall-clock deadline checked every 20 ms; each pass first runs what the main looper has
        // queued.
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
            Pair<Integer, Boolean> enabled = shadowOf(wifi).getLastEnabledNetwork();
            // A newly enabled network id is joined once; the same id enabled again is left alone
            // until a different one is enabled.
            if (enabled != null && !enabled.first.equals(joined)) {
                PhoneWifi.joins(app);
                joined = enabled.first;
            }
            Intent next = shadowOf(screen).getNextStartedActivity();
            // A started activity ends the run even when done is null; otherwise done() is asked
            // each pass, and the result is null when it alone ends the run.
            if (next != null || done != null && done.call()) return next;
        }
        throw new AssertionError("the screen went no further");
    }

    @Test
    public void theCommandsSetTheRouterAndRestartTheCollectorOntoIt() throws Exception {
        options(false);
        Activity screen = Robolectric.buildActivity(Screen.class).setup().get();
        // With no condition, run waits up to 30 s for a started page.
        Intent next = run(screen, 30000, null);
        assertEquals(ApModeSuccessActivity.class.getName(), next.getComponent().getClassName());
        Map<String, String> station = collector.getStationSettings();
        assertEquals("HomeNet", station.get("sta_setting_ssid"));
        assertEquals("s3cret99", station.get("sta_setting_wpakey"));
        assertEquals("WPA2PSK", station.get("sta_setting_auth"));
        assertTrue(collector.isJoined());

        // Through the web pages: the collector, still reached on its access point, reports the router's address.
        collector.stop();
        CollectorAccessPoint web = new CollectorAccessPoint().start(0).useAsCollector().router("HomeNet", "s3cret99");
        options(false, true);
        screen = Robolectric.buildActivity(Screen.class).setup().get();
        next = run(screen, 30000, null);
        web.stop();
        assertEquals(ApModeSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("s3cret99", web.getStationSettings().get("sta_setting_wpakey"));
        assertTrue(web.isJoined());
        // AT+WANN is among the commands the web route sends to the collector.
        assertTrue(web.getCommands().contains("AT+WANN"));
    }

    @Test
    public void theCollectorsEngineAsksForTheDevicePasswordAgainAndFailsOnASilentCollector() throws Exception {
        options(true);
        Activity screen = Robolectric.buildActivity(Screen.class).setup().get();
        // The first login uses ABCD0000, so run stops once the password dialog shows; no page has
        // started by then, hence null.
        assertNull(run(screen, 20000, () -> ShadowDialog.getLatestDialog() instanceof PasswordInputDialog && ShadowDialog.getLatestDialog().isShowing()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etPassword)).setText("ABCD1234");
        dialog.findViewById(R.id.btnOk).performClick();
        assertEquals(ApModeSuccessActivity.class.getName(), run(screen, 20000, null).getComponent().getClassName());
        // Both logins, the router name and AT+Z reach the collector; containsAll fixes no order
        // among them.
        assertTrue(collector.getCommands().containsAll(Arrays.asList("AT+YZLOGIN=ABCD0000", "AT+YZLOGIN=ABCD1234", "AT+WSSSID=HomeNet", "AT+Z")));
        assertTrue(collector.isJoined());

        // With the collector silent the screen gives up within 20 s and opens the failed page,
        // carrying -5000 as errorCode.
        collector.silent(true);
        screen = Robolectric.buildActivity(Screen.class).setup().get();
        Intent next = run(screen, 20000, null);
        assertEquals(ApModeFailedActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(-5000, next.getIntExtra("errorCode", 0));
    }

    @Test
    public void theAutoConnectJoinsASecuredCollectorHotspotWithTheCollectorsPassword() throws Exception {
        options(true);
        // The logger password matches the collector's device password, and the hotspot is marked
        // WPA2 with a null first argument.
        AppConfigManager.getInstance().getConfigParam().setLoggerPassword("ABCD1234");
        AppConfigManager.getInstance().getConfigParam().setLoggerAccessPoint(null, WiFiSecureType.WPA2);
        Activity screen = Robolectric.buildActivity(Screen.class).setup().get();
        assertEquals(ApModeSuccessActivity.class.getName(), run(screen, 30000, null).getComponent().getClassName());
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // WifiConfiguration keeps a text passphrase in double quotes, so this shows the hotspot
        // was saved with the collector's password.
        assertEquals("\"ABCD1234\"", wifi.getConfiguredNetworks().get(0).preSharedKey);
    }
}
