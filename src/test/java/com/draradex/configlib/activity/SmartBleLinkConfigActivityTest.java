package com.draradex.configlib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.draradex.commonutil.apputil.AppConfigReader;
import com.draradex.configlib.bean.ConfigParam;
import com.draradex.configlib.help.AppConfigManager;
import com.draradex.localmodelibraryble.helper.BleHelper;
import com.draradex.rxnetaction.wifi.WiFiSecureType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import standin.ble.BleCollector;

@RunWith(RobolectricTestRunner.class)
public class SmartBleLinkConfigActivityTest {
    /** The Smart BLE link screen with a cloud that has seen the collector report since it restarted, or not. */
    public static class Screen extends SmartBleLinkConfigActivity {
        static BleCollector collector;
        static boolean cloudOnline;

        @Override
        public Observable<String> fetchCollectorValue() {
            return Observable.just("1700");
        }

        @Override
        public Observable<Boolean> verifyServerData() {
            return cloudOnline && collector.restarted ? Observable.just(true) : Observable.<Boolean>error(new IllegalStateException("no report"));
        }
    }

    @After
    public void tearDown() {
        BleHelper.getInstance().destroy(RuntimeEnvironment.getApplication());
    }

    private static Intent run(String devicePassword) {
        AppConfigManager.getInstance().setConfigParam(new ConfigParam("2301234567", devicePassword, "AP_2301234567", "smartblelink", 2, ""));
        AppConfigManager.getInstance().getConfigParam().setRouter("HomeNet", "s3cret99", "WPA2PSK", "AES", WiFiSecureType.WPA2);
        Activity screen = Robolectric.buildActivity(Screen.class).setup().get();
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void theRouterGoesOverBleAndTheCloudMustSeeTheCollectorReportAgain() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        ARouter.init(RuntimeEnvironment.getApplication());
        BleCollector.clear();
        Screen.collector = BleCollector.add("2301234567", "LSW5_01_E030_SS_00_00.00.00.03");
        Screen.collector.password = "ABCD1234";

        Intent next = run("ABCD0000");
        assertEquals(ApModeFailedActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(-1, next.getIntExtra("errorCode", 0));

        next = run("ABCD1234");
        assertEquals(-2, next.getIntExtra("errorCode", 0));
        assertTrue(Screen.collector.restarted);

        Screen.cloudOnline = true;
        next = run("ABCD1234");
        assertEquals(ApModeSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("HomeNet s3cret99 STA", Screen.collector.stationSsid + " " + Screen.collector.stationKey + " " + Screen.collector.wifiMode);
        assertTrue(Screen.collector.restarted);
        assertEquals("1700", AppConfigReader.getString(RuntimeEnvironment.getApplication(), "lastDeviceLastFrameNew", ""));
    }
}
