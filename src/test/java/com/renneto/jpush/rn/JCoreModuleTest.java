/*
 * Calls JCoreModule from the JavaScript side of a test host and checks that consent reaches
 * JCollectionAuth and that the country code is written to the jcore preferences.
 */
package com.renneto.jpush.rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import cn.jiguang.api.utils.JCollectionAuth;

import jsside.HostActivity;
import jsside.JsSide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JCoreModuleTest {

    @Test
    public void consentAndCountryCodeReachTheSdk() throws Exception {
        JsSide js = HostActivity.launch(false, new JCorePackage()).get().js;
        Context app = RuntimeEnvironment.getApplication();
        js.call("JCoreModule.setAuth", "[true]");
        assertTrue(JCollectionAuth.getAuth(app));
        js.call("JCoreModule.testCountryCode", "[{\"code\":\"DE\"}]");
        // An empty code is sent after DE and must not overwrite it, as the assertion below shows.
        js.call("JCoreModule.testCountryCode", "[{\"code\":\"\"}]");
        assertEquals("DE", app.getSharedPreferences("jcore", Context.MODE_PRIVATE).getString("country_code", null));
    }
}
