/*
 * Checks the 5411 frame builders and parsers for both links, and the BaseItemEntity rules that
 * turn register hex into shown text and entered values back into hex. BLE frames wrap a Modbus RTU
 * frame in AT+INVDATA with its byte count, with the CRC low byte first; Wi-Fi frames wrap it with
 * a header, the serial and a checksum. Items get registers, parser rule, ratio and unit from item,
 * and parsed sets an interaction type before parsingValues fills getViewValues.
 */
package com.draradex.localmode.deye_5411_full;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.draradex.localmode.deye_5411_full.bean.command.BLE.BLEReplyOfReadCommand;
import com.draradex.localmode.deye_5411_full.bean.command.BLE.BLEReplyOfWriteCommand;
import com.draradex.localmode.deye_5411_full.bean.command.BLE.BLESendOfReadCommand;
import com.draradex.localmode.deye_5411_full.bean.command.BLE.BLESendOfWriteCommand;
import com.draradex.localmode.deye_5411_full.bean.command.wifi.WifiReplyOfReadCommand;
import com.draradex.localmode.deye_5411_full.bean.command.wifi.WifiReplyOfWriteCommand;
import com.draradex.localmode.deye_5411_full.bean.command.wifi.WifiSendOfReadCommand;
import com.draradex.localmode.deye_5411_full.bean.command.wifi.WifiSendOfWriteCommand;
import com.draradex.localmode.deye_5411_full.bean.item.BEEPItem;
import com.draradex.localmode.deye_5411_full.bean.item.BaseItemEntity;
import com.draradex.localmode.deye_5411_full.bean.item.FaultCodeItem;
import com.draradex.localmode.deye_5411_full.bean.item.InputRangeEntity;
import com.draradex.localmode.deye_5411_full.bean.item.OptionRangeEntity;
import com.draradex.localmode.deye_5411_full.bean.item.RegisterEntity;
import com.draradex.localmode.deye_5411_full.bean.item.SellingModeTimeItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** The frames over BLE and Wi-Fi, and how items decode and encode their registers. */
@RunWith(RobolectricTestRunner.class)
public class CommandAndItemRulesTest {

    @Test
    public void bleCommandsAndRepliesCarryModbusWithItsCrcLowByteFirst() {
        // Reading 0x0200 to 0x0207 is a count of 8; 01 03 0200 0008 plus the CRC 45B4 is 8 bytes,
        // hence =8, and the read ends in a bare newline.
        assertEquals("AT+INVDATA=8,01030200000845B4\n", new BLESendOfReadCommand("0200", "0207").toString());
        // Writing one register at 0x0082: 01 10 0082 0001 02 0001 plus the CRC is 11 bytes, and
        // this frame ends in carriage return and newline.
        assertEquals("AT+INVDATA=11,01100082000102000179B2\r\n", new BLESendOfWriteCommand("0082", "0082", "0001").toString());

        // Function 03, byte count 04, two registers, then the CRC.
        BLEReplyOfReadCommand read = new BLEReplyOfReadCommand("+ok=0103040904000CB86B");
        assertEquals("03", read.getFunctionCode());
        assertArrayEquals(new String[]{"0904", "000C"}, read.getValues());
        assertEquals("B86B", read.getCRC16());
        // Function 83 is 03 with the Modbus exception bit set; the reply keeps its function code
        // but yields no values.
        BLEReplyOfReadCommand refused = new BLEReplyOfReadCommand("+ok=018302C0F1");
        assertEquals("83", refused.getFunctionCode());
        assertEquals(0, refused.getValues().length);
        // A reply without +ok= has no function code at all.
        assertEquals(null, new BLEReplyOfReadCommand("+ERR=-1").getFunctionCode());

        BLEReplyOfWriteCommand write = new BLEReplyOfWriteCommand("+ok=011000820001A1E1");
        assertEquals("10", write.getFunctionCode());
        // The echoed start and count are also given as decimals: 0x0082 is 130.
        assertEquals(0x82, write.getStartAddressDec());
        assertEquals(1, write.getRegSizeDec());
    }

