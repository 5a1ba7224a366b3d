/*
 * Checks that an ExtensionItem built from a JSON definition turns register hex into text with
 * parse and text back into hex with encode, and that encode returns null for input it refuses.
 */
package com.draradex.regerakit.entity.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import serialization.CodeJson;

@RunWith(RobolectricTestRunner.class)
public class ExtensionItemTest {

    /**
     * Builds the item through CodeJson from an org.json object, which accepts the single-quoted,
     * unquoted-key JSON used below.
     */
    private static ExtensionItem item(String json) throws Exception {
        return CodeJson.INSTANCE.parse(new JSONObject(json), ExtensionItem.class);
    }

    @Test
    public void parserRulesByteOrdersAndInteractionsReadAndWriteTheRegisters() throws Exception {
        ExtensionItem temperature = item("{startAddress:'0014', parserRule:'4', ratio:0.1, min:-20, max:60}");
        // FFF1 read as a signed 16-bit value is -15, and ratio 0.1 makes it -1.5; 61 is above max
        // 60 and is refused.
        assertEquals("-1.5", temperature.parse("FFF1"));
        assertEquals("FFF1", temperature.encode("-1.5"));
        assertNull(temperature.encode("61"));
        assertNull(temperature.encode("abc"));

        ExtensionItem energy = item("{startAddress:'0015', endAddress:'0016', parserRule:'5', byteOrder:'2', ratio:0.1}");
        assertEquals("6553.7", energy.parse("00010001"));
        // 6553.8 over ratio 0.1 is 65538, hex 00010002, which comes back low register first under
        // byteOrder 2.
        assertEquals("00020001", energy.encode("6553.8"));

        ExtensionItem offset = item("{startAddress:'006E', parserRule:'2', byteOrder:'1'}");
        // The test expects F9 as a signed byte (-7) in the high position; -129 is one below the
        // byte range and yields null.
        assertEquals("-7", offset.parse("F900"));
        assertEquals("F900", offset.encode("-7"));
        assertNull(offset.encode("-129"));

        ExtensionItem name = item("{startAddress:'0071', endAddress:'0072', parserRule:'7', interaction:'1'}");
        // 41 and 42 are ASCII A and B, zero-padded over two registers; five characters do not fit
        // in four bytes.
        assertEquals("AB", name.parse("41420000"));
        assertEquals("41420000", name.encode("AB"));
        assertNull(name.encode("ABCDE"));

        // 3F000000 is 0.5 as an IEEE 754 float, and 0005 comes back as its 16 bits.
        assertEquals("0.5", item("{startAddress:'0036', endAddress:'0037', parserRule:'8'}").parse("3F000000"));
        assertEquals("0000000000000101", item("{startAddress:'0018', parserRule:'0'}").parse("0005"));

        ExtensionItem functions = item("{startAddress:'0063', interaction:'3', options:{'0':'A','1':'B','2':'C'}}");
        // 0005 sets bits 0 and 2, which name options A and C; bits 1 and 2 give 0006.
        assertEquals("A, C", functions.parse("0005"));
        assertEquals("0006", functions.encode("1,2"));

        ExtensionItem period = item("{startAddress:'006A', endAddress:'006D', interaction:'4', dateTime:'4'}");
        // The registers 0016, 0000, 0006 and 001E hold 22, 0, 6 and 30, shown as a from-to range,
        // so a single time without a range yields null.
        assertEquals("22:00-06:30", period.parse("0016000000060" + "01E"));
        assertEquals("001600000006001E", period.encode("22:00-06:30"));
        assertNull(period.encode("22:00"));
    }
}
