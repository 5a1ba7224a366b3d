/*
 * Feeds scanned and typed collector serial numbers into the scan and input screens, with the local
 * cloud server deciding whether a collector goes over Wi-Fi or BLE. The screen started for a
 * result is taken, answered with a connection result, and the launcher of the sensor's screen is
 * then checked. Camera, location and Bluetooth permissions are granted up front, and RxJava
 * computation work runs on the main thread, so await can advance the main looper's clock step by
 * step.
 */
package com.renneto.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.draradex.apblecomponent.activity.ConnectDeviceActivity;
import com.draradex.bledccomponent.activity.CollectorConnectActivity;
import com.draradex.commonutil.apputil.AppConfigReader;
import com.draradex.regerakit.constant.CommunicationType;
import com.draradex.regerakit.manager.QuatelorManager;
import com.draradex.sensor.view.WifiActivity;
import com.draradex.solarmanbusiness.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import config.StorageKeys;
import rx.android.schedulers.AndroidSchedulers;
import rx.plugins.RxJavaHooks;
import standin.cloud.CloudServer;

/** The scan and input screens: the cloud's communication mode of the collector picks Wi-Fi or BLE, then the launcher. */
@RunWith(RobolectricTestRunner.class)
public class CollectorScanScreensTest {
    private CloudServer cloud;

    @Before
    public void setUp() throws Exception {
        RxJavaHooks.setOnComputationScheduler(scheduler -> AndroidSchedulers.mainThread());
        cloud = CloudServer.seeded(Files.createTempFile("cloud", ".json")).start(0);
        // Here the base URL is given without a trailing slash.
        System.setProperty("cloud.api", cloud.url());
        AppConfigReader.saveString(RuntimeEnvironment.getApplication(), StorageKeys.KEY_TOKEN, "bearer-installer-10001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.NEARBY_WIFI_DEVICES,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
    }

    @After
    public void tearDown() {
        cloud.stop();
        RxJavaHooks.reset();
    }

    private static ScanCollectorActivity scanner(ScanCollectorActivity.ActionType type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanCollectorActivity.class).putExtra("actionType", type);
        return Robolectric.buildActivity(ScanCollectorActivity.class, intent).setup().get();
    }

    private static void scan(Activity screen, String code) {
        // The scan must be accepted by the view for the test to go on.
        assertTrue(((QRCodeView) screen.findViewById(R.id.zxingview)).scan(code));
    }

    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            // Each round moves the looper's clock 10 ms and also sleeps 5 ms so replies from the
            // server can arrive; it does not fail on timeout.
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        }
    }

    /** The screen started for a result, once it is. */
    private static ShadowActivity.IntentForResult startedForResult(Activity screen) throws Exception {
        // The start is first peeked, because getNextStartedActivityForResult removes it.
        await(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        return shadowOf(screen).getNextStartedActivityForResult();
    }

    private static Intent result(String sn, String sensor) {
        return new Intent().putExtra("localCommMode", 2).putExtra("collectorSn", sn).putExtra("collectorPassword", "12345678")
                .putExtra("sensor", sensor);
    }

    @Test
    public void aScannedWifiCollectorJoinsItsAccessPointThenItsScreen() throws Exception {
        ScanCollectorActivity screen = scanner(ScanCollectorActivity.ActionType.LOCAL_MODE);
        // A serial number and password separated by a comma; the cloud sends this collector the
        // Wi-Fi way, request code 11.
        scan(screen, "2301234567,ABCD1234");
        ShadowActivity.IntentForResult wifi = startedForResult(screen);
        assertEquals(WifiActivity.class.getName(), wifi.intent.getComponent().getClassName());
        assertEquals(11, wifi.requestCode);
        assertEquals("AP_2301234567", wifi.intent.getStringExtra("loggerSSID"));
        assertEquals("ABCD1234", wifi.intent.getStringExtra("devicePassword"));

        shadowOf(screen).receiveResult(wifi.intent, Activity.RESULT_OK, result("2301234567", "0135"));
        assertEquals(com.draradex.regerakit.s0135.view.MainActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(CommunicationType.Wifi, QuatelorManager.INSTANCE.getCommunicationType());
    }

    @Test
    public void aScannedBleCollectorConnectsThenItsScreen() throws Exception {
        ScanCollectorActivity screen = scanner(ScanCollectorActivity.ActionType.LOCAL_MODE);
        // A space separates the password here, and this collector goes the BLE way, request code
        // 12.
        scan(screen, "2309876543 12345678");
        ShadowActivity.IntentForResult ble = startedForResult(screen);
        assertEquals(ConnectDeviceActivity.class.getName(), ble.intent.getComponent().getClassName());
        assertEquals(12, ble.requestCode);
        assertEquals("12345678", ble.intent.getStringExtra("password"));

        shadowOf(screen).receiveResult(ble.intent, Activity.RESULT_OK, result("2309876543", "0135"));
        assertEquals(com.draradex.regerakit.s0135.view.MainActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(CommunicationType.Bluetooth, QuatelorManager.INSTANCE.getCommunicationType());
    }

    @Test
    public void aCollectorWithoutLocalModeIsRefusedAndTheDetectionScanOpensTheTool() throws Exception {
        ScanCollectorActivity screen = scanner(ScanCollectorActivity.ActionType.LOCAL_MODE);
        // This collector has no local mode, so the screen toasts and finishes.
        scan(screen, "2305550000");
        await(screen::isFinishing);
        assertEquals(screen.getString(R.string.local_mode_not_support_dialog_message), ShadowToast.getTextOfLatestToast());

        ScanCollectorActivity detect = scanner(ScanCollectorActivity.ActionType.BLE_DETECT_CONFIG);
        scan(detect, "2309876543");
        // The detection scan starts the tool directly rather than for a result.
        Intent tool = shadowOf(detect).getNextStartedActivity();
        assertEquals(CollectorConnectActivity.class.getName(), tool.getComponent().getClassName());
    }

    @Test
    public void aTypedSerialNumberIsCheckedThenTakesTheSameWay() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InputCollectorActivity.class)
                .putExtra("actionType", ScanCollectorActivity.ActionType.LOCAL_MODE);
        InputCollectorActivity screen = Robolectric.buildActivity(InputCollectorActivity.class, intent).setup().get();
        EditText sn = screen.findViewById(R.id.etSn);
        sn.setText("2301-234");
        screen.findViewById(R.id.btnConfirm).performClick();
        // The input is checked after a delay, so 600 ms of looper time pass before the toast is
        // read.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals(screen.getString(R.string.input_collector_activity_text6), ShadowToast.getTextOfLatestToast());
        // A serial number with a dash and too few digits is refused, and nothing is started.
        assertNull(shadowOf(screen).peekNextStartedActivityForResult());

        sn.setText(" 2301234567 ");
        screen.findViewById(R.id.btnConfirm).performClick();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        ShadowActivity.IntentForResult wifi = startedForResult(screen);
        assertEquals(WifiActivity.class.getName(), wifi.intent.getComponent().getClassName());
        // The spaces around the typed number are trimmed before it is passed on.
        assertEquals("2301234567", wifi.intent.getStringExtra("sn"));
        shadowOf(screen).receiveResult(wifi.intent, Activity.RESULT_OK, result("2301234567", ""));
        // A result without a sensor ends in the same not-supported toast.
        assertEquals(screen.getString(R.string.local_mode_not_support_dialog_message), ShadowToast.getTextOfLatestToast());
    }
}
