/*
 * Drives whole app sessions through the JavaScript bridge and reads the log points that reach the
 * local cloud server. Each session sets the user and data center, posts the SDK start event, opens
 * one screen and then destroys the host. uploadedPages polls the server's stored data until the
 * expected count arrives.
 */
package com.draradex.regerakit.manager;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.renneto.MainActivity;
import com.renneto.activity.FindBarcodeActivity;

import jsside.HostActivity;
import jsside.JsSide;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import sdkinit.ThirdSdkInitEvent;
import standin.cloud.CloudServer;

/** Log points: started after the SDK start event, kept in the database, uploaded to the data center at stop. */
@RunWith(RobolectricTestRunner.class)
public class LogPointManagerTest {
    private CloudServer cloud;

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh server seeded from its own temporary file, so no points carry
        // over from another test.
        cloud = CloudServer.seeded(Files.createTempFile("cloud", ".json")).start(0);
    }

    @After
    public void tearDown() {
        cloud.stop();
        // LogPointManager.INSTANCE is a singleton that outlives each test, so its base URL and
        // user id are cleared here.
        LogPointManager.INSTANCE.setBaseUrl("");
        LogPointManager.INSTANCE.setUserId("");
    }

    /** The app runs from the SDK start event to its destruction, with one screen opened over it. */
    private static void session(String dataCenter) throws Exception {
        ActivityController<MainActivity> host = Robolectric.buildActivity(MainActivity.class);
        JsSide js = HostActivity.app(host, false);
        // The user id set here is the one uploadedPages requires on every uploaded point.
        js.call("NativeCommon.updateUserInfo", "[\"10001\"]");
        js.call("NativeCommon.switchDataCenter", "[\"\",\"" + dataCenter + "\"]");
        EventBus.getDefault().post(new ThirdSdkInitEvent());
        Robolectric.buildActivity(FindBarcodeActivity.class).setup();
        // Tearing the host down is the stop that starts the upload.
        host.pause().stop().destroy();
    }

    private List<String> uploadedPages(int expected) throws Exception {
        List<String> pages = new ArrayList<>();
        // Polls every 50 ms for up to 10 s, rebuilding the list each round so that a partial
        // upload is not counted twice; on timeout it returns what it has and the caller's
        // assertion fails.
        for (long end = System.currentTimeMillis() + 10000; pages.size() < expected && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            pages.clear();
            JSONArray points = cloud.data().getJSONArray("logPoints");
            for (int i = 0; i < points.size(); i++) {
                JSONObject point = points.getJSONObject(i);
                assertEquals("10001", point.getString("userId"));
                pages.add(point.getString("page"));
            }
        }
        return pages;
    }

    @Test
    public void screensAreUploadedAtStop() throws Exception {
        session(cloud.url());
        assertEquals(List.of(MainActivity.class.getName(), FindBarcodeActivity.class.getName()), uploadedPages(2));
    }

    @Test
    public void pointsAreKeptUntilAnUploadGoesThrough() throws Exception {
        // The first session points at a loopback port where the upload is expected to fail, so its
        // two points must stay stored and go out with the second session's two.
        session("http://127.0.0.1:1");
        session(cloud.url());
        assertEquals(4, uploadedPages(4).size());
        // The extra wait checks that no later retry sends the same points a second time.
        Thread.sleep(300);
        assertEquals(4, cloud.data().getJSONArray("logPoints").size());
    }
}
