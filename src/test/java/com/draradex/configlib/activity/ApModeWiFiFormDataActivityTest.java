/*
 * Tests the router form screen, built from the extras a caller passes. Tapping Next fills the
 * AppConfigManager's ConfigParam from the extras, the phone's scan and the typed router name and
 * key. With no pick made, the router's security comes from its scan entry, "[WPA2-PSK-CCMP]",
 * which gives WPA2PSK, AES and WPA2. After a pick on ChooseRouterAuthActivity, the capability the
 * picker returns takes the scan's place.
 */
package com.draradex.configlib.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.draradex.configlib.R;
import com.draradex.configlib.bean.ConfigParam;
import com.draradex.configlib.help.AppConfigManager;
import com.draradex.rxnetaction.wifi.WiFiSecureType;

import jsside.PhoneWifi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ApModeWiFiFormDataActivityTest {

    @Test
    public void theFormFillsTheRunFromTheExtrasTheScanAndThePickedSecurity() {
        // ARouter and the scan are set up here because this test class has no setUp.
        ARouter.init(RuntimeEnvironment.getApplication());
        PhoneWifi.sees(RuntimeEnvironment.getApplication(), "AP_2301234567,[ESS],2412,-40", "HomeNet,[WPA2-PSK-CCMP][ESS],2437,-55");
        Intent extras = new Intent(RuntimeEnvironment.getApplication(), ApModeWiFiFormDataActivity.class)
                .putExtra("loggerSn", "02301234567").putExtra("loggerPassword", "ABCD1234").putExtra("loggerSSID", "AP_2301234567")
                .putExtra("configType", "ap").putExtra("configMode", 2).putExtra("loggerFrequencyBrand", "2.4GHz");
        // setup() runs the activity through create, start, resume and a visible layout, so
        // findViewById returns laid-out views.
        Activity form = Robolectric.buildActivity(ApModeWiFiFormDataActivity.class, extras).setup().get();

        ((EditText) form.findViewById(R.id.etRouterSsid)).setText("HomeNet");
        ((EditText) form.findViewById(R.id.etRouterPwd)).setText("s3cret99");
        // Next writes the ConfigParam into the singleton, and the test reads it back from there.
        form.findViewById(R.id.btnNext).performClick();
        ConfigParam param = AppConfigManager.getInstance().getConfigParam();
        assertEquals("02301234567", param.getLoggerSn());
        assertEquals("AP_2301234567", param.getLoggerSSID());
        assertEquals("02:00:00:00:00:00", param.getLoggerBSSID());
        assertEquals(2, param.getConfigMode());
        assertEquals("WPA2PSK", param.getRouterAuth());
        assertEquals("AES", param.getRouterEncrypt());
        assertEquals(WiFiSecureType.WPA2, param.getRouterSecureType());

        // The security picker answers "capablity", which the form uses instead of the scan.
        form.findViewById(R.id.lyRouterAuth).performClick();
        // The form starts the picker for a result. The recorded intent serves both to build the
        // picker and, later, to route its answer back.
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        // Built with the form's intent, so the picker sees the same extras the form sent.
        Activity picker = Robolectric.buildActivity(ChooseRouterAuthActivity.class, pick.intent).setup().get();
        ListView list = picker.findViewById(R.id.lv);
        // Clicks the third entry. getChildAt(2) is not null only because setup() laid the list
        // out.
        list.performItemClick(list.getChildAt(2), 2, 2);
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("[WPA-PSK-TKIP]", result.getStringExtra("capablity"));
        // receiveResult matches the pending request by its intent and delivers RESULT_OK with the
        // picker's capability to the form.
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, result);
        form.findViewById(R.id.btnNext).performClick();
        param = AppConfigManager.getInstance().getConfigParam();
        // "[WPA-PSK-TKIP]" maps to WPAPSK auth, TKIP encryption and the WPA secure type. The
        // earlier WPA2 values are replaced.
        assertEquals("WPAPSK", param.getRouterAuth());
        assertEquals("TKIP", param.getRouterEncrypt());
        assertEquals(WiFiSecureType.WPA, param.getRouterSecureType());
    }
}
