package com.draradex.regerakit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.draradex.regerabusinesskit.R;
import com.draradex.regerabusinesskit.model.CommandModel;
import com.draradex.regerabusinesskit.model.command.modbus.ModbusCommand;
import com.draradex.regerakit.bean.command.modbus.SendModbusField;
import com.draradex.regerakit.entity.item.CategoryEntity;
import com.draradex.regerakit.s1e05.pro.model.command.ap.AP1E05ReplyCommand;
import com.draradex.regerakit.s1e05.pro.model.command.ap.AP1E05SendCommand;
import com.draradex.regerakit.s1e05.pro.model.command.at.AT1E05ReplyCommand;
import com.draradex.regerakit.s1e05.pro.model.command.at.AT1E05SendCommand;
import com.draradex.regerakit.s1e0b.pro.model.command.ap.AP1E0BReplyCommand;
import com.draradex.regerakit.s1e0b.pro.model.command.ap.AP1E0BSendCommand;
import com.draradex.regerakitpro.constant.RequestType;
import com.draradex.regerakitpro.manager.QuatelorProManager;
import com.draradex.regerakit.constant.CommunicationType;
import com.draradex.regerakit.manager.QuatelorManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.quatelor.HexUtils;
import jsside.HostActivity;
import standin.CollectorAccessPoint;
import standin.ModbusRegisters;
import standin.ble.BleCollector;

/** The kits' screens as the launcher starts them, one test per shape of kit. */
@RunWith(RobolectricTestRunner.class)
public class KitScreensTest {
    private CollectorAccessPoint collector;
    private BleCollector ble;

    @Before
    public void setUp() throws Exception {
        collector = new CollectorAccessPoint().start(0);
        System.setProperty("collector.host", "127.0.0.1");
        System.setProperty("collector.tcp.port", String.valueOf(collector.tcpPort()));
        // Reports the default adapter as enabled for the Bluetooth paths below.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Clearing first keeps BLE collectors from earlier tests out; the one added answers for
        // serial 2301234567, and the Bluetooth tests assert on its registers.
        BleCollector.clear();
        ble = BleCollector.add("2301234567", "LSW5_1.0");
        ble.password = "12345678";
        // The manager is a singleton, so the serial and PN set here carry into every plain kit
        // started in the test.
        QuatelorManager.INSTANCE.setDeviceSn("2301234567");
        QuatelorManager.INSTANCE.setDevicePn("12345678");
    }

    @After
    public void tearDown() {
        // CommandModel.INSTANCE is shared across tests, so it is released after each one.
        CommandModel.INSTANCE.release();
        collector.stop();
        System.clearProperty("collector.host");
        System.clearProperty("collector.tcp.port");
    }

    /**
     * Sets the transport first, so the screen is built with it already in place.
     */
    private static <A extends Activity> A start(Class<A> kit, CommunicationType type) {
        QuatelorManager.INSTANCE.setCommunicationType(type);
        return Robolectric.buildActivity(kit).setup().get();
    }

