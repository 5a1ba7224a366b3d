/*
 * Tests the group list screen, and holds helpers that the debug and parameter list tests import.
 * fill() sets the BasicManager singleton and the Bluetooth shadow as the screen expects them
 * before it starts. idle() advances looper time, and texts() flattens a view's visible text. The
 * tests check the groups read from the protocol file, the per-group password gate, the debug
 * password and reconnecting once a collector appears.
 */
package com.draradex.lib.localmodetool.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draradex.lib.localmodetool.constant.RequestType;
import com.draradex.lib.localmodetool.helper.BasicManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import cn.com.heaton.blelibrary.ble.Ble;
import standin.ble.BleCollector;

@RunWith(RobolectricTestRunner.class)
public class GroupListActivityTest {
    /**
     * Serial number that BleCollector entries are added under and that fill() hands to the screen.
     */
    static final String SN = "2301234567";
    private ActivityController<GroupListActivity> controller;

    /** What MainActivity sets before it starts the group list, with the example protocol file. */
    static void fill() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Removes collectors added by earlier tests, so only the ones a test adds will answer.
        BleCollector.clear();
        BasicManager m = BasicManager.INSTANCE;
        m.setDeviceSN(SN);
        m.setDevicePassword("");
        m.setSensor("1216");
        m.setLanguage("en");
        m.setRequestType(RequestType.BLE);
        m.setUseA5V2ForBLE(true);
        m.setUseA5V2ForAP(false);
        // Protocol file the screens read their groups and parameters from.
        m.setJsonCachePath("start/localmodetool_protocol.json");
    }

    static void idle(long seconds) {
        // Runs every main-looper task due within the given span of looper time, without real
        // waiting.
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    /** The texts the view shows, in order. */
    static String texts(View view) {
        // A view that is not VISIBLE contributes nothing, and neither do its children.
        if (view.getVisibility() != View.VISIBLE) return "";
        String own = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        StringBuilder all = new StringBuilder(own);
        // The loop runs only for a ViewGroup. Non-empty child texts are joined with single spaces
        // in child order, so "Connected" and "SN" become "Connected SN".
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String child = texts(((ViewGroup) view).getChildAt(i));
            if (!child.isEmpty()) all.append(all.length() > 0 ? " " : "").append(child);
        }
        return all.toString();
    }

    @Before
    public void setUp() {
        fill();
    }

    @After
    public void tearDown() {
        // Ble is released after each test so the next one connects afresh.
        controller.pause().stop().destroy();
        Ble.getInstance().released();
    }

    private GroupListActivity start() {
        controller = Robolectric.buildActivity(GroupListActivity.class).setup();
        // Two seconds of looper time let the screen finish connecting and reading.
        idle(2);
        return controller.get();
    }

    @Test
    public void listsTheGroupsOfTheProtocolFileAndOpensOneBehindItsPassword() {
        BleCollector.add(SN, "LSW5123456");
        GroupListActivity activity = start();
        // The bottom bar shows the state, the serial, the firmware the collector reports and the
        // protocol file's version.
        assertEquals("Connected SN " + SN + " Firmware LSW5123456 Protocol 1.0.2", texts(activity.findViewById(R.id.bottomLayout)));
        RecyclerView list = activity.findViewById(R.id.groupList);
        assertEquals("Running data Settings", texts(list));
        // The first group has no lock; the second has one and asks for a password.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.lock).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.lock).getVisibility());

        list.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ParamListActivity.class.getName(), next.getComponent().getClassName());
        // GROUP carries the index of the tapped group.
        assertEquals(0, next.getIntExtra(ParamListActivity.GROUP, -1));

        list.getChildAt(1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.password)).setText("0000");
        dialog.findViewById(R.id.confirm).performClick();
        idle(1);
        // A wrong password shows the warning and starts nothing.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_warning).getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());
        ((TextView) dialog.findViewById(R.id.password)).setText("1234");
        dialog.findViewById(R.id.confirm).performClick();
        // The group's own password opens it, and the same dialog is reused.
        assertEquals(1, shadowOf(activity).getNextStartedActivity().getIntExtra(ParamListActivity.GROUP, -1));

        activity.findViewById(R.id.debug).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.password)).setText("0000");
        // The debug entry accepts a different password than the locked group.
        dialog.findViewById(R.id.confirm).performClick();
        assertEquals(DebugActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void reconnectsOnceTheCollectorIsInRange() {
        GroupListActivity activity = start();
        // No collector was added, so after ten seconds of looper time the screen shows the
        // disconnected state with its Reconnect button.
        idle(10);
        assertEquals("Disconnected Reconnect", texts((View) activity.findViewById(R.id.state).getParent()));
        BleCollector.add(SN, "LSW5123456");
        // The collector now exists, so the tapped reconnect succeeds and the button hides.
        activity.findViewById(R.id.reconnect).performClick();
        idle(2);
        assertEquals("Connected", ((TextView) activity.findViewById(R.id.state)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.reconnect).getVisibility());
    }
}
