/*
 * Exercises ConnectDeviceActivity through its static starters: the caller records the start, the
 * screen is built from that intent, and the main looper runs until the screen finishes or a given
 * condition holds. Each test begins with Bluetooth on, one scannable collector with a serial, name
 * and password, a seeded CloudServer and a saved token. Outcomes are read from the result intent,
 * the commands the collector received, the BleHelper link and saved preferences.
 */
package com.draradex.apblecomponent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.draradex.apblecomponent.R;
import com.draradex.commonutil.apputil.AppConfigReader;
import com.draradex.lib.localmodetool.bean.protocol.Protocol;
import com.draradex.localmodelibraryble.helper.BleHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import config.StorageKeys;
import prefs.PrefKeys;
import standin.ble.BleCollector;
import standin.cloud.CloudServer;

@RunWith(RobolectricTestRunner.class)
public class ConnectDeviceActivityTest {
    private BleCollector collector;
    private CloudServer cloud;
    private final Activity caller = Robolectric.buildActivity(Activity.class).setup().get();

    @Before
    public void setUp() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BleCollector.clear();
        collector = BleCollector.add("2309876543", "LSW5_01_E030_SS");
        collector.password = "12345678";
        cloud = CloudServer.seeded(Files.createTempFile("cloud", ".json")).start(0);
        System.setProperty("cloud.api", cloud.url());
        AppConfigReader.saveString(caller, StorageKeys.KEY_TOKEN, "bearer-installer-10001");
    }

    @After
    public void tearDown() {
        cloud.stop();
        // Releases the BleHelper singleton so that a link kept open by one test is gone before the
        // next.
        BleHelper.getInstance().release();
    }

    /** The screen the caller started, run until done() or 15 s. */
    private Activity run(Callable<Boolean> done) throws Exception {
        Intent next = shadowOf(caller).getNextStartedActivity();
        // Built from the recorded intent, so the screen receives exactly the extras the starter
        // put there.
        Activity screen = Robolectric.buildActivity(ConnectDeviceActivity.class, next).setup().get();
        // Without a condition, the wait ends once the screen is finishing.
        await(screen, done == null ? screen::isFinishing : done);
        return screen;
    }

    private static void await(Activity screen, Callable<Boolean> done) throws Exception {
        // Each round gives 10 ms of looper time plus a 1 ms sleep that lets background threads
        // run. On timeout it simply returns and leaves the assertions to report it.
        for (int i = 0; i < 1500 && !done.call(); i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(1);
        }
    }

    @Test
    public void connectsReadsTheInverterTypeAndKeepsTheLink() throws Exception {
        // The type the collector reports, which comes back as the sensor extra.
        collector.sensor = "0135";
        // The mode 2 returns as localCommMode, and the last two values return as collectorSn and
        // collectorPassword.
        ConnectDeviceActivity.startConnect(caller, "2309876543", 2, 12, "2309876543", "12345678");
        Activity screen = run(null);
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(2, result.getIntExtra("localCommMode", 0));
        assertEquals("2309876543", result.getStringExtra("collectorSn"));
        assertEquals("12345678", result.getStringExtra("collectorPassword"));
        assertEquals("0135", result.getStringExtra("sensor"));
        // This run gives no protocol file path, unlike the startDevice case for 1216.
        assertNull(result.getStringExtra("remoteFilePath"));
        assertTrue(collector.commands.contains("AT+GETGTWT"));
        // The link stays open after the screen finishes, so the caller can use it.
        assertTrue(BleHelper.getInstance().getConnectedDevice() != null);
    }

    @Test
    public void fetchesTheProtocolFileTheCloudHoldsForTheType() throws Exception {
        collector.sensor = "1216";
        ConnectDeviceActivity.startDevice(caller, "2309876543", 2, 12, "2309876543", "12345678");
        String path = shadowOf(run(null)).getResultIntent().getStringExtra("remoteFilePath");
        // The returned path names a local file that Protocol.load can read, and its first group
        // title comes from the cloud's file.
        assertEquals("Running data", Protocol.Companion.load(path).getGroups().get(0).getTitle());
    }

    @Test
    public void theApnSetupConnectsOnlyAndKeepsTheModel() throws Exception {
        // With no password on the collector, this starter still returns the serial, skips
        // AT+GETGTWT and saves the model under DEVICE_MODEL.
        collector.password = null;
        ConnectDeviceActivity.startDeviceWithOptions(caller, "LS4G-5", 2, true, 13, "LS4G-5", "2309876543");
        Intent result = shadowOf(run(null)).getResultIntent();
        assertEquals("2309876543", result.getStringExtra("collectorSn"));
        assertFalse(collector.commands.contains("AT+GETGTWT"));
        assertEquals("LS4G-5", AppConfigReader.getString(caller, PrefKeys.DEVICE_MODEL, ""));
    }

    @Test
    public void aMissingCollectorOrAWrongPasswordLeavesTheScreenWithRetry() throws Exception {
        // No collector has this serial, so the screen reports AP_ plus the serial as not found and
        // shows retry.
        ConnectDeviceActivity.startWithoutLocation(caller, "2300000000", 2, 12);
        // A condition that never holds runs the full wait, so the failure state has settled before
        // it is checked.
        Activity screen = run(() -> false);
        View retry = screen.findViewById(R.id.btnRetry);
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals(screen.getString(R.string.apble_connect_not_found, "AP_2300000000"),
                ((TextView) screen.findViewById(R.id.tvState)).getText().toString());
        assertFalse(screen.isFinishing());

        // The collector rejects this password, and the library's password error text is shown.
        ConnectDeviceActivity.startConnect(caller, "2309876543", 2, 12, "2309876543", "00000000");
        screen = run(() -> false);
        assertEquals(screen.getString(com.draradex.localmodelibraryble.R.string.localmode_ble_error_device_password_error),
                ((TextView) screen.findViewById(R.id.tvState)).getText().toString());
        // Once the collector accepts the password, retry on the same screen connects again and the
        // screen finishes with RESULT_OK.
        collector.password = "00000000";
        screen.findViewById(R.id.btnRetry).performClick();
        await(screen, screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
}
