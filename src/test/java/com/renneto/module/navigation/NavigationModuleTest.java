/*
 * Drives the navigation bridge through a JavaScript-side harness on a real MainActivity and checks
 * what each native method returns, which screen it starts and what it stores. Every test calls
 * methods by name with a JSON argument array through call, which idles the main looper so that
 * posted work finishes before the answer is read. Started screens are then taken one at a time,
 * from started() or from the activity's shadow, so each assertion sees the next intent in order. A
 * native method that throws surfaces as an InvocationTargetException, and error() unwraps it to
 * check the message.
 */
package com.renneto.module.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.Uri;

import com.alibaba.android.arouter.launcher.ARouter;
import com.draradex.apblecomponent.activity.ConnectDeviceActivity;
import com.draradex.bledccomponent.activity.CollectorConnectActivity;
import com.draradex.commonutil.apputil.AppConfigReader;
import com.draradex.configlib.activity.ApModeWiFiFormDataActivity;
import com.draradex.configlib.activity.GrowattConfigFirstActivity;
import com.draradex.configlib.activity.SmartBleLinkWiFiFormActivity;
import com.draradex.localmodelibraryble.util.PasswordValidator;
import com.draradex.sensor.view.WifiActivity;
import com.facebook.react.bridge.ReadableArray;
import com.renneto.MainActivity;
import com.renneto.activity.FindBarcodeActivity;
import com.renneto.activity.ScanCollectorActivity;

import jsside.HostActivity;
import jsside.JsSide;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import app.localmode.launcher.LocaleHelper;
import cn.udesk.UdeskChatActivity;
import prefs.PrefKeys;
import udesk.core.LocalManageUtil;

/** The navigation module as JavaScript calls it on the app's start screen. */
@RunWith(RobolectricTestRunner.class)
public class NavigationModuleTest {
    /**
     * Built fresh for each test in setUp and run down in tearDown, so the activity never carries
     * over between tests.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private JsSide js;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(MainActivity.class);
        js = HostActivity.app(controller, false);
        main = controller.get();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    /**
     * Prefixes the bridge name NativeNavigateMoudle to the method and runs the call. It then idles
     * the main looper so that work the method posts to the UI thread has run before the value is
     * returned. An exception from the native method propagates as InvocationTargetException, which
     * error() relies on.
     */
    private Object call(String method, String args) throws Exception {
        JsSide.Answer answer = js.call("NativeNavigateMoudle." + method, args);
        ShadowLooper.idleMainLooper();
        return answer.value;
    }

    /** The screen last started from the app, by ARouter or by the module. */
    private Intent started() {
        // getNextStartedActivity removes the intent it returns, so consecutive calls see
        // consecutive starts, and null means nothing was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void languageAndSystemHelpers() throws Exception {
        assertEquals(true, call("changeLanguage", "[\"de\"]"));
        assertEquals("de", LocaleHelper.getLanguage());
        assertEquals("tencent", call("getChannelValue", "[]"));
        assertEquals("tencentHome", call("getFlavor", "[]"));
        assertEquals("2.4", call("getAppMetaData", "[\"android.max_aspect\"]"));
        // A key missing from the metadata gives an empty string, not null.
        assertEquals("", call("getAppMetaData", "[\"no.such.key\"]"));

        // While no activity resolves the dial intent, handlePhone answers false. Registering a
        // dialer for exactly ACTION_DIAL with this tel: URI makes it answer true and start that
        // intent.
        assertEquals(false, call("handlePhone", "[\"+4930123456\"]"));
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "com.android.dialer";
        dialer.activityInfo.name = "com.android.dialer.Dialer";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+4930123456")), dialer);
        assertEquals(true, call("handlePhone", "[\"+4930123456\"]"));
        assertEquals("tel:+4930123456", started().getDataString());

        // The second argument is a JSON object sent as a string. Once the array is parsed it reads
        // {"a":1}, and the started screen gets it unchanged in the params extra.
        call("startActivityFromJS", "[\"" + FindBarcodeActivity.class.getName() + "\",\"{\\\"a\\\":1}\"]");
        assertEquals("{\"a\":1}", started().getStringExtra("params"));
    }

