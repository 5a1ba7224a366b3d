/*
 * Checks how APNConfigViewModel derives the collector model from its version reply and reads
 * numbered APN entries over the BleHelper connection made in setUp. link registers and connects a
 * collector, and every view-model call is followed by idle so replies arrive before LiveData
 * values are read.
 */
package com.draradex.apnconfig.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;

import com.draradex.localmodelibraryble.helper.BleHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import apn.model.ApnModel;
import bluetooth.BleConstants;
import cn.com.heaton.blelibrary.ble.model.BleDevice;
import standin.ble.BleCollector;

@RunWith(RobolectricTestRunner.class)
public class APNConfigViewModelTest {
    /**
     * The helper is one shared instance, initialised in setUp and released in tearDown; the view
     * model is new for each test.
     */
    private final BleHelper helper = BleHelper.getInstance();
    private final APNConfigViewModel viewModel = new APNConfigViewModel();

    @Before
    public void setUp() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BleCollector.clear();
        helper.init(RuntimeEnvironment.getApplication(), 10000, 10000);
        helper.setUuidTable(BleConstants.SERVICE_UUID_TABLE_F, 0xE9, 0);
    }

    @After
    public void tearDown() {
        helper.release();
    }

    private BleCollector link(String sn, String version) {
        BleCollector collector = BleCollector.add(sn, version);
        helper.connect(new BleDevice(collector.address, collector.name));
        idle();
        return collector;
    }

    private void idle() {
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
    }

    /**
     * Connects a collector whose serial is 23 followed by the version, queries the version and
     * returns the resulting type; for example LSW5123456 gives 5 while the shorter LSW512345 gives
     * 6.
     */
    private int deviceType(String version) {
        link("23" + version, version);
        viewModel.getVersion();
        idle();
        return viewModel.getDeviceType();
    }

    @Test
    public void theVersionGivesTheModel() {
        assertEquals(4, deviceType("af12345678"));
        assertEquals(5, deviceType("LSW5123456"));
        assertEquals(6, deviceType("LSW5_01_E030_SS_00_00.00.00.03"));
        assertEquals(6, deviceType("LSW512345"));
    }

    @Test
    public void theSecondaryReplyGivesTheIndexAndAnErrorFailsTheRead() {
        BleCollector collector = link("2309876543", "LSW5_01");
        collector.igApn[2] = new String[]{"cmnet", "u", "p"};
        // With the secondary format on and point 2 chosen, the read fills ApnModel with entry 2's
        // values and index 2.
        viewModel.setSecondaryFormat(true);
        viewModel.getPointIndex().setValue(2);
        viewModel.readApn();
        idle();
        assertEquals(new ApnModel("cmnet", "u", "p", 2, false), viewModel.getResult().getValue());
        assertEquals(true, viewModel.getReadResult().getValue());

        // Point 7 has no entry, so readApn reports failure, yet both read commands still reach the
        // collector.
        viewModel.getPointIndex().setValue(7);
        viewModel.readApn();
        idle();
        assertEquals(false, viewModel.getReadResult().getValue());
        assertEquals("[AT+IGAPN=2, AT+IGAPN=7]", collector.commands.toString());
    }
}