    @Test
    public void wifiFramesWrapModbusWithLengthSerialNumberAndChecksum() {
        // The serial 2301234567 is 0x892A0D87 and travels low byte first as 870D2A89; the Modbus
        // read of 0x0200 to 0x0201 (01 03 0200 0002 C5B3) sits just before the checksum byte, and
        // every frame ends with 15.
        assertEquals("A5170010450000870D2A89020000000000000000000000000000010302000002C5B33515",
                new WifiSendOfReadCommand("2301234567", "0200", "0201").toString());
        // The write carries one register, 0x0078 (120), to 0x0080.
        assertEquals("A51A0010450000870D2A89020000000000000000000000000000011000800001020078B9B22F15",
                new WifiSendOfWriteCommand("2301234567", "0080", "0080", "0078").toString());

        WifiReplyOfReadCommand read = new WifiReplyOfReadCommand("A5170010150000870D2A8902010300000000000000000000000103040904000CB86BCD15");
        // getDeviceSN returns the serial bytes as they stand in the frame, not the decimal serial;
        // the values come from the embedded Modbus reply, and the checksum is the byte before the
        // final 15.
        assertEquals("870D2A89", read.getDeviceSN());
        assertEquals("03", read.getFunctionCode());
        assertArrayEquals(new String[]{"0904", "000C"}, read.getValues());
        assertEquals("CD", read.getCheckSum());

        WifiReplyOfWriteCommand write = new WifiReplyOfWriteCommand("A5160010150000870D2A89020100000000000000000000000001100080000100213815");
        assertEquals("10", write.getFunctionCode());
        assertEquals(0x80, write.getStartAddressDec());
        assertEquals(1, write.getRegSizeDec());
    }

    /**
     * Builds an item over consecutive registers from 0x22B, one per hex value, with the given
     * parser rule, ratio and unit; it returns the same instance, so subclasses keep their type.
     */
    private static <T extends BaseItemEntity> T item(T item, int parserRule, double ratio, String unit, String... values) {
        List<RegisterEntity> registers = new ArrayList<>();
        for (int i = 0; i < values.length; i++) {
            RegisterEntity register = new RegisterEntity();
            register.setAddress(String.format("%04X", 0x22B + i));
            register.setValue(values[i]);
            registers.add(register);
        }
        item.setRegisters(registers);
        item.setParserRule(parserRule);
        item.setRatio(ratio);
        item.setUnit(unit);
        return item;
    }

    /**
     * The interaction number picks how parsingValues reads the registers: in these tests 2 for
     * numbers, 12 for times, 6 for single choices and 8 for fault codes.
     */
    private static List<String> parsed(BaseItemEntity item, int interaction) {
        item.setInteraction(interaction);
        item.parsingValues();
        return item.getViewValues();
    }

    @Test
    public void numbersDecodeByTheirRuleAndRatioAndEncodeBack() {
        // Rule −16 is signed 16-bit: 0xFF38 is −200, and × 0.1 gives −20.0W; rule 16 reads the
        // same hex unsigned as 65336, and a ratio of 1 prints no decimals.
        assertEquals("[-20.0W]", parsed(item(new BaseItemEntity(), -16, 0.1, "W", "FF38"), 2).toString());
        assertEquals("[65336W]", parsed(item(new BaseItemEntity(), 16, 1, "W", "FF38"), 2).toString());
        // Rule 32 joins two registers high word first: 0x000186A0 is 100000, and × 0.1 gives
        // 10000.0kWh; an empty register value yields no shown value.
        assertEquals("[10000.0kWh]", parsed(item(new BaseItemEntity(), 32, 0.1, "kWh", "0001", "86A0"), 2).toString());
        assertEquals("[]", parsed(item(new BaseItemEntity(), 16, 1, "W", ""), 2).toString());

        // Encoding divides by the ratio: 12.3 / 0.1 = 123 = 0x007B; −5 under the signed rule is
        // two's complement 0xFFFB; text that is not a number gives null.
        assertEquals("007B", item(new BaseItemEntity(), 16, 0.1, "V", "0000").getHexFromInputValue("12.3"));
        assertEquals("FFFB", item(new BaseItemEntity(), -16, 1, "W", "0000").getHexFromInputValue("-5"));
        assertEquals(null, item(new BaseItemEntity(), 16, 1, "W", "0000").getHexFromInputValue("x"));

        // Two ranges with a gap: 10 and 30 lie on the bounds and pass, so bounds are inclusive,
        // while 15 falls between the ranges and is out.
        BaseItemEntity ranged = new BaseItemEntity();
        InputRangeEntity low = new InputRangeEntity();
        low.setMax(10);
        InputRangeEntity high = new InputRangeEntity();
        high.setMin(20);
        high.setMax(30);
        ranged.setInputRanges(Arrays.asList(low, high));
        assertFalse(ranged.isOutOfInputRange(10));
        assertTrue(ranged.isOutOfInputRange(15));
        assertFalse(ranged.isOutOfInputRange(30));
    }

