package com.renneto.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.draradex.commonutil.apputil.AppConfigReader;
import com.draradex.configlib.activity.ApModeFailedActivity;
import com.draradex.configlib.activity.ApModeSuccessActivity;
import com.draradex.configlib.bean.ConfigParam;
import com.draradex.configlib.help.AppConfigManager;
import com.draradex.localmodelibraryble.helper.BleHelper;
import com.draradex.rxnetaction.wifi.WiFiSecureType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import config.StorageKeys;
import rx.android.schedulers.AndroidSchedulers;
import rx.plugins.RxJavaHooks;
import standin.ble.BleCollector;
import standin.cloud.CloudServer;

/** Smart BLE link as the form's route opens it: the router over BLE, then the cloud must see the collector report. */
@RunWith(RobolectricTestRunner.class)
public class SmartBleLinkConfigFinalActivityTest {
    private CloudServer cloud;

    @Before
    public void setUp() throws Exception {
        // The cloud keeps its data in a new temporary JSON file, so every test starts from the
        // seeded state.
        cloud = CloudServer.seeded(Files.createTempFile("cloud", ".json")).start(0);
        System.setProperty("cloud.api", cloud.url());
        AppConfigReader.saveString(RuntimeEnvironment.getApplication(), StorageKeys.KEY_TOKEN, "bearer-installer-10001");
        // Timers on the computation scheduler would otherwise run on their own threads; on the
        // main thread they only fire when the test idles the looper.
        RxJavaHooks.setOnComputationScheduler(scheduler -> AndroidSchedulers.mainThread());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        ARouter.init(RuntimeEnvironment.getApplication());
        // BleCollector keeps its collectors in shared state, so devices from earlier tests are
        // removed first.
        BleCollector.clear();
    }

    @After
    public void tearDown() {
        // The BleHelper singleton outlives the test, so it is destroyed here before the next one
        // builds a screen.
        BleHelper.getInstance().destroy(RuntimeEnvironment.getApplication());
        RxJavaHooks.reset();
        cloud.stop();
        System.clearProperty("cloud.api");
    }

    /** Runs the screen (its retries' timers on the main looper) until it opens a page. */
    private static Intent run(BleCollector collector, String devicePassword) throws Exception {
        // A new ConfigParam per run keeps the previous run's password from leaking in; the hotspot
        // name is AP_ plus the serial.
        AppConfigManager.getInstance().setConfigParam(new ConfigParam(collector.sn, devicePassword, "AP_" + collector.sn, "smartblelink", 2, ""));
        AppConfigManager.getInstance().getConfigParam().setRouter("HomeNet", "s3cret99", "WPA2PSK", "AES", WiFiSecureType.WPA2);
        Activity screen = Robolectric.buildActivity(SmartBleLinkConfigFinalActivity.class).setup().get();
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            // Each pass advances the main looper by one second of scheduler time, so retry delays
            // elapse far faster than the 30 s wall-clock limit.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) return next;
        }
        throw new AssertionError("the screen opened no page");
    }

    @Test
    public void theRouterGoesOverBleAndTheCloudMustSeeTheCollectorReport() throws Exception {
        // the cloud holds no report from this collector until it joins the router and sends one
        BleCollector collector = BleCollector.add("2307654321", "LSW5_01_E030_SS_00_00.00.00.03");
        collector.password = "ABCD1234";
        collector.routerSsid = "HomeNet";
        collector.routerPassword = "s3cret99";
        // Only once the collector reports joining the router does the cloud get a frame for its
        // serial, which the screen needs for success.
        collector.onJoined = () -> cloud.frame(collector.sn);
        // The device password differs from the collector's, so the BLE step fails and the screen
        // shows errorCode -1.
        Intent next = run(collector, "ABCD0000");
        assertEquals(ApModeFailedActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(-1, next.getIntExtra("errorCode", 0));

        next = run(collector, "ABCD1234");
        assertEquals(ApModeSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("HomeNet s3cret99 STA", collector.stationSsid + " " + collector.stationKey + " " + collector.wifiMode);
        assertTrue(collector.restarted);

        // a collector the cloud never hears from fails once the retries are spent
        BleCollector silent = BleCollector.add("2300000000", "LSW5_01_E030_SS_00_00.00.00.03");
        silent.password = "ABCD1234";
        next = run(silent, "ABCD1234");
        // This collector has no onJoined hook, so the cloud never receives a frame and the screen
        // gives up with -2 after its retries, though the collector was still restarted.
        assertEquals(-2, next.getIntExtra("errorCode", 0));
        assertTrue(silent.restarted);
    }
}
