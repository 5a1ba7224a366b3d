/*
 * Checks the 8420 item classes without any screen. A helper fills an item with its interaction
 * kind, parser rule, ratio, unit and a run of registers starting at address 0x3000. parsingValues
 * followed by getAllViewValues then gives the text a row would show. The sign of the rule picks
 * signed or unsigned reading and its size picks the width, with wider values spanning registers,
 * first register most significant. The later tests go the other way, turning user input, a chosen
 * option or a date into register hex.
 */
package com.draradex.localControl.invt_ble.bean.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** How the 8420 items decode their registers and encode what the user sets. */
@RunWith(RobolectricTestRunner.class)
public class BaseItemEntityTest {

    private static <T extends BaseItemEntity> T item(T item, int interaction, int parserRule, double ratio, String unit, String... values) {
        item.setInteraction(interaction);
        item.setParserRule(parserRule);
        item.setRatio(ratio);
        item.setUnit(unit);
        List<RegisterEntity> registers = new ArrayList<>();
        for (int i = 0; i < values.length; i++) {
            RegisterEntity register = new RegisterEntity();
            // Addresses are four uppercase hex digits: 3000, 3001 and so on.
            register.setAddress(String.format("%04X", 0x3000 + i));
            register.setValue(values[i]);
            registers.add(register);
        }
        item.setRegisters(registers);
        return item;
    }

    private static String shown(BaseItemEntity item) {
        item.parsingValues();
        return item.getAllViewValues();
    }

    private static OptionRangeEntity option(int key, String value) {
        OptionRangeEntity option = new OptionRangeEntity();
        option.setKey(key);
        option.setValue_en(value);
        return option;
    }

    @Test
    public void parserRulesAndRatios() {
        assertEquals("65535", shown(item(new BaseItemEntity(), 2, 16, 1, "", "FFFF")));
        // FFFF read signed is -1, and times 0.1 it gives -0.1V.
        assertEquals("-0.1V", shown(item(new BaseItemEntity(), 2, -16, 0.1, "V", "FFFF")));
        // 0x3039 is 12345, and times 0.01 it gives 123.45A.
        assertEquals("123.45A", shown(item(new BaseItemEntity(), 2, 16, 0.01, "A", "3039")));
        // Rules 8 and -8 use only the low byte: 00FF gives 255, and 0080 read signed gives -128.
        assertEquals("255", shown(item(new BaseItemEntity(), 2, 8, 1, "", "00FF")));
        assertEquals("-128", shown(item(new BaseItemEntity(), 2, -8, 1, "", "0080")));
        assertEquals("4294967295", shown(item(new BaseItemEntity(), 2, 32, 1, "", "FFFF", "FFFF")));
        assertEquals("-2", shown(item(new BaseItemEntity(), 2, -32, 1, "", "FFFF", "FFFE")));
        // The first register is most significant, so 0000 0001 0000 0000 is 2 to the 32nd.
        assertEquals("4294967296", shown(item(new BaseItemEntity(), 2, 64, 1, "", "0000", "0001", "0000", "0000")));
        assertEquals("-2", shown(item(new BaseItemEntity(), 2, -64, 1, "", "FFFF", "FFFF", "FFFF", "FFFE")));
        // One empty register is enough for the whole value to show as --.
        assertEquals("--", shown(item(new BaseItemEntity(), 2, 16, 1, "", "0001", "")));
        // ACTime shows 6 as 120s, twenty seconds a step. BusVolt's 100 and 50 match the expected
        // 15V as their sum times 0.1.
        assertEquals("120s", shown(item(new ACTime(), 2, 16, 1, "s", "0006")));
        assertEquals("15V", shown(item(new BusVolt(), 2, 16, 0.1, "V", "0064", "0032")));
        assertEquals("ABCD1.0", shown(item(new CERTVersion(), 2, 16, 1, "", "4142", "4344")));
    }

    @Test
    public void inputsBecomeRegisterHexWithinTheirRanges() {
        // 55.5 divided by the ratio 0.1 is 555, which is hex 022B.
        assertEquals("022B", item(new BaseItemEntity(), 3, 16, 0.1, "%").getHexFromInputValue("55.5"));
        assertEquals("FFFF", item(new BaseItemEntity(), 3, -16, 1, "").getHexFromInputValue("-1"));
        // The space in 70 000 is ignored. 70000 is 0x11170, padded to eight digits for the two
        // registers of rule 32.
        assertEquals("00011170", item(new BaseItemEntity(), 3, 32, 1, "").getHexFromInputValue("70 000"));
        // Input that isn't a number gives null instead of hex.
        assertNull(item(new BaseItemEntity(), 3, 16, 1, "").getHexFromInputValue("abc"));
        // 130 s at twenty seconds a step is 6.5, and it is written as 6, not rounded up.
        assertEquals("0006", item(new ACTime(), 3, 16, 1, "s").getHexFromInputValue("130"));
        BaseItemEntity limited = item(new BaseItemEntity(), 3, 16, 0.1, "%");
        // With no input ranges set, nothing counts as out of range, not even 1e9.
        assertFalse(limited.isOutOfInputRange(1e9));
        InputRangeEntity range = new InputRangeEntity();
        range.setMax(110);
        limited.setInputRanges(Arrays.asList(range));
        assertFalse(limited.isOutOfInputRange(110));
        assertTrue(limited.isOutOfInputRange(110.1));
        // Only a max was set, yet -0.1 is refused, so the unset min acts as zero. 110 itself is
        // allowed.
        assertTrue(limited.isOutOfInputRange(-0.1));
    }

    @Test
    public void optionRanges() {
        BaseItemEntity mode = item(new BaseItemEntity(), 6, 16, 1, "", "0001");
        mode.setOptionRanges(Arrays.asList(option(0, "Self-use"), option(1, "Feed-in first"), option(2, "Backup")));
        assertEquals("Feed-in first", shown(mode));
        mode.getRegisters().get(0).setValue("0009");
        assertEquals("Backup", shown(mode));
        assertEquals("0002", mode.getHexFromSingleChoiceValue(option(2, "Backup")));
        // A choice item with no option ranges shows --.
        assertEquals("--", shown(item(new BaseItemEntity(), 6, 16, 1, "", "0001")));
    }

    @Test
    public void timeValues() {
        Calendar c = Calendar.getInstance();
        c.set(2024, Calendar.MARCH, 5, 7, 8, 9);
        BaseItemEntity time = item(new BaseItemEntity(), 12, 16, 1, "");
        String hex = time.getHexFromTimeValue(c.getTime());
        // The hex is six bytes: year since 2000, month, day, hour, minute and second.
        assertEquals("180305070809", hex);
        // The hex is split back into three registers of four digits each, to show it decodes to
        // the same time.
        time = item(new BaseItemEntity(), 12, 16, 1, "", hex.substring(0, 4), hex.substring(4, 8), hex.substring(8));
        assertEquals("2024-03-05 07:08:09", shown(time));
    }
}