    @Test
    public void timesDecodeFromBytesOrHoursAndMinutes() {
        // Interaction 12 reads three registers as six bytes: 0x18 = 24 for 2024, month 05, day
        // 0x0F = 15, hour 0x0A = 10, minute 0x1E = 30, second 0x2D = 45; encoding the same date
        // gives the same hex back.
        BaseItemEntity time = item(new BaseItemEntity(), 16, 1, "", "1805", "0F0A", "1E2D");
        assertEquals("[2024-05-15 10:30:45]", parsed(time, 12).toString());
        Calendar calendar = Calendar.getInstance();
        calendar.set(2024, Calendar.MAY, 15, 10, 30, 45);
        assertEquals("18050F0A1E2D", time.getHexFromTimeValue(calendar.getTime()));

        // SellingModeTimeItem holds hour × 100 + minute in one register: 0x0528 is 1320, shown as
        // 13:20, and 7:05 becomes 705 = 0x02C1; only the hour and minute of the calendar reach the
        // result.
        SellingModeTimeItem selling = item(new SellingModeTimeItem(), 16, 1, "", "0528");
        assertEquals("[13:20]", parsed(selling, 12).toString());
        calendar.set(Calendar.HOUR_OF_DAY, 7);
        calendar.set(Calendar.MINUTE, 5);
        assertEquals("02C1", selling.getHexFromTimeValue(calendar.getTime()));
    }

    @Test
    public void bitFieldItemsReadAndWriteTheirBitsAlone() {
        // Off's key is left unset and On's is 1.
        OptionRangeEntity off = new OptionRangeEntity();
        OptionRangeEntity on = new OptionRangeEntity();
        off.setValue_en("Off");
        on.setKey(1);
        on.setValue_en("On");
        BEEPItem beep = item(new BEEPItem(), 16, 1, "", "0001");
        beep.setOptionRanges(Arrays.asList(off, on));
        // 0x0001 is shown as --. Choosing On from it gives 0x000D; with 0x000D the item shows On
        // at index 1, and choosing Off then clears only 0x0004 to give 0x0009, keeping the other
        // bits.
        assertEquals("[--]", parsed(beep, 6).toString());
        assertEquals("000D", beep.getHexFromSingleChoiceValue(on));
        beep.getRegisters().get(0).setValue("000D");
        assertEquals("[On]", parsed(beep, 6).toString());
        assertEquals(1, beep.getSingleChoiceKeyIndex());
        assertEquals("0009", beep.getHexFromSingleChoiceValue(off));

        // Each fault register is a 16-bit mask, and bit b of register i is code F(16 × i + b + 1):
        // 0x1240 has bits 6, 9 and 12 for F07, F10 and F13; 0x0004 in the third register is 32 + 2
        // + 1 = F35; 0x8001 in the fourth gives bits 0 and 15, F49 and F64.
        FaultCodeItem faults = item(new FaultCodeItem(), 16, 1, "", "1240", "0000", "0004", "8001");
        assertEquals("[F07, F10, F13, F35, F49, F64]", parsed(faults, 8).toString());
    }
}
