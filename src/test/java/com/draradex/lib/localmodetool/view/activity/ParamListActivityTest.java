/*
 * Tests the parameter list screen for group 1, which the test reads as "Settings", against a
 * BleCollector whose registers are seeded in setUp. The group list is started and given time to
 * connect first, because the parameter list uses its connection. The test checks each row's shown
 * value, then writes through each kind of editor and checks the register the collector holds.
 * Those editors are a number dialog, an option list, a switch, a seek bar, a trigger and a date
 * wheel. Finally it checks a write after disconnect.
 */
package com.draradex.lib.localmodetool.view.activity;

import static com.draradex.lib.localmodetool.view.activity.GroupListActivityTest.SN;
import static com.draradex.lib.localmodetool.view.activity.GroupListActivityTest.idle;
import static com.draradex.lib.localmodetool.view.activity.GroupListActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.lib.WheelView;
import com.google.android.material.tabs.TabLayout;

import com.draradex.localmodelibraryble.helper.BleHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.com.heaton.blelibrary.ble.Ble;
import standin.ble.BleCollector;

@RunWith(RobolectricTestRunner.class)
public class ParamListActivityTest {
    /**
     * Kept so the test can seed registers and count the commands the screen sends.
     */
    private BleCollector collector;
    private ActivityController<GroupListActivity> groups;
    private ActivityController<ParamListActivity> controller;
    private RecyclerView list;

    @Before
    public void setUp() {
        GroupListActivityTest.fill();
        collector = BleCollector.add(SN, "LSW5123456");
        // Registers 0x40 to 0x43. 555 shows as 55.5 %, 2 as Backup and 1 as a checked switch, and
        // -25 is stored as 16-bit two's complement and shows as -2.5 kvar.
        collector.registers.set(0x40, 555, 2, 1, -25 & 0xFFFF);
        // Three text words, read as "INV-01".
        collector.registers.set(0x50, 0x494E, 0x562D, 0x3031);
        // Six datetime words: year, month, day, hour, minute, second.
        collector.registers.set(0x30, 2024, 2, 29, 8, 5, 9);
        groups = Robolectric.buildActivity(GroupListActivity.class).setup();
        idle(2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ParamListActivity.class).putExtra(ParamListActivity.GROUP, 1);
        controller = Robolectric.buildActivity(ParamListActivity.class, intent).setup();
        // Three seconds of looper time let the screen read every row before the test looks.
        idle(3);
        list = controller.get().findViewById(R.id.paramList);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        groups.pause().stop().destroy();
        Ble.getInstance().released();
    }

    private String row(int i) {
        return texts(list.getChildAt(i));
    }

    private Dialog open(int i) {
        list.getChildAt(i).performClick();
        idle(1);
        return ShadowDialog.getLatestDialog();
    }

    private static String confirm(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // After the write, the latest dialog is the result dialog, so its text, e.g. "Written OK",
        // is returned.
        idle(3);
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    @Test
    public void readsTheParametersAndWritesNewValuesThroughTheirDialogs() {
        assertEquals("Settings", texts(controller.get().findViewById(R.id.titleBar)));
        assertEquals("Power limit 55.5 %", row(0));
        assertEquals("Work mode Backup", row(1));
        assertTrue(((Checkable) list.getChildAt(2).findViewById(R.id.onOff)).isChecked());
        assertEquals("Reactive power -2.5 kvar", row(3));
        assertEquals("Device name INV-01", row(4));
        assertEquals("Restart Execute", row(5));

        Dialog dialog = open(0);
        assertEquals("0.0 ~ 100.0", ((TextView) dialog.findViewById(R.id.tv_range_value)).getText().toString());
        int sent = collector.commands.size();
        // These are above the 100.0 maximum, two decimals where one is allowed, and not a number.
        // Each shows the warning, and the count check below proves none was sent.
        for (String refused : new String[]{"100.1", "12.34", "abc"}) {
            ((TextView) dialog.findViewById(R.id.et_value)).setText(refused);
            dialog.findViewById(R.id.confirm).performClick();
            idle(1);
            assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_warning).getVisibility());
        }
        assertEquals(sent, collector.commands.size());
        ((TextView) dialog.findViewById(R.id.et_value)).setText("12.3");
        assertEquals("Written OK", confirm(dialog, R.id.confirm));
        // 12.3 at the 0.1 step seen in 555 -> 55.5 is written as 123.
        assertEquals(123, collector.registers.get(0x40));
        assertEquals("Power limit 12.3 %", row(0));

        dialog = open(1);
        ((RecyclerView) dialog.findViewById(R.id.option_list)).getChildAt(0).performClick();
        assertEquals("Written OK", confirm(dialog, R.id.tv_confirm));
        assertEquals(0, collector.registers.get(0x41));
        assertEquals("Work mode Self use", row(1));

        // Tapping the checked switch writes 0.
        list.getChildAt(2).findViewById(R.id.onOff).performClick();
        idle(3);
        assertEquals(0, collector.registers.get(0x42));

        dialog = open(3);
        // Progress is the register plus 100 in tenths: -25 + 100 = 75. Progress 150 gives 50,
        // shown as 5.0.
        assertEquals(75, ((SeekBar) dialog.findViewById(R.id.seek_bar)).getProgress());
        ((SeekBar) dialog.findViewById(R.id.seek_bar)).setProgress(150);
        assertEquals("5.0", ((TextView) dialog.findViewById(R.id.tv_value)).getText().toString());
        confirm(dialog, R.id.confirm);
        assertEquals(50, collector.registers.get(0x43));

        list.getChildAt(5).findViewById(R.id.trigger).performClick();
        idle(3);
        // The trigger writes 1 to its register.
        assertEquals(1, collector.registers.get(0x60));

        TabLayout tab = controller.get().findViewById(R.id.tab);
        tab.getTabAt(1).select();
        idle(3);
        assertEquals("System time 2024-02-29 08:05:09", row(0));
        dialog = open(0);
        WheelView month = dialog.findViewById(R.id.month), day = dialog.findViewById(R.id.day);
        // The wheel is zero-based, so the 29th is item 28.
        assertEquals(28, day.getCurrentItem());
        // The day is set before the month: item 30 is the 31st, and month item 3 is April. The
        // saved April 30 shows the day is pulled back to the month's last day.
        day.setCurrentItem(30);
        month.setCurrentItem(3);
        confirm(dialog, R.id.confirm);
        assertEquals("System time 2024-04-30 08:05:09", row(0));

        // With the connection dropped, the write fails and the row's value shows as "--".
        BleHelper.getInstance().disconnect();
        tab.getTabAt(0).select();
        idle(3);
        dialog = open(4);
        ((TextView) dialog.findViewById(R.id.et_value)).setText("INV-02");
        assertEquals("Write failed OK", confirm(dialog, R.id.confirm));
        assertEquals("Device name --", row(4));
    }
}