    /** Taps the text, then lets the screen it starts come up and its exchanges with the collector end. */
    private static Activity tap(Activity activity, String text) throws Exception {
        HostActivity.tap(activity, text);
        // Robolectric does not launch started activities by itself, so the intent is taken from
        // the shadow and built with setup, using the class named in its component.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        // 100 rounds of 100 ms of looper time, each with a 2 ms real sleep, give about 10 s of
        // looper time for the screen's exchanges to finish.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(2);
        }
        // Returns the newly started screen if the tap opened one, otherwise the same activity.
        return activity;
    }

    /**
     * Taps the item, types the value into the latest dialog's et_value field and confirms with OK,
     * returning whatever screen OK leaves.
     */
    private static Activity enter(Activity activity, String item, String value) throws Exception {
        tap(activity, item);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_value)).setText(value);
        return tap(activity, "OK");
    }

    /** The rows shown: name, or name=value. */
    private static List<String> rows(Activity activity) {
        // Item-list screens keep their rows in rv_items, other screens in rv_categories.
        return rows((ViewGroup) activity.findViewById(activity instanceof com.draradex.regerabusinesskit.view.AbsItemListActivity ? R.id.rv_items : R.id.rv_categories));
    }

    /** The rows of a pro kit's item-list page of that category. */
    private static List<String> page(Activity activity, String category) {
        // The pager's first child holds the page views. Each page is matched by its tv_title text,
        // and a missing category fails with an AssertionError naming it.
        ViewGroup pages = (ViewGroup) ((ViewGroup) activity.findViewById(com.draradex.regerapro.R.id.vp_pages)).getChildAt(0);
        for (int i = 0; i < pages.getChildCount(); i++) {
            View page = pages.getChildAt(i);
            if (category.contentEquals(((TextView) page.findViewById(R.id.tv_title)).getText())) return rows((ViewGroup) page.findViewById(R.id.rv_items));
        }
        throw new AssertionError("no page " + category);
    }

    private static List<String> rows(ViewGroup list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // An empty tv_value gives just the name, as category rows have; otherwise Active power
            // limit beside "42 %" gives "Active power limit=42 %".
            String value = ((TextView) row.findViewById(R.id.tv_value)).getText().toString();
            rows.add(((TextView) row.findViewById(R.id.tv_name)).getText() + (value.isEmpty() ? "" : "=" + value));
        }
        return rows;
    }

    @Test
    public void plainKitListsItsCategoriesReadsAndWritesOverWifi() throws Exception {
        // These kits read Active power limit from 0x60, so 42 shows as 42 %.
        collector.registers.set(0x60, 42);
        Activity main = start(com.draradex.regerakit.s0135.view.MainActivity.class, CommunicationType.Wifi);
        assertEquals(Arrays.asList("Running data", "Device information"), rows(main));
        // The Settings tab swaps the listed reading categories for the setting categories.
        tap(main, "Settings");
        assertEquals(Arrays.asList("Inverter settings", "System settings"), rows(main));

        Activity items = tap(main, "Inverter settings");
        assertEquals("Active power limit=42 %", rows(items).get(0));
        // Writing 80 updates both the first row and register 0x60.
        enter(items, "Active power limit", "80");
        assertEquals("Active power limit=80 %", rows(items).get(0));
        assertEquals(80, collector.registers.get(0x60));
        // 101 is refused, and the item screen shows Invalid value in tv_message.
        enter(items, "Active power limit", "101");
        assertEquals("Invalid value", ((TextView) items.findViewById(R.id.tv_message)).getText().toString());
    }

    @Test
    public void aforeKitPagesItsCategoriesOverBleOnlyAndWritesThroughTheCollector() throws Exception {
        // Over Wi-Fi the ly_pages layout is hidden and all four categories share one list; over
        // Bluetooth it is visible and the settings sit behind the Settings tab.
        Activity overWifi = start(com.draradex.regerakit.afore1e20.view.MainActivity.class, CommunicationType.Wifi);
        assertEquals(View.GONE, overWifi.findViewById(R.id.ly_pages).getVisibility());
        assertEquals(Arrays.asList("Running data", "Device information", "Inverter settings", "System settings"), rows(overWifi));

        Activity main = start(com.draradex.regerakit.afore1e20.view.MainActivity.class, CommunicationType.Bluetooth);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ly_pages).getVisibility());
        tap(main, "Settings");
        Activity items = tap(main, "Inverter settings");
        // Grid connection is the second row, at index 1, and starts Off.
        assertEquals("Grid connection=Off", rows(items).get(1));
        tap(items, "Grid connection");
        tap(items, "On");
        assertEquals("Grid connection=On", rows(items).get(1));
        assertEquals(1, ble.registers.get(0x61));
        enter(items, "Power offset", "-7");
        assertEquals("Power offset=-7 %", rows(items).get(4));
        assertEquals(0xF900, ble.registers.get(0x6E));
    }

    @Test
    public void kitWithFlowAndFaultLogOpensThem() throws Exception {
        ModbusRegisters registers = collector.registers;
        // 0xA0 holds PV power 1500 and 0xA1 holds 0xFF38, which is -200 as a signed word, for the
        // Flow screen's first two rows.
        registers.set(0xA0, 1500, 0xFF38);
        // From 0xB0 on: fault code 2, shown as Insulation fault, then 2024, 5, 6, 7, 8 and 9,
        // shown as the time 2024-05-06 07:08:09.
        registers.set(0xB0, 2, 2024, 5, 6, 7, 8, 9);
        Activity main = start(com.draradex.regerakit.s1216.view.MainActivity.class, CommunicationType.Wifi);
        Activity flow = tap(main, "Flow");
        assertEquals(Arrays.asList("PV power=1500 W", "Battery power=-200 W"), rows(flow).subList(0, 2));
        // main is still usable here, because tap builds the Flow screen as a separate activity and
        // leaves main in place.
        Activity faults = tap(main, "Fault log");
        assertEquals(Arrays.asList("Fault 1=Insulation fault", "Fault 1 time=2024-05-06 07:08:09"), rows(faults).subList(0, 2));

        // Settings switches main's list, and System settings then opens the item screen that tap
        // returns.
        Activity system = tap(tap(main, "Settings"), "System settings");
        // Restart inverter asks for confirmation, and only OK writes 1 to 0x80.
        tap(system, "Restart inverter");
        tap(system, "OK");
        assertEquals(1, registers.get(0x80));
    }
    @Test
    public void absentKitsAreKitsOfTheirOwnTypeAndReadAndWrite() throws Exception {
        // Kit i seeds 0x60 with i and writes 50 + i, so a value left over from the previous kit
        // cannot pass. For example, sunwoda1015 at index 2 must read 2 and write 52.
        String[] kits = {"soruide0140", "yienergy_0240", "sunwoda1015", "s1024", "s1032", "s1034", "s1035", "s1067", "s1068", "s1199", "sunwodade05"};
        for (int i = 0; i < kits.length; i++) {
            collector.registers.set(0x60, i);
            Activity main = start(Class.forName("com.draradex.regerakit." + kits[i] + ".view.MainActivity").asSubclass(Activity.class), CommunicationType.Wifi);
            tap(main, "Settings");
            Activity items = tap(main, "Inverter settings");
            // Each kit must open the ItemListActivity from its own package.
            assertEquals("com.draradex.regerakit." + kits[i] + ".view.ItemListActivity", items.getClass().getName());
            assertEquals(kits[i], "Active power limit=" + i + " %", rows(items).get(0));
            enter(items, "Active power limit", String.valueOf(50 + i));
            assertEquals(kits[i], 50 + i, collector.registers.get(0x60));
        }
    }

    /**
     * The pro counterpart of start: request type, serial and PN go on QuatelorProManager before
     * the screen is built.
     */
    private static <A extends Activity> A startPro(Class<A> kit, RequestType type) {
        QuatelorProManager.INSTANCE.setRequestType(type);
        QuatelorProManager.INSTANCE.setDeviceSn("2301234567");
        QuatelorProManager.INSTANCE.setDevicePn("12345678");
        return Robolectric.buildActivity(kit).setup().get();
    }

    private static SendModbusField field(String function, String start, String end, String value) {
        // Slave 01 for every field; the function code, the start and end registers and the value
        // to write are all hex text.
        return new SendModbusField("01", function, start, end, value);
    }

    /**
     * A settings category shared by the command tests, used only to construct the models.
     */
    private static final CategoryEntity SETTINGS = new CategoryEntity("set", "Inverter settings", 1);

    @Test
    public void kit1E05StuffsItsFramesAndTakesItemsFromTheBlockRead() throws Exception {
        ModbusRegisters registers = collector.registers;
        QuatelorProManager.INSTANCE.setRequestType(RequestType.WIFI);
        // Built outside any screen, so the frames and replies can be checked directly.
        com.draradex.regerakit.s1e05.pro.model.CategoryModel model = new com.draradex.regerakit.s1e05.pro.model.CategoryModel(SETTINGS);
        ModbusCommand read = model.command(field("03", "0002", "0003", ""));
        assertEquals("02000100011083646D03", HexUtils.INSTANCE.bytesToHex(read.toBytes()));
        // Registers 2 and 3 get 0x0203 and 0x1003, so a read of 0002 to 0003 yields the value
        // 02031003.
        registers.set(2, 0x0203, 0x1003);
        byte[] reply = registers.answer(read.toBytes());
        assertTrue(read.reply(reply));
        assertEquals("02031003", read.getValue());
        // The answer to the 03 read is refused by a command asking for function 04.
        assertFalse(model.command(field("04", "0002", "0003", "")).reply(reply));
        ModbusCommand beyond = model.command(field("03", "0080", "0080", ""));
        assertFalse(beyond.reply(registers.answer(beyond.toBytes())));
        // Writing 01020304 over 0004 to 0005 puts 0x0304 in register 5, the last word.
        ModbusCommand write = model.command(field("10", "0004", "0005", "01020304"));
        assertTrue(write.reply(registers.answer(write.toBytes())));
        assertEquals(0x0304, registers.get(5));
        AP1E05SendCommand noWords = new AP1E05SendCommand(0, "10", "0004", "0004", "0004", false);
        assertFalse(new AP1E05ReplyCommand(noWords, registers.answer(noWords.getByteArray())).isValid(noWords));

        // Over Bluetooth the same frame goes out as an AT+INVDATA line ending in CRLF. The
        // accepted reply is the Wi-Fi answer in hex after +ok=.
        QuatelorProManager.INSTANCE.setRequestType(RequestType.BLUETOOTH);
        ModbusCommand overBle = model.command(field("03", "0002", "0003", ""));
        assertEquals("AT+INVDATA=10,02000100011083646D03\r\n", new String(overBle.toBytes(), StandardCharsets.US_ASCII));
        assertTrue(overBle.reply(("+ok=" + HexUtils.INSTANCE.bytesToHex(reply) + "\r\n").getBytes()));
        assertEquals("02031003", overBle.getValue());
        // Both +ok=NO DATA and a +ERROR= line are refused, even when the second carries a valid
        // answer.
        assertFalse(overBle.reply("+ok=NO DATA\r\n".getBytes()));
        assertFalse(overBle.reply(("+ERROR=" + HexUtils.INSTANCE.bytesToHex(reply)).getBytes()));
        AT1E05SendCommand noWordsOverBle = new AT1E05SendCommand(0, "10", "0004", "0004", "0004", false);
        // The Wi-Fi answer to the hand-built write, wrapped as +ok=, is not valid for the AT form
        // either.
        String rejected = "+ok=" + HexUtils.INSTANCE.bytesToHex(registers.answer(noWords.getByteArray())) + "\r\n";
        assertFalse(new AT1E05ReplyCommand(noWordsOverBle, rejected.getBytes()).isValid(noWordsOverBle));

        ble.registers.set(0x60, 42);
        Activity main = startPro(com.draradex.regerakit.s1e05.pro.view.MainActivity.class, RequestType.BLUETOOTH);
        tap(main, "Settings");
        Activity items = tap(main, "Inverter settings");
        assertEquals("Active power limit=42 %", page(items, "Inverter settings").get(0));
        enter(items, "Active power limit", "80");
        assertEquals(80, ble.registers.get(0x60));
        assertEquals("Active power limit=80 %", page(items, "Inverter settings").get(0));
    }

    @Test
    public void kit1E0BFramesItsRegistersWithModbusCrcAndChecksTheAcknowledgement() throws Exception {
        ModbusRegisters registers = collector.registers;
        QuatelorProManager.INSTANCE.setRequestType(RequestType.WIFI);
        com.draradex.regerakit.s1e0b.pro.model.CategoryModel model = new com.draradex.regerakit.s1e0b.pro.model.CategoryModel(SETTINGS);
        ModbusCommand read = model.command(field("03", "0010", "0011", ""));
        assertEquals("595A000101011000020008BB", HexUtils.INSTANCE.bytesToHex(read.toBytes()));
        // 1234 is 0x04D2 and 0xFFFF stays as is, so the two-register read yields 04D2FFFF.
        registers.set(0x10, 1234, 0xFFFF);
        byte[] reply = registers.answer(read.toBytes());
        assertTrue(read.reply(reply));
        assertEquals("04D2FFFF", read.getValue());
        // The same two-register answer is refused by a one-register read of 0010.
        assertFalse(model.command(field("03", "0010", "0010", "")).reply(reply));
        ModbusCommand write = model.command(field("10", "0011", "0011", "0007"));
        assertTrue(write.reply(registers.answer(write.toBytes())));
        assertEquals(7, registers.get(0x11));
        AP1E0BSendCommand short_ = new AP1E0BSendCommand(0, "01", "02", "0010", "0011", "0007", false);
        assertFalse(new AP1E0BReplyCommand(short_, registers.answer(short_.getByteArray())).isValid(short_));

        registers.set(0x60, 42);
        Activity main = startPro(com.draradex.regerakit.s1e0b.pro.view.MainActivity.class, RequestType.WIFI);
        tap(main, "Settings");
        Activity items = tap(main, "Inverter settings");
        assertEquals("Active power limit=42 %", page(items, "Inverter settings").get(0));
        enter(items, "Active power limit", "80");
        assertEquals(80, registers.get(0x60));
    }

    @Test
    public void kit3202PagesItsCategoriesAndSpeaksModbus() throws Exception {
        ModbusRegisters registers = collector.registers;
        registers.set(0x60, 42);
        Activity main = startPro(com.draradex.regerakit.s3202.pro.view.MainActivity.class, RequestType.WIFI);
        tap(main, "Settings");
        Activity items = tap(main, "Inverter settings");
        assertEquals("Active power limit=42 %", page(items, "Inverter settings").get(0));
        // System settings is reached from the item screen's own pages, without going back to main.
        tap(items, "System settings");
        tap(items, "Restart inverter");
        tap(items, "OK");
        assertEquals(1, registers.get(0x80));

        // The item screen is built again from the same intent and then recreated. After tapping
        // Inverter settings it must still show the page read from 0x60.
        Activity recreated = Robolectric.buildActivity(items.getClass(), items.getIntent()).setup().recreate().get();
        assertEquals("Active power limit=42 %", page(tap(recreated, "Inverter settings"), "Inverter settings").get(0));
    }
}
