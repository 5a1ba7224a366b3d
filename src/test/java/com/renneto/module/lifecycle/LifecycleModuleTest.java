/*
 * Launches a test host with LifecycleReactPackage, drives its activity through a fixed sequence of
 * lifecycle steps and checks the Solarman_Resp events JavaScript received.
 */
package com.renneto.module.lifecycle;

import static org.junit.Assert.assertEquals;

import app.reactlifecycle.LifecycleReactPackage;

import com.facebook.react.bridge.ReadableMap;

import jsside.HostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LifecycleModuleTest {

    @Test
    public void hostPauseAndResumeReachJavaScript() {
        ActivityController<HostActivity> host = HostActivity.launch(false, new LifecycleReactPackage());
        // Launching resumes the host once, so with the two pauses and one resume here four events
        // arrive; stop and destroy add none.
        host.pause().resume().pause().stop().destroy();
        List<ReadableMap> events = host.get().js.events("Solarman_Resp");
        assertEquals(4, events.size());
        assertEquals("onHostResume", events.get(0).getString("lifecycle"));
        assertEquals("onHostPause", events.get(1).getString("lifecycle"));
        assertEquals("onHostResume", events.get(2).getString("lifecycle"));
        assertEquals("onHostPause", events.get(3).getString("lifecycle"));
    }
}
