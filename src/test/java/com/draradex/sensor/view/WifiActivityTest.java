/*
 * Runs WifiActivity against a collector access point that answers its commands, with the phone's
 * Wi-Fi showing the collector's network AP_2301234567. start opens the screen with the collector's
 * details and joins that network. await then idles the main looper until the screen finishes or
 * shows retry. The commands the collector records show whether AT+GETGTWT was sent, which happens
 * only after the password is accepted.
 */
package com.draradex.sensor.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.draradex.sensor.R;

import jsside.PhoneWifi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import standin.CollectorAccessPoint;

@RunWith(RobolectricTestRunner.class)
public class WifiActivityTest {
    private final CollectorAccessPoint collector = new CollectorAccessPoint();

    @Before
    public void setUp() throws Exception {
        // The collector accepts ABCD1234 and reports sensor 0135, which the screen must hand back
        // in its result.
        collector.start(0).useAsCollector().devicePassword("ABCD1234").sensor = "0135";
        PhoneWifi.sees(RuntimeEnvironment.getApplication(), "AP_2301234567,[ESS],2412,-40");
    }

    @After
    public void tearDown() {
        collector.stop();
    }

    private static Activity start(String password) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WifiActivity.class).putExtra("sn", "2301234567")
                .putExtra("loggerSSID", "AP_2301234567").putExtra("devicePassword", password).putExtra("isUseA5V2", false);
        Activity screen = Robolectric.buildActivity(WifiActivity.class, intent).setup().get();
        // The main looper is idled before joining so the screen's startup work has run first.
        ShadowLooper.idleMainLooper();
        PhoneWifi.joins(screen);
        return screen;
    }

    private static void await(Callable<Boolean> done) throws Exception {
        // Up to 500 rounds of 10 ms; it does not fail on timeout, so each caller asserts the
        // outcome itself.
        for (int i = 0; i < 500 && !done.call(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    @Test
    public void joinsTheAccessPointAndReturnsTheInverterType() throws Exception {
        Activity screen = start("ABCD1234");
        await(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("2301234567", result.getStringExtra("collectorSn"));
        assertEquals("ABCD1234", result.getStringExtra("collectorPassword"));
        assertEquals("0135", result.getStringExtra("sensor"));
        // AT+GETGTWT shows the screen went past the password step and asked the collector for its
        // data.
        assertTrue(collector.getCommands().contains("AT+GETGTWT"));
    }

    @Test
    public void aRefusedPasswordLeavesTheScreenWithRetry() throws Exception {
        Activity screen = start("00000000");
        View retry = screen.findViewById(R.id.btnRetry);
        await(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals(screen.getString(R.string.sensor_wifi_password), ((TextView) screen.findViewById(R.id.tvState)).getText().toString());
        assertFalse(collector.getCommands().contains("AT+GETGTWT"));

        // With devicePassword(null), a retry on the same screen is expected to finish and return
        // the sensor.
        collector.devicePassword(null);
        retry.performClick();
        await(screen::isFinishing);
        assertEquals("0135", shadowOf(screen).getResultIntent().getStringExtra("sensor"));
    }
}
