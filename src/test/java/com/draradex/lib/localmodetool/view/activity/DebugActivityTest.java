/*
 * Tests the debug screen, which sends typed hex frames to a BleCollector over the connection
 * GroupListActivity opened, and lists each frame with its reply. The CRC button appends a checksum
 * to the typed frame. A valid send clears the field, and text that is not hex stays in the field
 * and is listed as Invalid.
 */
package com.draradex.lib.localmodetool.view.activity;

import static com.draradex.lib.localmodetool.view.activity.GroupListActivityTest.SN;
import static com.draradex.lib.localmodetool.view.activity.GroupListActivityTest.idle;
import static com.draradex.lib.localmodetool.view.activity.GroupListActivityTest.texts;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cn.com.heaton.blelibrary.ble.Ble;
import standin.ble.BleCollector;

@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {
    private ActivityController<GroupListActivity> groups;
    private ActivityController<DebugActivity> controller;

    @After
    public void tearDown() {
        // Both screens are destroyed and Ble is released, so the next test starts with no open
        // connection.
        controller.pause().stop().destroy();
        groups.pause().stop().destroy();
        Ble.getInstance().released();
    }

    @Test
    public void sendsTheFramesTypedAndListsThemWithTheirAnswers() {
        GroupListActivityTest.fill();
        // Register 0x40 holds 555, which is 0x022B, so a read of it should answer with the data
        // bytes 02 2B.
        BleCollector.add(SN, "LSW5123456").registers.set(0x40, 555);
        // The group list must be running and given time to connect before the debug screen can
        // send.
        groups = Robolectric.buildActivity(GroupListActivity.class).setup();
        idle(2);
        controller = Robolectric.buildActivity(DebugActivity.class).setup();
        DebugActivity activity = controller.get();
        TextView command = activity.findViewById(R.id.et_command);
        command.setText("01 03 00 40 00 01");
        activity.findViewById(R.id.crc).performClick();
        // The CRC is appended with no separating space.
        assertEquals("01 03 00 40 00 0185DE", command.getText().toString());
        activity.findViewById(R.id.send).performClick();
        // A sent frame clears the field.
        assertEquals("", command.getText().toString());
        idle(2);
        command.setText("0103004000010000");
        activity.findViewById(R.id.send).performClick();
        idle(2);
        command.setText("not hex");
        activity.findViewById(R.id.send).performClick();
        idle(2);
        RecyclerView list = activity.findViewById(R.id.commandList);
        // Three sends give four rows. Row 0 holds the first frame as sent, spaced by byte; row 1
        // holds its reply, carrying 02 2B for 555; and row 3 holds the reply to the text that was
        // not hex.
        assertEquals(4, list.getChildCount());
        assertEquals("01 03 00 40 00 01 85 DE", texts(list.getChildAt(0).findViewById(R.id.tv_command_send)));
        assertEquals("01 03 02 02 2B F9 3B", texts(list.getChildAt(1).findViewById(R.id.tv_command_reply)));
        assertEquals("Invalid", texts(list.getChildAt(3).findViewById(R.id.tv_command_reply)));
        // Text that cannot be sent stays in the field for correction.
        assertEquals("not hex", command.getText().toString());
    }
}
