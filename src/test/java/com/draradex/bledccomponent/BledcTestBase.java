/*
 * Shared setup for the BLE component tests: each run starts with the listed singletons cleared, a
 * Bluetooth-ready phone with its permissions granted, and one collector in range, and RxJava's
 * computation timers run on the main thread so that idle moves them. Helpers open the connect
 * screen and the screens it starts, and read which dialog is showing.
 */
package com.draradex.bledccomponent;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.draradex.bledccomponent.activity.CollectorConnectActivity;
import com.draradex.bledccomponent.blueservice.BleCommandSender;
import com.draradex.bledccomponent.blueservice.BleConnectionManager;
import com.draradex.bledccomponent.blueservice.BleService;
import com.draradex.bledccomponent.blueservice.MainBleManger;
import com.draradex.bledccomponent.db.DatabaseHelper;
import com.draradex.bledccomponent.helper.TimeoutMonitor;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.plugins.RxJavaHooks;
import standin.ble.BleCollector;

import static org.robolectric.Shadows.shadowOf;

/** A phone with BLE and a collector in range; RxJava's timers run on the main looper's clock. */
public abstract class BledcTestBase {
    static final String SN = "2301234567";
    BleCollector collector;

    @Before
    public void phone() {
        // Each of these classes is cleared through a static field named instance, and
        // TimeoutMonitor's two subjects likewise, so state held there by one test is dropped
        // before the next.
        for (Class<?> c : new Class<?>[]{BleConnectionManager.class, BleCommandSender.class, DatabaseHelper.class,
                MainBleManger.class, BleService.class}) {
            ReflectionHelpers.setStaticField(c, "instance", null);
        }
        ReflectionHelpers.setStaticField(TimeoutMonitor.class, "subject", null);
        ReflectionHelpers.setStaticField(TimeoutMonitor.class, "timeoutSubject", null);
        // Computation-scheduler work, RxJava's timers included, now runs on the main looper, whose
        // clock idle advances; resetHooks undoes this after each test.
        RxJavaHooks.setOnComputationScheduler(scheduler -> AndroidSchedulers.mainThread());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION);
        BleCollector.clear();
        // SN is the serial that connectScreen puts in its intent.
        collector = BleCollector.add(SN, "LSW5_01_E030_SS");
    }

    @After
    public void resetHooks() {
        RxJavaHooks.reset();
    }

    static CollectorConnectActivity connectScreen() {
        // The extras name the collector, its product model and a non-Wi-Fi link; the following 2 s
        // of looper time let the connection begun at start proceed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollectorConnectActivity.class)
                .putExtra("collectorSn", SN).putExtra("productModel", "LS4G-5").putExtra("isWifi", false);
        CollectorConnectActivity activity = Robolectric.buildActivity(CollectorConnectActivity.class, intent).setup().get();
        idle(2000);
        return activity;
    }

    /** The screen that the activity started, brought up. */
    static Activity opened(Activity from) throws ClassNotFoundException {
        // Builds and sets up the activity named by the last started intent; with no started
        // activity next is null and this throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        idle(0);
        return activity;
    }

    /**
     * Runs each main-looper task due within ms of looper time, timers included; idle(0) runs only
     * what is due now.
     */
    static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when no dialog was shown or the latest one was dismissed, in which case dialogTitle
        // throws a NullPointerException.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    static String dialogTitle() {
        return ((TextView) dialog().findViewById(R.id.tvTitle)).getText().toString();
    }
}
