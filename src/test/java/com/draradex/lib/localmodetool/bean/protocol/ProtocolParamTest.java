/*
 * Plain JUnit tests of ProtocolParam's two directions. parse() turns register words into the
 * display value, and toWords() turns a typed value into words, or null when the value is refused.
 * param() builds each parameter from a JSON object with a fixed title and address, plus the fields
 * under test.
 */
package com.draradex.lib.localmodetool.bean.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Test;

public class ProtocolParamTest {
    private static ProtocolParam param(String json) throws Exception {
        // An empty argument adds no comma, so param("") holds only title and address. The test
        // shows that default reads one unsigned word.
        return new ProtocolParam(new JSONObject("{\"title\":\"p\",\"address\":\"0x10\"" + (json.isEmpty() ? "" : "," + json) + "}"));
    }

    private static String read(ProtocolParam p, int... words) {
        p.parse(words);
        return p.getValue();
    }

    @Test
    public void wordsReadAsTheValueOfTheParametersType() throws Exception {
        // The ratio works whether it is given as a string or a number: unsigned 0xFFFF is 65535,
        // times 0.1 gives 6553.5.
        assertEquals("6553.5", read(param("\"ratio\":\"0.1\""), 0xFFFF));
        // Signed, 0xFFFF is -1, times 0.01 gives -0.01.
        assertEquals("-0.01", read(param("\"ratio\":0.01,\"signed\":true"), 0xFFFF));
        // Two words are read high word first: 0xFFFF, 0 gives 0xFFFF0000, which is -65536 as a
        // signed 32-bit value.
        assertEquals("-65536", read(param("\"length\":2,\"signed\":true"), 0xFFFF, 0));
        assertEquals("4294967295", read(param("\"length\":2"), 0xFFFF, 0xFFFF));
        // Each word holds two characters, high byte first, and a zero byte ends the text. So
        // 0x3100 adds one character and the last word is never read.
        assertEquals("INV-1", read(param("\"type\":\"text\",\"length\":4"), 0x494E, 0x562D, 0x3100, 0));
        assertEquals("2024-02-29 08:05:09", read(param("\"type\":\"datetime\""), 2024, 2, 29, 8, 5, 9));
        String options = "\"type\":\"option\",\"options\":[{\"key\":0,\"title\":\"Off\"},{\"key\":2,\"title\":\"Auto\"}]";
        assertEquals("Auto", read(param(options), 2));
        // A key with no matching option is shown as its raw number.
        assertEquals("1", read(param(options), 1));
    }

    @Test
    public void aValueIsWrittenOnlyWithinItsRangeAndPrecision() throws Exception {
        ProtocolParam limit = param("\"ratio\":\"0.1\",\"min\":\"-5\",\"max\":\"100\"");
        // The value is divided by the ratio: 100 / 0.1 = 1000.
        assertArrayEquals(new int[]{1000}, limit.toWords("100"));
        // -5.0 / 0.1 = -50, written as 16-bit two's complement: 65536 - 50 = 0xFFCE.
        assertArrayEquals(new int[]{0xFFCE}, limit.toWords("-5.0"));
        assertNull(limit.toWords("100.1"));
        assertNull(limit.toWords("-5.1"));
        // 1.25 needs two decimals, but a ratio of 0.1 allows only one.
        assertNull(limit.toWords("1.25"));
        assertNull(limit.toWords(""));

        ProtocolParam word = param("");
        assertArrayEquals(new int[]{0xFFFF}, word.toWords("65535"));
        // Without a signed flag, one word takes 0 to 65535.
        assertNull(word.toWords("65536"));
        assertNull(word.toWords("-1"));
        ProtocolParam signed32 = param("\"length\":2,\"signed\":true");
        // -2^31 is 0x80000000, split high word first. One more than 2^31 - 1 is refused.
        assertArrayEquals(new int[]{0x8000, 0}, signed32.toWords("-2147483648"));
        assertNull(signed32.toWords("2147483648"));

        ProtocolParam text = param("\"type\":\"text\",\"length\":2");
        assertArrayEquals(new int[]{0x4142, 0x4300}, text.toWords("ABC"));
        // "ABCDE" needs three words, more than the length of 2.
        assertNull(text.toWords("ABCDE"));
        ProtocolParam time = param("\"type\":\"datetime\"");
        assertArrayEquals(new int[]{2024, 2, 29, 23, 59, 0}, time.toWords("2024-02-29 23:59:00"));
        // 2023 is not a leap year, so February 29 is refused, as is month 13.
        assertNull(time.toWords("2023-02-29 23:59:00"));
        assertNull(time.toWords("2024-13-01 00:00:00"));
    }
}
