/*
 * Checks that DeviceConfigModule keeps the last ConfigResultEvent posted on the default EventBus
 * and hands it to JavaScript as a map.
 */
package com.renneto.module.deviceconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.facebook.react.bridge.ReadableMap;

import jsside.HostActivity;
import jsside.JsSide;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import event.ConfigResultEvent;

@RunWith(RobolectricTestRunner.class)
public class DeviceConfigModuleTest {
    @Test
    public void givesJavaScriptTheLastConfigurationResult() throws Exception {
        JsSide js = HostActivity.launch(false, new DeviceConfigPackage()).get().js;
        // Before any event is posted the call resolves to null.
        assertNull(js.call("DeviceConfigModule.getConfigResult", "[]").value);

        // Arguments are request tag, payload, success flag and error code, matching the keys read
        // back below.
        EventBus.getDefault().post(new ConfigResultEvent("SUNVIEW", "{\"sn\":\"2301234567\"}", false, 1042));
        // The value is read at once, so the module answers this call without the looper being
        // idled.
        ReadableMap result = (ReadableMap) js.call("DeviceConfigModule.getConfigResult", "[]").value;
        assertEquals("SUNVIEW", result.getString("requestTag"));
        assertEquals("{\"sn\":\"2301234567\"}", result.getString("payload"));
        assertEquals(false, result.getBoolean("success"));
        assertEquals(1042, result.getInt("errorCode"));
    }
}
