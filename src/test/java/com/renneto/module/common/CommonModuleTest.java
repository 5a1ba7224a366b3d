package com.renneto.module.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.draradex.regerakit.manager.LogPointManager;

import jsside.HostActivity;
import jsside.JsSide;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Files;

import standin.cloud.CloudServer;
import bridge.BridgePackage;

/** "NativeCommon" through the bridge: the data center and user the log points go with, and the online check. */
@RunWith(RobolectricTestRunner.class)
public class CommonModuleTest {
    private CloudServer cloud;

    @After
    public void tearDown() {
        if (cloud != null) cloud.stop();
        LogPointManager.INSTANCE.setBaseUrl("");
        LogPointManager.INSTANCE.setUserId("");
    }

    private static Object online(JsSide js, String host) throws Exception {
        JsSide.Answer answer = js.call("NativeCommon.checkNetWorkIsOnline", "[\"" + host + "\"]");
        // The check answers asynchronously; await fails the test if no answer comes within the
        // limit.
        assertTrue(answer.await(5000));
        return answer.value;
    }

    @Test
    public void dataCenterUserAndOnlineCheck() throws Exception {
        cloud = CloudServer.seeded(Files.createTempFile("cloud", ".json")).start(0);
        ActivityController<HostActivity> host = HostActivity.launch(false, new BridgePackage());
        JsSide js = host.get().js;
        // The trailing slash is dropped, and the empty URL in the next call leaves the stored one
        // unchanged.
        js.call("NativeCommon.switchDataCenter", "[\"\",\"" + cloud.url() + "/\"]");
        js.call("NativeCommon.switchDataCenter", "[\"\",\"\"]");
        assertEquals(cloud.url(), LogPointManager.INSTANCE.getBaseUrl());
        js.call("NativeCommon.updateUserInfo", "[\"10001\"]");
        assertEquals("10001", LogPointManager.INSTANCE.getUserId());
        // A null user id is stored as the empty string.
        js.call("NativeCommon.updateUserInfo", "[null]");
        assertEquals("", LogPointManager.INSTANCE.getUserId());

        assertEquals(true, online(js, ""));
        assertEquals(true, online(js, cloud.url()));
        cloud.stop();
        // An empty host now reports offline too, so it is checked against the data center set
        // above.
        assertEquals(false, online(js, ""));
        host.pause().stop().destroy();
        assertEquals(false, online(js, cloud.url()));
    }
}