    @Test
    public void devicePasswordFromTheSerialNumber() throws Exception {
        // An empty serial gives an empty password, not an error. A real serial gives a password
        // the validator accepts, and asking twice returns the same one, so the result depends only
        // on the serial.
        assertEquals("", call("generateDevicePasswordBySn", "[\"\"]"));
        String password = (String) call("generateDevicePasswordBySn", "[\"2301234567\"]");
        assertTrue(PasswordValidator.isValid(password));
        assertEquals(password, call("generateDevicePasswordBySn", "[\"2301234567\"]"));
    }

    @Test
    public void featureNavigationOpensWhatThisVersionSupports() throws Exception {
        String feature = FindBarcodeActivity.class.getName();
        // Only the third and fourth arguments differ between the two calls. With "0" and "100000"
        // nothing is started; with "1" and "250" the named class is.
        call("startNavigate", "[7,\"\",\"0\",\"100000\",\"" + feature + "\",\"0\",\"0\"]");
        assertNull(started());
        call("startNavigate", "[7,\"\",\"1\",\"250\",\"" + feature + "\",\"0\",\"0\"]");
        assertEquals(feature, started().getComponent().getClassName());
        // Both calls used id 7, yet the list holds it only once.
        ReadableArray ids = (ReadableArray) call("getNavigationList", "[]");
        assertEquals(java.util.Collections.singletonList(7), ids.toArrayList());
    }

