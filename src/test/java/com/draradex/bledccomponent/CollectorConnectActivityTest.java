/*
 * Tests the collector connect screen: a successful connection and the screens it offers, and the
 * dialogs for a refused permission, Bluetooth left off and a connection timeout. It also covers
 * the ten-minute idle disconnect. Each test starts from the state BledcTestBase prepares, and all
 * timings come from advancing the looper clock with idle.
 */
package com.draradex.bledccomponent;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.draradex.bledccomponent.activity.CollectorConnectActivity;
import com.draradex.bledccomponent.activity.ConfigPreActivity;
import com.draradex.bledccomponent.activity.DiagnosisMainActivity;
import com.draradex.bledccomponent.blueservice.BleConnectionManager;
import com.draradex.commonutil.apputil.AppConfigReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import jsside.HostActivity;
import standin.ble.BleCollector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CollectorConnectActivityTest extends BledcTestBase {

    @Test
    public void connectsThenOffersDiagnosisAndConfiguration() {
        CollectorConnectActivity activity = connectScreen();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.lyConnected).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.lyConnecting).getVisibility());
        // Once connected, the screen stores the collector address and an MTU of 200 in app config.
        assertEquals(collector.address, AppConfigReader.getString(activity, "bledc_mac", ""));
        assertEquals(200, AppConfigReader.getInt(activity, "bledc_ble_mtu", 0));
        HostActivity.tap(activity, "Diagnosis");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DiagnosisMainActivity.class.getName(), next.getComponent().getClassName());
        // Diagnosis passes the serial on as collectorSn.
        assertEquals(SN, next.getStringExtra("collectorSn"));
        HostActivity.tap(activity, "Configuration");
        assertEquals(ConfigPreActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusalsAndTimeoutEndInTheirDialogs() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.BLUETOOTH_SCAN);
        CollectorConnectActivity activity = connectScreen();
        // Answering the pending request with scan still denied brings up the Bluetooth tips
        // dialog, whose Settings button opens this app's details page.
        HostActivity.answerPermissionRequest(activity);
        idle(0);
        assertEquals(activity.getString(R.string.bledc_bluetooth_tips_dialog_title), dialogTitle());
        HostActivity.tap(activity, "Settings");
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());

        // The permission is now granted but the adapter is off, so returning from settings
        // triggers an enable request. Cancelling it shows the same dialog, whose Settings now
        // opens Bluetooth settings.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
        idle(0);
        ShadowActivity.IntentForResult enable = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.intent.getAction());
        shadowOf(activity).receiveResult(enable.intent, Activity.RESULT_CANCELED, null);
        idle(0);
        assertEquals(activity.getString(R.string.bledc_bluetooth_tips_dialog_title), dialogTitle());
        HostActivity.tap(activity, "Settings");
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // With no collector registered, connecting cannot succeed. Counting the 2 s inside
        // connectScreen, no dialog is up at 19 s, and the timeout dialog is up by 20.5 s.
        BleCollector.clear();
        activity = connectScreen();
        idle(17000);
        assertNull(dialog());
        idle(1500);
        assertEquals(activity.getString(R.string.bledc_connect_time_out_dialog_title), dialogTitle());

        // Registering the collector again and pressing Retry connects within 2 s.
        BleCollector.add(SN, "LSW5_01_E030_SS");
        HostActivity.tap(activity, "Retry");
        idle(2000);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lyConnected).getVisibility());
    }

    @Test
    public void tenIdleMinutesDisconnectAndCloseTheScreens() throws Exception {
        CollectorConnectActivity connect = connectScreen();
        HostActivity.tap(connect, "Diagnosis");
        Activity diagnosis = opened(connect);
        // About 9.5 min of idling after opening leaves the link up with no dialog showing.
        idle(30000);
        idle(9 * 60 * 1000);
        assertNull(dialog());
        assertTrue(BleConnectionManager.getInstance(connect).isConnected());

        // One more minute, about 10.5 min in all, disconnects and shows the idle dialog with 10 in
        // its title; its button finishes both the diagnosis and the connect screens.
        idle(60 * 1000);
        assertFalse(BleConnectionManager.getInstance(connect).isConnected());
        assertEquals(diagnosis.getString(R.string.bledc_long_time_no_operation_dialog_title, 10), dialogTitle());
        HostActivity.tap(diagnosis, diagnosis.getString(R.string.bledc_long_time_no_operation_dialog_add));
        assertTrue(connect.isFinishing());
        assertTrue(diagnosis.isFinishing());
    }
}
