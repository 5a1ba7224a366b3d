/*
 * Fills DebugLogger's static send and reply lists, opens the debug screen and checks that the log
 * shows both, that clear empties both the view and the lists, and that back finishes the screen.
 */
package com.draradex.solar.baselib.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.draradex.solar.baselib.R;
import com.draradex.solar.baselib.entity.DebugLogger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The local-control debug screen shows the logged frames, clears them and closes. */
@RunWith(RobolectricTestRunner.class)
public class TestDebugActivityTest {

    @Test
    public void showsTheLogClearsItAndCloses() {
        DebugLogger.getSends().add("01 03 00 00 00 01");
        DebugLogger.getReplys().add("01 03 02 00 2A");
        TestDebugActivity activity = Robolectric.buildActivity(TestDebugActivity.class).setup().get();
        TextView log = activity.findViewById(R.id.tvLog);
        // Sent frames are prefixed with "> " and replies with "< ", each followed by a newline,
        // sends first.
        assertEquals("> 01 03 00 00 00 01\n< 01 03 02 00 2A\n", log.getText().toString());

        activity.findViewById(R.id.clear).performClick();
        assertEquals("", log.getText().toString());
        assertTrue(DebugLogger.getSends().isEmpty() && DebugLogger.getReplys().isEmpty());

        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }
}