    @Test
    public void customerChatOpensForTheUser() throws Exception {
        // With the fifth and sixth arguments empty, no cellphone extra is put. The first argument
        // "zh" is stored as the chat language "zh-CN".
        assertEquals(true, call("handleCustomer", "[\"zh\",\"tok-1\",\"Ann\",\"ann@example.com\",\"\",\"\"]"));
        Intent chat = started();
        assertEquals(UdeskChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("Ann", chat.getStringExtra("nick_name"));
        assertEquals("tok-1", chat.getStringExtra("sdkToken"));
        assertFalse(chat.hasExtra("cellphone"));
        assertEquals("zh-CN", LocalManageUtil.getSelectLanguage(main));
    }

    @Test
    public void scanEntriesOpenTheScannerForTheirJob() throws Exception {
        // The three scan entries open the same scanner and differ only in the actionType extra.
        // Only the local-mode entry is checked for storing the serial and password in the app
        // config.
        call("handleLocalMode2Scan", "[\"2301234567\",\"en\",\"eu\",\"pw\"]");
        assertEquals(ScanCollectorActivity.ActionType.LOCAL_MODE, started().getSerializableExtra("actionType"));
        assertEquals("2301234567", AppConfigReader.getString(main, PrefKeys.KEY_SN, ""));
        assertEquals("pw", AppConfigReader.getString(main, PrefKeys.KEY_PASSWORD, ""));
        call("handleWifiConfig2Scan", "[\"en\",\"eu\",\"pw\"]");
        assertEquals(ScanCollectorActivity.ActionType.WIFI_CONFIG, started().getSerializableExtra("actionType"));
        call("handleDetectConfig2Scan", "[\"en\"]");
        assertEquals(ScanCollectorActivity.ActionType.BLE_DETECT_CONFIG, started().getSerializableExtra("actionType"));

        // startDetectConfig skips the scanner and starts the collector connection screen directly;
        // the intent is read from the activity's own shadow.
        assertEquals(true, call("startDetectConfig", "[\"2301234567\",\"en\"]"));
        assertEquals(CollectorConnectActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void configurationOpensTheFormOfItsType() throws Exception {
        // The last argument is a list of help documents, and each fileUrl is stored under its
        // scene and type joined by an underscore, here wifiAP_DOC. The fourth and fifth arguments,
        // "2" and "ap", choose the AP form with both bands. Its logger SSID is AP_ followed by
        // 2301234567, the first argument without its leading 0.
        call("startConfig", "[\"02301234567\",\"ABCD1234\",\"\",\"2\",\"ap\",\"\",\"HomeNet\",\"s3cret99\",\"en\",\"app\",\"eu\",\"pw\","
                + "[{\"type\":\"DOC\",\"fileUrl\":\"https://help.example/ap.pdf\",\"scene\":\"wifiAP\"}]]");
        assertEquals("https://help.example/ap.pdf", AppConfigReader.getValue(main, "wifiAP_DOC"));
        Intent form = started();
        assertEquals(ApModeWiFiFormDataActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("AP_2301234567", form.getStringExtra("loggerSSID"));
        assertEquals("2.4GHz,5GHz", form.getStringExtra("loggerFrequencyBrand"));
        call("startConfig", "[\"02301234567\",\"ABCD1234\",\"\",\"1\",\"BleMesh1\",\"\",\"HomeNet\",\"s3cret99\",\"en\",\"app\",\"eu\",\"pw\",[]]");
        assertEquals(SmartBleLinkWiFiFormActivity.class.getName(), started().getComponent().getClassName());
        // Type "1" with this fifth argument first opens a tips screen. Robolectric does not launch
        // started activities, so that screen is built from the started intent and set up here, and
        // its next button opens the AP form limited to 2.4GHz.
        call("startConfig", "[\"02301234567\",\"ABCD1234\",\"\",\"1\",\"Growatt\",\"\",\"HomeNet\",\"s3cret99\",\"en\",\"app\",\"eu\",\"pw\",[]]");
        Activity tips = Robolectric.buildActivity(GrowattConfigFirstActivity.class, started()).setup().get();
        tips.findViewById(com.draradex.configlib.R.id.btnNext).performClick();
        form = started();
        assertEquals(ApModeWiFiFormDataActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("growatt 2.4GHz", form.getStringExtra("configType") + " " + form.getStringExtra("loggerFrequencyBrand"));
    }

    @Test
    public void localModeAndApnSetupConnectForAResult() throws Exception {
        // Type "1" in the fourth argument opens the Wi-Fi screen for result with request code 11,
        // and the SSID follows the same AP_ rule. Type "2" opens the BLE connect screen with code
        // 12 and passes the second argument as its password.
        call("startLocalMode", "[\"2301234567\",\"ABCD1234\",\"\",\"1\",\"en\",\"2301234567\",\"eu\",\"pw\",\"\",\"\"]");
        ShadowActivity.IntentForResult wifi = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(WifiActivity.class.getName(), wifi.intent.getComponent().getClassName());
        assertEquals(11, wifi.requestCode);
        assertEquals("AP_2301234567", wifi.intent.getStringExtra("loggerSSID"));

        call("startLocalMode", "[\"2309876543\",\"12345678\",\"\",\"2\",\"en\",\"2309876543\",\"eu\",\"pw\",\"\",\"\"]");
        ShadowActivity.IntentForResult ble = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ConnectDeviceActivity.class.getName(), ble.intent.getComponent().getClassName());
        assertEquals(12, ble.requestCode);
        assertEquals("12345678", ble.intent.getStringExtra("password"));

        call("startApnConfig", "[\"LS4G-5\",\"2309876543\",\"\",\"\",\"\",\"en\",\"2309876543\",\"eu\",\"pw\"]");
        ShadowActivity.IntentForResult apn = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(13, apn.requestCode);
        assertEquals("2309876543", apn.intent.getStringExtra("sn"));
        assertTrue(apn.intent.getBooleanExtra("connectOnly", false));
    }

    @Test
    public void theSignatureCheckStaysInForce() throws Exception {
        // the app signed with a certificate: its fingerprint is not the one the app expects
        Signature certificate = new Signature(new byte[]{0x30, 0x01, 0x02});
        // Replaces the signatures Robolectric reports for the app's own package, so any check that
        // reads them sees only this certificate.
        shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName()).signatures = new Signature[]{certificate};
        // SDK start-up and a check against a non-matching fingerprint both throw with the same
        // message.
        assertEquals("Wrong Signature Information!", error("initThirdSDK", "[]").getMessage());
        assertEquals("Wrong Signature Information!", error("signVerify", "[\"AA:BB\"]").getMessage());
        // Builds the certificate's fingerprint in colon form: the SHA-256 digest as unsigned
        // upper-case hex, padded to 64 digits because BigInteger drops leading zero bytes, then
        // split after every two characters. A digest beginning 0x0A 0xFF gives "0A:FF:…".
        String fingerprint = String.join(":", String.format("%064X",
                new java.math.BigInteger(1, java.security.MessageDigest.getInstance("SHA-256").digest(certificate.toByteArray())))
                .split("(?<=\\G..)"));
        // signVerify returns normally both for the matching fingerprint and for an empty one.
        call("signVerify", "[\"" + fingerprint + "\"]");
        call("signVerify", "[\"\"]");
    }

    /**
     * Returns what the native method threw, taken from the InvocationTargetException's cause; a
     * call that returns normally fails the test.
     */
    private Throwable error(String method, String args) throws Exception {
        try {
            call(method, args);
        } catch (java.lang.reflect.InvocationTargetException e) {
            return e.getCause();
        }
        throw new AssertionError(method + " passed the signature check");
    }
}
