/*
 * Starts MainActivity through a JavaScript bridge and checks what reaches JavaScript and which
 * screen each result opens. start routes RxJava computation work onto the main thread, so delays
 * run when the Robolectric main looper is idled by the amount of time given. Every test must call
 * start, because tearDown destroys the controller it leaves. A push link goes through
 * PushClickActivity, then into MainActivity, then to JavaScript as a Solarman_Push event.
 */
package com.renneto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.draradex.apnconfig.view.APNConfigActivity;
import com.draradex.commonutil.apputil.AppConfigReader;
import com.draradex.lib.localmodetool.constant.RequestType;
import com.draradex.lib.localmodetool.helper.BasicManager;
import com.draradex.lib.localmodetool.view.activity.GroupListActivity;
import com.draradex.regerakit.constant.CommunicationType;
import com.draradex.regerakit.manager.QuatelorManager;
import com.draradex.sensor.view.WifiActivity;
import com.facebook.react.bridge.NativeModule;
import com.renneto.jpush.PushClickActivity;
import com.renneto.util.DeepLinkSchema;

import jsside.HostActivity;
import jsside.JsSide;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import event.ConfigResultEvent;
import prefs.PrefKeys;
import rx.android.schedulers.AndroidSchedulers;
import rx.plugins.RxJavaHooks;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private JsSide js;

    private MainActivity start(Intent intent) {
        // Timed RxJava work now follows the main looper's clock, which is what makes the 2 s and 3
        // s idling below deterministic.
        RxJavaHooks.setOnComputationScheduler(scheduler -> AndroidSchedulers.mainThread());
        controller = Robolectric.buildActivity(MainActivity.class, intent);
        // The controller is not set up here; HostActivity.app drives it and returns the bridge
        // that records events.
        js = HostActivity.app(controller, false);
        return controller.get();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        // The hook is process-wide and must be reset so it does not reach other tests.
        RxJavaHooks.reset();
    }

    @Test
    public void theAppStartsWithEveryModuleOfItsPackagesOnce() {
        MainActivity activity = start(new Intent());
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        assertSame(RuntimeEnvironment.getApplication(), MainApplication.getAppContext());
        // the host refuses a second module under a name, so every module is there once
        Set<String> names = new HashSet<>();
        for (NativeModule module : js.context.getNativeModules()) names.add(module.getName());
        for (String name : new String[]{"NativeNavigateMoudle", "NativeLifecycleModule", "VibratorManager", "NativeCommon",
                "JPushModule", "JCoreModule", "GTCaptchaManager", "WifiLogMoudle", "MeshConfigModule", "LocalUpgradeModule",
                "NativeWebConfigModule", "DeviceConfigModule", "BleConfigModule", "IgenSystemRNLocation", "WifiOperationModule"}) {
            assertTrue(name, names.contains(name));
        }
        // JavaScript registers its root under this component name.
        assertEquals("renneTo", activity.getMainComponentName());
    }

    @Test
    public void aTappedPushLinkReachesJavaScript() {
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), PushClickActivity.class)
                .setData(Uri.parse("bussinesspro://device/detail?sn=2301234567"))
                .putExtra("JMessageExtra", "{\"msg_id\":\"10001\",\"rom_type\":0}");
        Activity push = Robolectric.buildActivity(PushClickActivity.class, tap).setup().get();
        // The push screen forwards to the app with the parsed link under push_schema and then
        // finishes.
        Intent opened = shadowOf(push).getNextStartedActivity();
        assertTrue(push.isFinishing());
        DeepLinkSchema schema = (DeepLinkSchema) opened.getSerializableExtra("push_schema");

        start(opened);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // After 2 s of looper time the event is still held back; by 5 s it has gone out with the
        // schema's parameter string.
        assertTrue(js.events("Solarman_Push").isEmpty());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(schema.toRNParamString(), js.events("Solarman_Push").get(0).getString("push_event"));

        // a push while the app runs is sent at once
        controller.newIntent(opened);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // With the app already running, a new intent delivers a second event within 1 s.
        assertEquals(2, js.events("Solarman_Push").size());

        // a notification without a data link only closes
        Intent plain = new Intent(RuntimeEnvironment.getApplication(), PushClickActivity.class)
                .putExtra("JMessageExtra", "{\"msg_id\":\"10002\",\"rom_type\":0}");
        assertTrue(Robolectric.buildActivity(PushClickActivity.class, plain).setup().get().isFinishing());
    }

    @Test
    public void aConfigurationResultWithDataReachesJavaScript() {
        start(new Intent());
        EventBus.getDefault().post(new ConfigResultEvent("SUNVIEW", "", false));
        // A result with empty data and false sends nothing; only the second post reaches
        // JavaScript.
        assertTrue(js.events("Solarman_Config").isEmpty());
        EventBus.getDefault().post(new ConfigResultEvent("SUNVIEW", "{\"sn\":\"2301234567\"}", true));
        ShadowLooper.idleMainLooper();
        assertEquals("uploadLog", js.events("Solarman_Config").get(0).getString("deviceConfig"));
    }

    private static Intent result(int mode, String sensor, String remoteFilePath) {
        return new Intent().putExtra("localCommMode", mode).putExtra("collectorSn", "2301234567")
                .putExtra("collectorPassword", "12345678").putExtra("sensor", sensor).putExtra("remoteFilePath", remoteFilePath);
    }

    @Test
    public void eachConnectionResultOpensItsScreen() {
        MainActivity activity = start(new Intent());
        // Request 11 with mode 0 and sensor 0135 opens that sensor's screen over Wi-Fi; an empty
        // sensor only shows the not-supported toast.
        activity.onActivityResult(11, Activity.RESULT_OK, result(0, "0135", null));
        assertEquals(com.draradex.regerakit.s0135.view.MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(CommunicationType.Wifi, QuatelorManager.INSTANCE.getCommunicationType());
        activity.onActivityResult(11, Activity.RESULT_OK, result(0, "", null));
        assertEquals(activity.getString(com.draradex.solarmanbusiness.R.string.local_mode_not_support_dialog_message),
                ShadowToast.getTextOfLatestToast());

        activity.onActivityResult(12, Activity.RESULT_OK, result(1, "", null));
        // Mode 1 on request 12 first joins the collector's access point, whose name is AP_
        // followed by the serial number.
        Intent wifi = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(WifiActivity.class.getName(), wifi.getComponent().getClassName());
        assertEquals("AP_2301234567", wifi.getStringExtra("loggerSSID"));

        activity.onActivityResult(12, Activity.RESULT_OK, result(2, "0135", null));
        assertEquals(com.draradex.regerakit.s0135.view.MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // QuatelorManager.INSTANCE is a singleton, so each check reads the mode set by the result
        // just before it.
        assertEquals(CommunicationType.Bluetooth, QuatelorManager.INSTANCE.getCommunicationType());

        // A sensor sent with a protocol file opens the group list and leaves the path, BLE and
        // sensor in BasicManager.INSTANCE.
        activity.onActivityResult(12, Activity.RESULT_OK, result(2, "1216", "cache/protocol_1216.json"));
        assertEquals(GroupListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("cache/protocol_1216.json", BasicManager.INSTANCE.getJsonCachePath());
        assertEquals(RequestType.BLE, BasicManager.INSTANCE.getRequestType());
        assertEquals("1216", BasicManager.INSTANCE.getSensor());

        // Request 13 opens APN configuration with the serial number and the model saved here
        // beforehand.
        AppConfigReader.saveString(activity, PrefKeys.DEVICE_MODEL, "LS4G-5");
        activity.onActivityResult(13, Activity.RESULT_OK, result(2, "", null));
        Intent apn = shadowOf(activity).getNextStartedActivity();
        assertEquals(APNConfigActivity.class.getName(), apn.getComponent().getClassName());
        assertEquals("2301234567", apn.getStringExtra("deviceSN"));
        assertEquals("LS4G-5", apn.getStringExtra("deviceModel"));
    }
}
