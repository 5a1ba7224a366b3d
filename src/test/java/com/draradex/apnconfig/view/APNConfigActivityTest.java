/*
 * Drives the APN screen through Robolectric for two collectors registered in setUp. It checks the
 * APN read on opening, the save path and the AT commands each collector received. Each test must
 * call start, because tearDown destroys whatever controller start last stored. One collector keeps
 * a single APN in apn, apnUser and apnPassword; the other keeps numbered entries in igApn and
 * shows a point selector.
 */
package com.draradex.apnconfig.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.draradex.apnconfig.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import cn.com.heaton.blelibrary.ble.Ble;
import standin.ble.BleCollector;

@RunWith(RobolectricTestRunner.class)
public class APNConfigActivityTest {
    /**
     * Both are recreated in every setUp after BleCollector.clear, so a value saved by one test
     * never reaches the next.
     */
    private BleCollector type5, type6;

    @Before
    public void setUp() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BleCollector.clear();
        type5 = BleCollector.add("2301234567", "LSW5123456");
        type5.apn = "cmnet";
        type6 = BleCollector.add("2309876543", "LSW5_01_E030_SS_00_00.00.00.03");
        // Only entry 0 of igApn is filled, so choosing any other point shows an empty APN.
        type6.igApn[0] = new String[]{"iot", "u1", "p1"};
    }

    @After
    public void tearDown() {
        // Destroys the controller from the last start call; a test that never calls start fails
        // here on a null controller.
        controller.pause().stop().destroy();
        Ble.getInstance().released();
    }

    private ActivityController<APNConfigActivity> controller;

    /**
     * Opens the screen for the collector with serial sn and idles so the connection and the
     * opening APN read finish before the test asserts.
     */
    private APNConfigActivity start(String sn) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), APNConfigActivity.class)
                .putExtra("deviceSN", sn).putExtra("devicePassword", "").putExtra("isCheckVersion", true)
                .putExtra("isNeedSpace", true).putExtra("deviceModel", "LS4G-5");
        controller = Robolectric.buildActivity(APNConfigActivity.class, intent).setup();
        idle();
        return controller.get();
    }

    private static void idle() {
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
    }

    private static String text(APNConfigActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString();
    }

    /**
     * Fills the three fields, presses btn_setup and idles so the write and its reply complete
     * before the caller checks the collector.
     */
    private static void save(APNConfigActivity activity, String apn, String user, String password) {
        ((TextView) activity.findViewById(R.id.et_APN)).setText(apn);
        ((TextView) activity.findViewById(R.id.et_username)).setText(user);
        ((TextView) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.btn_setup).performClick();
        idle();
    }

    @Test
    public void eachCollectorsApnIsReadAndSavedInItsFormat() {
        APNConfigActivity activity = start(type5.sn);
        assertEquals("cmnet", text(activity, R.id.et_APN));
        assertEquals(View.GONE, activity.findViewById(R.id.ly_point).getVisibility());
        assertEquals("APN read", dialog());
        save(activity, "internet", "user", "pass");
        assertEquals("APN saved", dialog());
        assertEquals("internet,user,pass", type5.apn + "," + type5.apnUser + "," + type5.apnPassword);
        controller.pause().stop().destroy();

        activity = start(type6.sn);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ly_point).getVisibility());
        assertEquals("iot", text(activity, R.id.et_APN));
        activity.findViewById(R.id.tv_point).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = popup.getContentView().findViewById(R.id.lvList);
        // Picks list position 2; tv_point then shows 3, and because igApn[2] is unset the APN
        // field is cleared.
        list.performItemClick(list, 2, 2);
        idle();
        assertEquals("3", text(activity, R.id.tv_point));
        assertEquals("", text(activity, R.id.et_APN));
        save(activity, "m2m", "", "");
        assertArrayEquals(new String[]{"m2m", "", ""}, type6.igApn[2]);
        // Four commands in order: the version query, the read of point 0 on opening, the read of
        // point 2 after the pick, and the set for point 2 with m2m and two empty fields.
        assertEquals("[AT+VER, AT+IGAPN=0, AT+IGAPN=2, AT+IGAPN=214028,2,m2m, ,]", type6.commands.toString());

        // A username without a password is refused before anything is sent, so the count stays at
        // 4.
        save(activity, "m2m", "user", "");
        assertEquals("Enter the password too", ShadowToast.getTextOfLatestToast());
        assertEquals(4, type6.commands.size());
    }
}
