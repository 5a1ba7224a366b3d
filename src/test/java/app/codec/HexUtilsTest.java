/*
 * Pins known outputs of HexUtils, NumberUtils and one ArrayStringUtils call, so a change to any of
 * these conversions fails here.
 */
package app.codec;

import static org.junit.Assert.assertEquals;

import app.util.number.NumberUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The hex and number conversions the collector protocol rests on. */
@RunWith(RobolectricTestRunner.class)
public class HexUtilsTest {

    @Test
    public void registerValuesAreReadSignedOrUnsigned() {
        // Hex text is read as two's complement of the target width: FFFF as a short is -1 and 80
        // as a byte is -128. Empty text gives 0.
        assertEquals(-1, HexUtils.hexToShort("FFFF"));
        assertEquals(-128, HexUtils.hexToByte("80"));
        assertEquals(-2, HexUtils.hexToInt("FFFFFFFE"));
        assertEquals(0, HexUtils.hexToInt(""));
    }

    @Test
    public void crcAndChecksumsOfAFrame() {
        // Both checksums come as two hex digits, but the two helpers differ in letter case.
        assertEquals("CDC5", HexUtils.crc16Hex(HexUtils.hexToBytes("01030000000A")));
        assertEquals("00", HexUtils.hexByteChecksum("01FF"));
        assertEquals("0a", HexUtils.checksumHex("0A00"));
    }

    @Test
    public void byteOrderAndWidths() {
        assertEquals("0A00", HexUtils.reverseHexByteOrder("A"));
        // Odd-length hex is padded with a leading 0 before the bytes are reversed, so 012345
        // becomes 452301. Words are zero-padded to four digits, and -1 becomes all eight F digits.
        assertEquals("452301", HexUtils.reverseHexByteOrder("12345"));
        assertEquals("00FF", HexUtils.toHexWord(255));
        assertEquals("FFFFFFFF", HexUtils.toHex32(-1));
        assertEquals("6162", com.draradex.configlib.utils.ArrayStringUtils.toHex("ab"));
    }

    @Test
    public void numbersFallBackToTheirDefaults() {
        // 3.9 is cut to 3, not rounded. Unreadable or empty text gives the default, and division
        // by zero returns the dividend.
        assertEquals(3, NumberUtils.parseIntOrDefault("3.9", 7));
        assertEquals(7, NumberUtils.parseIntOrDefault("x", 7));
        assertEquals(7L, NumberUtils.parseLongOrDefault("", 7L));
        assertEquals(2.0, NumberUtils.divide2(2.0, 0.0), 0.0);
    }
}
