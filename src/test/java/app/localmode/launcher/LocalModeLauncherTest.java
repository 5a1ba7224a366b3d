/*
 * Launches device screens through LocalModeLauncher from a bare Robolectric activity. For each
 * device type it checks which screen starts and how that screen learns the device: through a kit
 * manager singleton, the pro manager, the shared Device object, or intent extras. Those holders
 * are process-wide, so each assertion reads what the latest launch left there. Refusals show a
 * toast and start nothing; over BLE they also drop the collector link.
 */
package app.localmode.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.draradex.localmodelibraryble.helper.BleHelper;
import com.draradex.regerakit.constant.CommunicationType;
import com.draradex.regerakit.manager.QuatelorManager;
import com.draradex.regerakitpro.constant.RequestType;
import com.draradex.regerakitpro.manager.QuatelorProManager;
import com.draradex.solar.baselib.constant.CommunicationMode;
import com.draradex.solar.baselib.entity.Device;
import com.draradex.solarmanbusiness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import standin.ble.BleCollector;

@RunWith(RobolectricTestRunner.class)
public class LocalModeLauncherTest {
    /**
     * Taken through setup so it can start other screens. Robolectric only records those starts, so
     * no target screen actually runs.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private Intent started() {
        // Takes the oldest recorded start not yet read, or null when there is none, so each test
        // reads its launches in order.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aKitGetsTheManagerSetOverWifiAndBle() {
        // A lower-case type still resolves to its screen, and the manager stores it upper-cased.
        LocalModeLauncher.startWifiLocalMode(activity, "01c0", "2301234567", "12345678");
        assertEquals(com.draradex.regerakit.s01c0.view.MainActivity.class.getName(), started().getComponent().getClassName());
        assertEquals("01C0", QuatelorManager.INSTANCE.getDeviceType());
        assertEquals("2301234567", QuatelorManager.INSTANCE.getDeviceSn());
        assertEquals("12345678", QuatelorManager.INSTANCE.getDevicePn());
        assertEquals(CommunicationType.Wifi, QuatelorManager.INSTANCE.getCommunicationType());

        // The int argument 2 leads to Bluetooth, and an empty fourth argument is accepted. The
        // same manager now holds this call's serial.
        LocalModeLauncher.startLocalMode(activity, "0135", "2309876543", "", 2);
        assertEquals(com.draradex.regerakit.s0135.view.MainActivity.class.getName(), started().getComponent().getClassName());
        assertEquals(CommunicationType.Bluetooth, QuatelorManager.INSTANCE.getCommunicationType());
        assertEquals("2309876543", QuatelorManager.INSTANCE.getDeviceSn());
    }

    @Test
    public void aProKitGetsTheProManagerSet() {
        // Pro kits are set on QuatelorProManager, which uses its own RequestType enum for the
        // channel.
        LocalModeLauncher.startBleLocalMode(activity, "3202", "2301234567", "12345678");
        assertEquals(com.draradex.regerakit.s3202.pro.view.MainActivity.class.getName(), started().getComponent().getClassName());
        assertEquals(RequestType.BLUETOOTH, QuatelorProManager.INSTANCE.getRequestType());
        assertEquals("2301234567", QuatelorProManager.INSTANCE.getDeviceSn());
    }

    @Test
    public void aBaselibScreenGetsTheDeviceSet() {
        // This screen family reads the device from Device, where a Wi-Fi launch is recorded as the
        // AP mode.
        LocalModeLauncher.startWifiLocalMode(activity, "1214", "2301234567", "12345678");
        assertEquals(com.draradex.local.module.kstar_1214.view.MainActivity.class.getName(), started().getComponent().getClassName());
        assertEquals("2301234567", Device.INSTANCE.getSn());
        assertEquals(CommunicationMode.AP, Device.INSTANCE.getCommunicationMode());
    }

    @Test
    public void otherScreensGetExtras() {
        // These screens get no singleton: the serial travels as deviceSN and the channel as the
        // text ble.
        LocalModeLauncher.startBleLocalMode(activity, "5411", "2301234567", "12345678");
        Intent deye = started();
        assertEquals(com.draradex.localmode.deye_5411_full.view.MainActivity.class.getName(), deye.getComponent().getClassName());
        assertEquals("2301234567", deye.getStringExtra("deviceSN"));
        assertEquals("ble", deye.getStringExtra("communicateChannel"));

        // The b50d screen also gets deviceSN but marks BLE with the boolean isBle instead.
        LocalModeLauncher.startBleLocalMode(activity, "b50d", "2301234567", "12345678");
        Intent daqin = started();
        assertEquals("2301234567", daqin.getStringExtra("deviceSN"));
        assertTrue(daqin.getBooleanExtra("isBle", false));
    }

    @Test
    public void anUnknownOrMissingTypeIsUnsupportedAndDropsTheBleLink() {
        // Taken from resources, so the check follows whichever locale the test runs in.
        String message = activity.getString(R.string.local_mode_not_support_dialog_message);
        LocalModeLauncher.startWifiLocalMode(activity, "", "2301234567", "12345678");
        assertEquals(message, ShadowToast.getTextOfLatestToast());

        // B50D has a screen over BLE only
        ShadowToast.reset();
        // Here the toast shows and started() stays null.
        LocalModeLauncher.startWifiLocalMode(activity, "B50D", "2301234567", "12345678");
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertNull(started());

        // Turns on Bluetooth and the BLE feature for the shadows, then leaves BleCollector with
        // only the collector the scan should find.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BleCollector.clear();
        BleCollector.add("2301234567", "LSW5");
        BleHelper helper = BleHelper.getInstance();
        helper.init(RuntimeEnvironment.getApplication(), 2000, 2000);
        // Connects to whatever the scan reports. The next line runs the main looper for one second
        // so the scan and the connection can happen.
        helper.startScan(new scan.BleScanCallback<cn.com.heaton.blelibrary.ble.model.BleDevice>() {
            @Override
            public void onLeScan(cn.com.heaton.blelibrary.ble.model.BleDevice device, int rssi, byte[] scanRecord) {
                helper.connect(device);
            }
        });
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(helper.getConnectedDevice() != null);
        // An unknown type over BLE must disconnect as well as refuse, so no device stays
        // connected.
        LocalModeLauncher.startBleLocalMode(activity, "ZZZZ", "2301234567", "12345678");
        assertNull(helper.getConnectedDevice());

        // no activity or no serial number: nothing at all
        ShadowToast.reset();
        LocalModeLauncher.startWifiLocalMode(null, "", "2301234567", "");
        LocalModeLauncher.startWifiLocalMode(activity, "0135", "", "");
        // The int argument 3 is refused just as silently, even with a known type and a serial.
        LocalModeLauncher.startLocalMode(activity, "0135", "2301234567", "", 3);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(started());
    }
}
