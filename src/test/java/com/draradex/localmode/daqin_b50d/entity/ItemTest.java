/*
 * Checks the B50D item classes with no screen. Each item gets an interaction kind, parser rule,
 * ratio, unit and registers starting at address 0x300. parsingValues followed by getViewValue then
 * gives the row's text. Item.language is static, so tearDown sets it back to null after each test.
 * The checks cover the decode rules, toHex for entered values, the min and max bounds, and choice
 * items including Restart's result texts.
 */
package com.draradex.localmode.daqin_b50d.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.draradex.localmode.daqin_b50d.entity.special.DeviceInfo;
import com.draradex.localmode.daqin_b50d.entity.special.Restart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** How the B50D items decode their registers and encode what the user sets. */
@RunWith(RobolectricTestRunner.class)
public class ItemTest {

    @After
    public void tearDown() {
        // Without this reset, the ZH language set in optionRanges would carry into later tests and
        // change their texts.
        Item.language = null;
    }

    private static <T extends Item> T item(T item, int interaction, int parserRule, double ratio, String unit, String... values) {
        item.setInteraction(interaction);
        item.setParserRule(parserRule);
        item.setRatio(ratio);
        item.setUnit(unit);
        List<Register> registers = new ArrayList<>();
        for (int i = 0; i < values.length; i++) {
            Register register = new Register();
            register.setAddress(0x300 + i);
            register.setValue(values[i]);
            registers.add(register);
        }
        item.setRegisters(registers);
        return item;
    }

    private static String shown(Item item) {
        item.parsingValues();
        return item.getViewValue();
    }

    private static OptionRange option(int key, String value) {
        OptionRange option = new OptionRange();
        option.setKey(key);
        option.setValue_en(value);
        return option;
    }

    @Test
    public void parserRulesAndRatios() {
        // 0x1482 is 5250, and times 0.01 it gives 52.5V. There are no fixed decimals, so -100
        // times 0.1 below shows as -10℃.
        assertEquals("52.5V", shown(item(new Item(), 3, 16, 0.01, "V", "1482")));
        assertEquals("-10℃", shown(item(new Item(), 2, -16, 0.1, "℃", "FF9C")));
        // The high word comes first: 0001 0000 is 65536.
        assertEquals("65536", shown(item(new Item(), 2, 32, 1, "", "0001", "0000")));
        assertEquals("-2", shown(item(new Item(), 2, -32, 1, "", "FFFF", "FFFE")));
        // An empty register shows as --.
        assertEquals("--", shown(item(new Item(), 2, 16, 1, "", "")));
        assertEquals("2301", shown(item(new DeviceInfo.SN(), 2, 16, 1, "", "3233", "3031")));
        Item limit = item(new Item(), 3, 16, 0.01, "V", "0000");
        // toHex undoes the ratio: 52.5 / 0.01 = 5250 = 0x1482. A 32-bit item pads its hex to eight
        // digits.
        assertEquals("1482", limit.toHex(52.5));
        assertEquals("00010000", item(new Item(), 3, 32, 1, "", "0000", "0000").toHex(65536));
        limit.setMin(40.0);
        limit.setMax(60.0);
        // Both bounds are inclusive: 60 passes, while 60.01 and 39.99 fail.
        assertFalse(limit.isOutOfRange(60));
        assertTrue(limit.isOutOfRange(60.01));
        assertTrue(limit.isOutOfRange(39.99));
    }

    @Test
    public void optionRanges() {
        Item mode = item(new Item(), 6, 16, 1, "", "0002");
        mode.setOptionRanges(Arrays.asList(option(0, "Standby"), option(1, "Charge"), option(2, "Discharge")));
        assertEquals("Discharge", shown(mode));
        mode.getRegisters().get(0).setValue("0007");
        // A value with no matching key falls back to showing the number itself.
        assertEquals("7", shown(mode));
        Item restart = item(new Restart(), 6, 16, 1, "", "5555");
        restart.setOptionRanges(Arrays.asList(option(0x65A5, "Clear")));
        // Restart's text comes from the register value, not the option list. 5555 matches no key
        // yet shows a success message. 7777 under ZH shows the Chinese failure text, and 0001
        // shows a single space.
        assertEquals("Clear successfully", shown(restart));
        Item.language = "ZH";
        restart.getRegisters().get(0).setValue("7777");
        assertEquals("清除失败", shown(restart));
        restart.getRegisters().get(0).setValue("0001");
        assertEquals(" ", shown(restart));
    }
}
