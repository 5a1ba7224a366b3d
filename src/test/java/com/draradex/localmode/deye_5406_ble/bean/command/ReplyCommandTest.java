/*
 * Checks how the 5406 BLE replies are recognised and split. A read reply must be +ok= followed by
 * a Modbus function 03 frame, and a write reply must carry function 10 or 06; the fields are then
 * cut out of the hex in frame order.
 */
package com.draradex.localmode.deye_5406_ble.bean.command;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The collector's replies to AT+INVDATA over BLE: which count, and the fields read from them. */
@RunWith(RobolectricTestRunner.class)
public class ReplyCommandTest {

    @Test
    public void readRepliesAreModbusReadsAfterOkAndGiveTheirRegisters() {
        // After +ok= come slave 01, function 03, byte count 06, three registers and two CRC bytes.
        assertTrue(ReplyOfReadCommand.isValidReplyCommand("+ok=010306000A0014001EABCD"));
        // Text after +ok=, a write reply's function 10, a bare ERROR and an empty payload are all
        // refused.
        assertFalse(ReplyOfReadCommand.isValidReplyCommand("+ok=NO DATA"));
        assertFalse(ReplyOfReadCommand.isValidReplyCommand("+ok=0110013000010001ABCD"));
        assertFalse(ReplyOfReadCommand.isValidReplyCommand("ERROR"));
        assertFalse(ReplyOfReadCommand.isValidReplyCommand("+ok="));

        // The getters keep lower-case hex as given, while toString returns the whole reply
        // upper-cased.
        ReplyOfReadCommand reply = new ReplyOfReadCommand("+ok=010306000a0014001eabcd");
        assertEquals("01", reply.getSlave());
        assertEquals("03", reply.getFunction());
        assertEquals("06", reply.getValueLen());
        assertArrayEquals(new String[]{"000a", "0014", "001e"}, reply.getValue());
        assertEquals("abcd", reply.getCRC16());
        assertEquals("+OK=010306000A0014001EABCD", reply.toString());
        // A byte split in two leaves the reply without registers.
        assertNull(new ReplyOfReadCommand("+ok=0103020").getValue());
    }

    @Test
    public void writeRepliesAreModbusWritesAfterOkAndGiveTheirRange() {
        // Both a multiple-register write (10) and a single-register write (06) count; a read reply
        // (03) does not.
        assertTrue(ReplyOfWriteCommand.isValidReplyCommand("+ok=011001300001ABCD"));
        assertTrue(ReplyOfWriteCommand.isValidReplyCommand("+ok=010601300064ABCD"));
        assertFalse(ReplyOfWriteCommand.isValidReplyCommand("+ok=0103020064ABCD"));
        assertFalse(ReplyOfWriteCommand.isValidReplyCommand("+ok=NO DATA"));

        // Function 10 echoes start 0x0140 and count 0x0003 before the CRC.
        ReplyOfWriteCommand reply = new ReplyOfWriteCommand("+ok=011001400003ABCD");
        assertEquals("10", reply.getFunction());
        assertEquals("0140", reply.getStartAddress());
        assertEquals("0003", reply.getRegisterSize());
        assertEquals("ABCD", reply.getCRC16());
    }
}
