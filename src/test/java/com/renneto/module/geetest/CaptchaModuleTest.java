/*
 * Runs the captcha flow inside the real MainActivity. HostActivity.app attaches a JavaScript side
 * to it, and ThirdSdkInitEvent is posted before any verify call. Each GTCaptchaManager.verify is
 * then answered by tapping the shown dialog's button.
 */
package com.renneto.module.geetest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.facebook.react.bridge.ReadableMap;
import com.renneto.MainActivity;

import jsside.HostActivity;
import jsside.JsSide;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import sdkinit.ThirdSdkInitEvent;

@RunWith(RobolectricTestRunner.class)
public class CaptchaModuleTest {
    /**
     * A fixed 32-character captcha id; the pass result must echo it back.
     */
    private static final String ID = "0123456789abcdef0123456789abcdef";

    @Test
    public void verifyResolvesThePassOrRejectsTheFailure() throws Exception {
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class);
        JsSide js = HostActivity.app(app, false);
        MainActivity host = app.get();
        EventBus.getDefault().post(new ThirdSdkInitEvent());

        JsSide.Answer pass = js.call("GTCaptchaManager.verify", "[\"" + ID + "\",\"eng\"]");
        ShadowLooper.idleMainLooper();
        // Tapping Verify resolves the pending call with the pass fields.
        HostActivity.tap(host, "Verify");
        ReadableMap result = (ReadableMap) pass.value;
        assertEquals(ID, result.getString("captcha_id"));
        // Each of these must be present and non-empty in the pass result.
        for (String key : new String[]{"lot_number", "pass_token", "gen_time", "captcha_output"}) {
            assertFalse(key, result.getString(key).isEmpty());
        }

        JsSide.Answer closed = js.call("GTCaptchaManager.verify", "[\"" + ID + "\",\"eng\"]");
        ShadowLooper.idleMainLooper();
        HostActivity.tap(host, "Close");
        ShadowLooper.idleMainLooper();
        // Closing the dialog rejects the call by the time the looper is idled, so no wait is
        // needed.
        assertTrue(closed.await(0));
        assertEquals("captcha closed by the user", closed.message);
        app.pause().stop().destroy();
    }
}
