/*
 * Checks that JavaScript can read the configuration error log a page at a time and remove entries
 * by id. The test empties the shared log database and writes three reports through ErrorReporter.
 * It then launches the host with ServicePackage and calls readLog and removeLog on WifiLogMoudle.
 */
package com.renneto.module.wifilog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.draradex.configlib.bean.LoggerBean;
import com.draradex.configlib.db.LoggerDbHelper;
import com.draradex.configlib.help.ErrorReporter;
import com.facebook.react.bridge.ReadableArray;

import jsside.HostActivity;
import jsside.JsSide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import service.ServicePackage;

@RunWith(RobolectricTestRunner.class)
public class WifiLogModuleTest {
    private ActivityController<HostActivity> host;

    /**
     * Waits up to five seconds for the answer. Returns it as an array, or null when the method
     * answers with anything else.
     */
    private ReadableArray call(String method, String args) throws Exception {
        JsSide.Answer answer = host.get().js.call("WifiLogMoudle." + method, args);
        assertTrue(answer.await(5000));
        return answer.value instanceof ReadableArray ? (ReadableArray) answer.value : null;
    }

    @Test
    public void javaScriptReadsAPageOfTheConfigurationLogAndRemovesWhatItUploaded() throws Exception {
        // the log is one database for the whole run: entries of earlier tests' configurations go first
        LoggerDbHelper log = LoggerDbHelper.getInstance(RuntimeEnvironment.getApplication());
        List<Object> earlier = new ArrayList<>();
        for (LoggerBean entry : log.queryLoggers(Integer.MAX_VALUE)) earlier.add(entry.getId());
        log.deleteIn("id", earlier);
        ErrorReporter.report(RuntimeEnvironment.getApplication(), 1015, 1, "");
        ErrorReporter.report(RuntimeEnvironment.getApplication(), 1017, 3, "");
        ErrorReporter.report(RuntimeEnvironment.getApplication(), 1078, 3, "timeout");
        host = HostActivity.launch(false, new ServicePackage());

        // readLog takes a page size, and entries come in the order they were reported, so a size
        // of 2 gives the first two reports.
        ReadableArray page = call("readLog", "[2]");
        assertEquals(2, page.size());
        assertEquals(1015, page.getMap(0).getInt("code"));
        assertEquals(1017, page.getMap(1).getInt("code"));

        // The ids go as strings. The extra "x" matches no entry, yet it does not stop the other
        // two from being removed.
        call("removeLog", "[[\"" + page.getMap(0).getInt("id") + "\",\"" + page.getMap(1).getInt("id") + "\",\"x\"]]");
        page = call("readLog", "[10]");
        assertEquals(1, page.size());
        assertEquals(1078, page.getMap(0).getInt("code"));
        assertEquals("timeout", page.getMap(0).getString("detail"));
    }
}
