package com.draradex.local.module.kstar_1214.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draradex.localmodelibraryble.helper.BleHelper;
import com.draradex.solar.baselib.R;
import com.draradex.solar.baselib.constant.CommunicationMode;
import com.draradex.solar.baselib.entity.Device;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.com.heaton.blelibrary.ble.model.BleDevice;
import jsside.HostActivity;
import standin.CollectorAccessPoint;
import standin.ModbusRegisters;
import standin.ble.BleCollector;

/** The 1214 screen as the launcher sets it up, over the access point and over BLE. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String SN = "2301234567";
    private CollectorAccessPoint collector;
    private BleCollector ble;

    @Before
    public void setUp() throws Exception {
        // start is given 0, and the port actually in use is read back through tcpPort to fill the
        // system property the screen connects with.
        collector = new CollectorAccessPoint().start(0);
        System.setProperty("collector.host", "127.0.0.1");
        System.setProperty("collector.tcp.port", String.valueOf(collector.tcpPort()));
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BleCollector.clear();
        ble = BleCollector.add(SN, "LSW5_1.0");
    }

    @After
    public void tearDown() {
        // The BLE helper is a shared singleton, so the connection made in the test is released
        // here. The properties are cleared so later tests never reach this stopped port.
        BleHelper.getInstance().release();
        collector.stop();
        System.clearProperty("collector.host");
        System.clearProperty("collector.tcp.port");
    }

    /**
     * Thirty rounds of 100 ms of looper time, each with a 3 ms real sleep, give work on other
     * threads the chance to post results back to the main looper and have them run.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(3);
        }
    }

    private static void tap(MainActivity activity, String text) throws InterruptedException {
        HostActivity.tap(activity, text);
        settle();
    }

    /** Each parameter row's title and value. */
    private static List<String> shown(View view) {
        List<String> texts = new ArrayList<>();
        // A row is a valueList group whose first two children are its title and its value. Hidden
        // rows are not recorded, but recursion still visits every child.
        if (view.getId() == R.id.valueList && view.isShown()) {
            ViewGroup values = (ViewGroup) view;
            texts.add(((TextView) values.getChildAt(0)).getText() + "=" + ((TextView) values.getChildAt(1)).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(shown(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    private MainActivity start(CommunicationMode mode, ModbusRegisters registers) throws InterruptedException {
        // These are six running-data registers from 0x900. 4000 shows as 400.0V, 500 as 5.00A,
        // 2300 as 230.0V and 1234 as 1234W. 0xFF9C, read as signed 16-bit, is -100 and shows as
        // -10.0°C. The fourth register, 0, has no row in the expected list.
        registers.set(0x900, 4000, 500, 2300, 0, 1234, 0xFF9C);
        // 0x920 holds the power limit in percent and 0x921 the power-on switch, where 1 shows as
        // On.
        registers.set(0x920, 80, 1);
        Device.INSTANCE.setSn(SN);
        Device.INSTANCE.setCommunicationMode(mode);
        // setup takes the activity through create, start and resume, so its first reads are
        // already under way when settle runs.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        assertEquals(SN, ((TextView) main.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("[PV voltage=400.0V, PV current=5.00A, Grid voltage=230.0V, Output power=1234W, "
                + "Inverter temperature=-10.0°C]", shown(main.getWindow().getDecorView()).toString());
        // Every caller continues on the Settings tab, where the two settings rows are shown.
        tap(main, "Settings");
        return main;
    }

    @Test
    public void itemsAreReadAndSetOverTheAccessPointAndOverBle() throws Exception {
        MainActivity main = start(CommunicationMode.AP, collector.registers);
        tap(main, "Active power limit");
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.etValue)).setText("65");
        // The 65 entered goes to the access point's 0x920, and the row rereads it as 65%.
        tap(main, "OK");
        assertEquals(65, collector.registers.get(0x920));
        assertEquals("[Active power limit=65%, Power on=On]", shown(main.getWindow().getDecorView()).toString());

        // The BLE link is connected before the second start so the screen finds a connected
        // collector. Two seconds of looper time let the connect finish.
        BleHelper.getInstance().init(RuntimeEnvironment.getApplication());
        BleHelper.getInstance().connect(new BleDevice(ble.address, ble.name));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        main = start(CommunicationMode.BLE, ble.registers);
        tap(main, "Power on");
        tap(main, "Off");
        // Choosing Off writes 0 to the BLE collector's 0x921.
        assertEquals(0, ble.registers.get(0x921));
        assertEquals("[Active power limit=80%, Power on=Off]", shown(main.getWindow().getDecorView()).toString());
    }
}
