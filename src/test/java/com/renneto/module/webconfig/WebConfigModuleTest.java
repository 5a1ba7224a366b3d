/*
 * Runs startWebConfig against a local CollectorAccessPoint and checks the settings it receives and
 * the result code for each way the flow can end. setUp starts the collector on a free port and
 * publishes its URL in the collector.web system property before the package is launched. tearDown
 * stops the collector and clears the property.
 */
package com.renneto.module.webconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import jsside.HostActivity;
import jsside.JsSide;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import standin.CollectorAccessPoint;

@RunWith(RobolectricTestRunner.class)
public class WebConfigModuleTest {
    private final CollectorAccessPoint collector = new CollectorAccessPoint();
    private ActivityController<HostActivity> host;

    @Before
    public void setUp() throws Exception {
        collector.start(0);
        System.setProperty("collector.web", collector.url());
        host = HostActivity.launch(false, new WebConfigPackage());
    }

    @After
    public void tearDown() {
        collector.stop();
        System.clearProperty("collector.web");
    }

    /**
     * The flow finishes asynchronously, so the answer is awaited for up to 15 seconds. The first
     * two arguments become the station's SSID and key, and the third is left empty.
     */
    private Object startWebConfig() throws Exception {
        JsSide.Answer answer = host.get().js.call("NativeWebConfigModule.startWebConfig", "[\"My Home\",\"s3cret&pw\",\"\"]");
        assertTrue(answer.await(15000));
        return answer.value;
    }

    @Test
    public void theCollectorGetsTheStationAndRestarts() throws Exception {
        assertEquals(1, startWebConfig());
        Map<String, String> station = collector.getStationSettings();
        assertEquals("My Home", station.get("sta_setting_ssid"));
        // The & in the password arrives intact.
        assertEquals("s3cret&pw", station.get("sta_setting_wpakey"));
        assertEquals("WPA2PSK", station.get("sta_setting_auth"));
        assertEquals("APSTA", station.get("wifi_mode"));
        assertTrue(collector.isRestarted());
    }

    @Test
    public void eachFailingStepHasItsCode() throws Exception {
        // the collector refuses other credentials (401)
        JsSide.Answer refused = host.get().js.call("NativeWebConfigModule.startWebConfig", "[\"My Home\",\"s3cret\",\"Basic eDp5\"]");
        assertTrue(refused.await(15000));
        // Codes by the step that fails: a 401 or an unreachable collector gives -2, a link dropped
        // at up_succ.html gives -4, one dropped at do_step_neth.html gives -3, and a destroyed
        // host gives -1. These steps run against the same collector, in this order.
        assertEquals(-2, refused.value);
        collector.dropLinkAt("up_succ.html");
        assertEquals(-4, startWebConfig());
        collector.dropLinkAt("do_step_neth.html");
        assertEquals(-3, startWebConfig());
        collector.stop();
        assertEquals(-2, startWebConfig());
        host.pause().stop().destroy();
        assertEquals(-1, startWebConfig());
    }
}
