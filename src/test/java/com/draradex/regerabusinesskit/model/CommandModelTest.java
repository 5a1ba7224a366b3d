/*
 * Checks CommandModel framing, sending and reply validation against a local collector over TCP and
 * over BLE. Each test picks a communication type, builds commands from SendModbusField values, and
 * sends them as one batch through send. The listener then records each outcome in order, either
 * the reply value or the failure code's name. Results are compared as a list, and register
 * contents are checked directly on the collector. Reply checks are also driven by hand with frames
 * obtained from exchange or invData, so both accepted and rejected replies are covered.
 */
package com.draradex.regerabusinesskit.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;

import com.draradex.regerabusinesskit.model.command.modbus.ModbusCommand;
import com.draradex.regerakit.bean.command.modbus.SendModbusField;
import com.draradex.regerakit.constant.CommunicationType;
import com.draradex.regerakit.constant.ReplyFailedCode;
import com.draradex.regerakit.manager.QuatelorManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.DataInputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.quatelor.HexUtils;
import standin.CollectorAccessPoint;
import standin.ble.BleCollector;

@RunWith(RobolectricTestRunner.class)
public class CommandModelTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> results = new ArrayList<>();
    /**
     * Appends exactly one entry per finished command, which is what send counts to know the batch
     * is done.
     */
    private final CommandListener listener = new CommandListener() {
        public void onCommandReply(ModbusCommand command) {
            results.add(command.getValue());
        }

        public void onCommandFailed(ModbusCommand command, ReplyFailedCode code) {
            results.add(code.name());
        }
    };
    private CollectorAccessPoint collector;

    @Before
    public void setUp() throws Exception {
        // The serial and PN are set before any command is built, since the frames asserted below
        // depend on them.
        QuatelorManager.INSTANCE.setDeviceSn("2301234567");
        QuatelorManager.INSTANCE.setDevicePn("12345678");
        collector = new CollectorAccessPoint().start(0);
        // These properties point CommandModel at the local collector, and tcpPort supplies the
        // port actually bound by start(0).
        System.setProperty("collector.host", "127.0.0.1");
        System.setProperty("collector.tcp.port", String.valueOf(collector.tcpPort()));
    }

    @After
    public void tearDown() {
        CommandModel.INSTANCE.release();
        collector.stop();
        System.clearProperty("collector.host");
        System.clearProperty("collector.tcp.port");
    }

    private static SendModbusField field(String function, String start, String end, String value) {
        return new SendModbusField("01", function, start, end, value);
    }

    private void send(ModbusCommand... commands) throws InterruptedException {
        CommandModel.INSTANCE.send(app, Arrays.asList(commands), listener);
        // Waits for at most 300 rounds of 50 ms of looper time and 2 ms of sleep. It stops early
        // once there are as many results as commands, and a shortfall surfaces only through the
        // assertions that follow.
        for (int i = 0; i < 300 && results.size() < commands.length; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(2);
        }
    }

    @Test
    public void wifiLoggerFramesReachTheRegistersAndRepliesAreChecked() throws Exception {
        QuatelorManager.INSTANCE.setCommunicationType(CommunicationType.Wifi);
        // Seeds registers 0x10 and 0x11 with 1234 and 0xFFFF, which read back as "04D2FFFF"
        // because 1234 is 0x04D2.
        collector.registers.set(0x10, 1234, 0xFFFF);
        ModbusCommand read = new ModbusCommand(field("03", "0010", "0011", ""), 7);
        assertEquals("A5170010450007870D2A89020000000000000000000000000000010300100002C5CE6515", HexUtils.INSTANCE.bytesToHex(read.toBytes()));

        send(CommandModel.INSTANCE.command(field("03", "0010", "0011", "")), CommandModel.INSTANCE.command(field("10", "0010", "0011", "0007000A")),
                CommandModel.INSTANCE.command(field("03", "0010", "0011", "")), CommandModel.INSTANCE.command(field("05", "0010", "0010", "")));
        // Values arrive in send order. The write's reply value is empty, the reread shows the
        // written words, and function 05 fails with code Invalid.
        assertEquals(Arrays.asList("04D2FFFF", "", "0007000A", "Invalid"), results);
        // The second written word is 0x000A, so register 0x11 holds 10.
        assertEquals(10, collector.registers.get(0x11));

        byte[] reply = exchange(read.toBytes());
        assertTrue(read.reply(reply));
        assertEquals("0007000A", read.getValue());
        byte[] badChecksum = reply.clone();
        // Changing the second-to-last byte must make reply() reject a frame that it otherwise
        // accepts.
        badChecksum[reply.length - 2]++;
        assertFalse(read.reply(badChecksum));
        // The same read built with 8 instead of 7 rejects the reply to 7, so that number is
        // carried into the frame and checked on the way back.
        assertFalse(new ModbusCommand(field("03", "0010", "0011", ""), 8).reply(reply));
    }

    @Test
    public void aSingleRegisterWriteCarriesItsValue() throws Exception {
        QuatelorManager.INSTANCE.setCommunicationType(CommunicationType.Wifi);
        send(CommandModel.INSTANCE.command(field("06", "0010", "0010", "0005")));
        assertEquals(5, collector.registers.get(0x10));
    }

    @Test
    public void bleCarriesTheModbusInInvDataAndRepliesAreChecked() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BleCollector.clear();
        BleCollector ble = BleCollector.add("2301234567", "LSW5_1.0");
        // The password matches the PN set in setUp.
        ble.password = "12345678";
        ble.registers.set(0x20, 0x0102);
        QuatelorManager.INSTANCE.setCommunicationType(CommunicationType.Bluetooth);
        ModbusCommand read = CommandModel.INSTANCE.command(field("03", "0020", "0020", ""));
        // The 8 before the comma equals the byte count of the hex that follows: 16 hex digits make
        // 8 bytes.
        assertEquals("AT+INVDATA=8,01030020000185C0\r\n", new String(read.toBytes(), StandardCharsets.US_ASCII));

        send(read, CommandModel.INSTANCE.command(field("10", "0020", "0020", "0304")), CommandModel.INSTANCE.command(field("03", "0020", "0020", "")));
        assertEquals(Arrays.asList("0102", "", "0304"), results);
        assertEquals(0x0304, ble.registers.get(0x20));

        String reply = invData(read);
        assertTrue(read.reply(reply.getBytes()));
        // Each case must fail: a changed last digit, a reply with no data, the answer to a
        // two-register read, and a coil command's answer.
        assertFalse(read.reply((reply.substring(0, reply.length() - 1) + "0").getBytes()));
        assertFalse(read.reply("+ok=NO DATA\r\n".getBytes()));
        assertFalse(read.reply(invData(CommandModel.INSTANCE.command(field("03", "0020", "0021", ""))).getBytes()));
        ModbusCommand coil = CommandModel.INSTANCE.command(field("05", "0020", "0020", ""));
        assertFalse(coil.reply(invData(coil).getBytes()));
    }

    /** The collector's answer to the command's AT+INVDATA, as the stand-in gives it. */
    private String invData(ModbusCommand command) {
        // Takes the first collector in range, which is the single one the BLE test added.
        BleCollector ble = BleCollector.inRange().get(0);
        return "+ok=" + HexUtils.INSTANCE.bytesToHex(ble.registers.answer(HexUtils.INSTANCE.hexToBytes(command.getField().toString())));
    }

    private byte[] exchange(byte[] frame) throws Exception {
        try (Socket socket = new Socket("127.0.0.1", collector.tcpPort())) {
            socket.getOutputStream().write(frame);
            DataInputStream in = new DataInputStream(socket.getInputStream());
            byte[] head = new byte[3];
            in.readFully(head);
            // The total is 3 head bytes, then 8 more, then the little-endian length from head
            // bytes 1 and 2, then 2 trailing bytes. For example, head bytes 0x10 and 0x00 give a
            // length of 16, so the reply is 29 bytes long.
            byte[] reply = Arrays.copyOf(head, 3 + 8 + ((head[1] & 0xFF) | (head[2] & 0xFF) << 8) + 2);
            in.readFully(reply, 3, reply.length - 3);
            return reply;
        }
    }
}
