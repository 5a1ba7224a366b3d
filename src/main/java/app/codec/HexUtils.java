/*
 * Converts between hex text, binary-digit text, byte arrays and integers of 8, 16, 32 and 64 bits,
 * and computes an additive byte checksum and a CRC-16. The hex readers first left-pad the input
 * with zeros to the digit count from paddingLength and then parse it. Their narrowing calls
 * (shortValue, intValue, byteValue) make results signed, while hexToIntRaw, hexToByteRaw and
 * hexToUnsignedInt return a wider type so the value stays non-negative. The hex writers do the
 * reverse: Integer or Long toHexString, pad to width, then uppercase. The binary-digit helpers
 * count bit positions from the right end of the string, and empty input mostly yields 0, an empty
 * string or null instead of an exception.
 */
package app.codec;

import android.text.TextUtils;

import com.draradex.configlib.utils.ArrayStringUtils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.List;

public final class HexUtils {
    //十六进制和二进制
    private static int DEFAULT_RADIX = 16;
    private static int BINARY_RADIX = 2;
    //十六进制和二进制非零高位填充零
    private static final int BYTE_BITS = 8;
    /**
     * These bit widths are fed to paddingLength to get hex digit counts: 16 bits gives 4 digits,
     * 32 gives 8 and 64 gives 16.
     */
    private static final int SHORT_BITS = 16;
    private static final int INT_BITS = 32;
    private static final int LONG_BITS = 64;

    public static final String EMPTY_STRING = "";


    /**
     * Pads on the left only and never truncates: "A" to 4 gives "000A", while "12345" to 4 comes
     * back unchanged. An empty string or a length of 0 returns the empty string instead of a
     * padded one.
     */
    public static String padLeftWithZeros(String str, int fixedLength) {

        if (TextUtils.isEmpty(str) || fixedLength == 0) {
            return EMPTY_STRING;
        }

        int strLen = str.length();
        if (strLen >= fixedLength) {
            return str;
        }

        int zerosToAppend = fixedLength - strLen;

        StringBuilder sb = new StringBuilder(str);
        for (int i = 0; i < zerosToAppend; i++) {
            sb.insert(0, "0");
        }

        return sb.toString();
    }

    /**
     * Two hex digits per byte, so 16 bits gives 2 × 2 = 4 digits.
     */
    private static int paddingLength(int bits) {

        return 2 * (bits / BYTE_BITS);
    }


    /**
     * 十六进制字符串转为有符号短整型
     *
     * @param str 十六进制字符串
     * @return 有符号短整型
     */
    public static int hexToShort(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        // Example: "FFFF" parses to 65535 and shortValue turns it into -1, and "8000" becomes
        // -32768. Longer input is not cut first, and text above the positive int range makes
        // Integer.valueOf throw NumberFormatException.
        str = padLeftWithZeros(str, paddingLength(SHORT_BITS));
        Short result = Integer.valueOf(str, DEFAULT_RADIX).shortValue();
        return result;
    }

    /**
     * 十六进制字符串转为有符号整数
     *
     * @param str 十六进制字符串
     * @return 有符号整数
     */
    public static int hexToInt(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        // BigInteger parses any length and intValue keeps the low 32 bits, so "FFFFFFFF" gives -1.
        str = padLeftWithZeros(str, paddingLength(INT_BITS));
        BigInteger big = new BigInteger(str, DEFAULT_RADIX);
        return big.intValue();
    }

    /**
     * 十六进制字符串转长整型
     *
     * @param str 需进行转换的字符串
     * @return 长整型值
     */
    public static long hexToUnsignedLong(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        // longValue keeps the low 64 bits, so sixteen F digits give -1 and shorter input gives its
        // plain value.
        str = padLeftWithZeros(str, paddingLength(LONG_BITS));
        BigInteger big = new BigInteger(str, DEFAULT_RADIX);
        return big.longValue();
    }

    public static int hexToByte(String str) {

        if (TextUtils.isEmpty(str)) {
            return 0;
        }

        // byteValue keeps the low 8 bits, so "FF" gives -1 and "7F" gives 127.
        str = padLeftWithZeros(str, paddingLength(BYTE_BITS));
        BigInteger big = new BigInteger(str, DEFAULT_RADIX);
        return big.byteValue();
    }

    /**
     * 十六进制字符串转为无符号短整型
     *
     * @param str 十六进制字符串
     * @return 无符号短整型
     */
    public static int hexToIntRaw(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        // No narrowing happens, so "FFFF" stays 65535.
        str = padLeftWithZeros(str, paddingLength(SHORT_BITS));
        int result = Integer.valueOf(str, DEFAULT_RADIX);
        return result;
    }

    /**
     * 十六进制字符串转为无符号整数
     *
     * @param str 十六进制字符串
     * @return 无符号整数
     */
    public static long hexToUnsignedInt(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        // The long result keeps a full 32-bit value non-negative, so "FFFFFFFF" gives 4294967295.
        str = padLeftWithZeros(str, paddingLength(INT_BITS));
        BigInteger big = new BigInteger(str, DEFAULT_RADIX);
        return big.longValue();
    }

    /**
     * 十六进制字符串转为有符号长形
     *
     * @param str 十六进制字符串
     * @return 有符号长形
     */
    public static long hexToLongRaw(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        // Runs the same steps as hexToUnsignedLong, so sixteen F digits also give -1 here.
        str = padLeftWithZeros(str, paddingLength(LONG_BITS));
        BigInteger big = new BigInteger(str, DEFAULT_RADIX);
        return big.longValue();
    }

    public static int hexToByteRaw(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        // "FF" stays 255 here, whereas hexToByte gives -1.
        str = padLeftWithZeros(str, paddingLength(BYTE_BITS));
        int result = Integer.valueOf(str, DEFAULT_RADIX);
        return result;
    }

    public static String hexToUtf8(String hex) {
        // The bytes are decoded as UTF-8. A sequence that isn't valid UTF-8 is replaced by the
        // String constructor rather than throwing.
        byte[] bytes = hexToBytes(hex);
        if (ArrayStringUtils.isEmptyBytes(bytes)) {
            return EMPTY_STRING;
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public static String reverseHexByteOrder(String input) {

        if (TextUtils.isEmpty(input)) {
            return EMPTY_STRING;
        }

        int inputLength = input.length();

        // Inputs under 4 digits are padded to 4, and other odd lengths gain one leading zero. So
        // "ABC" becomes "0ABC" and "12345" becomes "012345" before splitting.
        if (inputLength < 4) {
            input = padLeftWithZeros(input, 4);
        } else if (inputLength % 2 > 0) {
            inputLength++;
            input = padLeftWithZeros(input, inputLength);
        }

        String[] hexBytes = ArrayStringUtils.splitByLength(input, 2);

        if (ArrayStringUtils.isEmptyArray(hexBytes)) {
            return EMPTY_STRING;
        }

        int elementSize = hexBytes.length;

        //对换元素的位置
        int i = 0;
        int j = elementSize - 1;

        // Swaps the pieces end for end. With i < j, the middle piece of an odd count stays in
        // place.
        while (i < j) {
            String str = hexBytes[j];
            hexBytes[j] = hexBytes[i];
            hexBytes[i] = str;
            i++;
            j--;
        }

        StringBuilder sb = new StringBuilder();

        for (String str : hexBytes) {
            sb.append(str);
        }

        // The result is uppercased only at the end, so lowercase input digits come out uppercase.
        return sb.toString().toUpperCase();
    }

    /**
     * Reverses the caller's array in place and returns that same array. An array the helper
     * reports as empty gives null.
     */
    public static String[] reverseArray(String[] array) {

        if (ArrayStringUtils.isEmptyArray(array)) {
            return null;
        }

        int elementSize = array.length - 1;
        //对换元素的位置
        int i = 0;
        int j = elementSize;

        // With i <= j, the middle element of an odd-length array is swapped with itself, which
        // leaves it unchanged.
        while (i <= j) {
            String str = array[i];
            array[i] = array[j];
            array[j] = str;
            i++;
            j--;
        }

        return array;
    }

    public static String bytesToHex(byte[] bytes) {
        if (ArrayStringUtils.isEmptyBytes(bytes)) {
            return EMPTY_STRING;
        }
        StringBuilder sb = new StringBuilder();
        for (byte data : bytes) {
            int intValue = data & 0xFF;    //为了将byte转为无符号数,因为Java中只有有符号数
            String hex = Integer.toHexString(intValue);
            // After masking, -1 becomes 255 and prints as "ff". Single-digit values get a leading
            // zero, so {0x0A, -1} gives "0AFF" after uppercasing.
            if (hex.length() < 2) {
                hex = "0" + hex;
            }
            sb.append(hex);
        }

        return sb.toString().toUpperCase();
    }

    public static int getBitAt(String binary, int bitPosition) {
        if (TextUtils.isEmpty(binary)) {
            return 0;
        }
        if (bitPosition < 0 || bitPosition > binary.length() - 1) {
            return 0;
        }
        // Bit 0 is the last character. For "0100", position 2 maps to index 4 - 1 - 2 = 1 and
        // returns 1. Positions outside the string return 0 rather than throwing.
        int index = binary.length() - 1 - bitPosition;
        String bitStr = binary.substring(index, index + 1);
        int result = Integer.parseInt(bitStr);
        return result;
    }

    public static String setBitAt(String binary, int bitPosition, boolean bitValue) {
        if (TextUtils.isEmpty(binary)) {
            return EMPTY_STRING;
        }
        if (bitPosition < 0 || bitPosition > binary.length() - 1) {
            return binary;
        }
        StringBuilder sb = new StringBuilder(binary);
        // Uses the same right-to-left indexing as getBitAt, so setting position 0 of "0000" to
        // true gives "0001". An out-of-range position returns the input unchanged.
        int index = binary.length() - 1 - bitPosition;
        String bitStr = bitValue ? "1" : "0";
        sb.replace(index, index + 1, bitStr);
        binary = sb.toString();
        return binary;
    }

    public static String setBits(String binary, List<Integer> bitPositions, List<Boolean> bitValues) {
        if (TextUtils.isEmpty(binary)) {
            return EMPTY_STRING;
        }

        // Positions and values pair up by list index, so lists of different sizes return the input
        // unchanged.
        if (bitPositions.size() != bitValues.size()) {
            return binary;
        }

        int listSize = bitPositions.size();

        // Every position is checked before any is written. One position above the top bit leaves
        // the whole string unchanged instead of half-applied.
        for (int i = 0; i < listSize; i++) {
            int bitPosition = bitPositions.get(i);
            if (bitPosition > binary.length() - 1) {
                return binary;
            }
        }

        StringBuilder sb = new StringBuilder(binary);
        // Indices come from the original length, which the one-character replacements never
        // change. A position listed twice ends with its last value.
        for (int i = 0; i < listSize; i++) {
            int index = binary.length() - 1 - bitPositions.get(i);
            boolean bitValue = bitValues.get(i);
            String bitStr = bitValue ? "1" : "0";
            sb.replace(index, index + 1, bitStr);
        }

        binary = sb.toString();

        return binary;
    }

    /**
     * Sums each two-digit pair as a byte value, keeps the sum mod 256 and writes it as two
     * uppercase digits: "FF01" gives 255 + 1 = 256, then 0, then "00". The text must have even
     * length, because an odd length makes the last substring run past the end and throw.
     */
    public static String hexByteChecksum(String data) {
        int sum = 0;
        int length = data.length();
        for (int i = 0; i < length; i += 2) {
            sum += Integer.parseInt(data.substring(i, i + 2), DEFAULT_RADIX);
        }
        int remainder = sum % 256;  //求余数

        return toHex8(remainder);
    }

    /**
     * Takes the same sum mod 256 as hexByteChecksum, but empty input returns an empty string and
     * the digits stay lowercase: "0A05" gives 15, then "f", then "0f".
     */
    public static String checksumHex(String inputStr) {

        if (TextUtils.isEmpty(inputStr)) {
            return EMPTY_STRING;
        }

        int checkNum = 0;

        int length = inputStr.length();

        for (int i = 0; i < length; i += 2) {
            int startIndex = i;
            int endIndex = startIndex + 2;
            String hexOne = inputStr.substring(startIndex, endIndex);
            checkNum += Integer.parseInt(hexOne, DEFAULT_RADIX);
        }
        //求余数
        int remainder = checkNum % 256;

        String resultHex = Integer.toHexString(remainder);

        int hexLength = resultHex.length();
        if (hexLength < 2) {
            resultHex = "0" + resultHex;
        }

        return resultHex;
    }

    /**
     * A CRC-16 with initial register 0xFFFF and the reflected polynomial 0xA001, shifted right one
     * bit per step, as used by Modbus. The register never exceeds 16 bits, so toHex16 returns four
     * uppercase digits holding the register value, high byte first.
     */
    public static String crc16Hex(byte[] bytes) {
        if (ArrayStringUtils.isEmptyBytes(bytes)) {
            return EMPTY_STRING;
        }
        /* CRC 寄存器 */
        int CRC = 0x0000ffff;

        /* 多项式校验值 */
        int PlOLY = 0x0000A001;
        for (byte aByte : bytes) {
            // Each byte is masked to 0..255 before the XOR, so a negative Java byte doesn't set
            // the upper bits of the register.
            CRC ^= ((int) aByte & 0x000000ff);
            for (int j = 0; j < 8; j++) {
                if ((CRC & 0x00000001) != 0) {
                    CRC >>= 1;
                    CRC ^= PlOLY;
                } else {
                    CRC >>= 1;
                }
            }
        }

        return toHex16(CRC);
    }

    public static String hexToBinaryString(String input) {
        if (TextUtils.isEmpty(input)) {
            return EMPTY_STRING;
        }
        int inputLength = input.length();
        String binaryString;

        // Inputs up to 4 digits parse through hexToIntRaw and longer ones through
        // hexToUnsignedInt, so a value of up to 8 digits gives binary text without sign bits.
        if (inputLength > 4) {
            long numValue = hexToUnsignedInt(input);
            binaryString = Long.toBinaryString(numValue);
        } else {
            int numValue = hexToIntRaw(input);
            binaryString = Integer.toBinaryString(numValue);
        }

        //补齐高位的0,使每8位一组
        int hexLength = input.length();
        if (hexLength % 2 > 0) {
            hexLength++;
        }

        // Pads to whole bytes of the input: "A" counts as one byte and gives "00001010", and "1FF"
        // counts as two and gives "0000000111111111".
        int byteSize = hexLength / 2;
        int bitNum = byteSize * 8;
        binaryString = padLeftWithZeros(binaryString, bitNum);
        return binaryString;
    }

    public static String hexToBinary8(String input, boolean is8BitPrecision) {
        if (TextUtils.isEmpty(input)) {
            return EMPTY_STRING;
        }
        input = padLeftWithZeros(input, paddingLength(BYTE_BITS));
        // For two-digit input both paths give the same bits, because the signed byte is masked
        // back to 0..255. They differ when longer input exceeds a byte: "1FF" gives "11111111" on
        // the signed path and "111111111" on the other, since padding never truncates.
        int numValue = is8BitPrecision ? hexToByte(input) : hexToByteRaw(input);
        //补齐高位的0,使数据为8位
        String binaryString = Integer.toBinaryString(is8BitPrecision ? numValue & 0xFF : numValue);
        binaryString = padLeftWithZeros(binaryString, 8);
        return binaryString;
    }

    public static String hexToBinary16(String input, boolean is16BitPrecision) {
        if (TextUtils.isEmpty(input)) {
            return EMPTY_STRING;
        }
        input = padLeftWithZeros(input, paddingLength(SHORT_BITS));
        // Follows the same pattern at 16 bits. The signed short is masked with 0xFFFF, so "FFFF"
        // gives sixteen ones on either path.
        int numValue = is16BitPrecision ? hexToShort(input) : hexToIntRaw(input);
        //补齐高位的0,使数据为16位
        String binaryString = Integer.toBinaryString(is16BitPrecision ? numValue & 0xFFFF : numValue);
        binaryString = padLeftWithZeros(binaryString, 16);
        return binaryString;
    }

    public static String hexToBinary32(String input, boolean is32BitPrecision) {
        if (TextUtils.isEmpty(input)) {
            return EMPTY_STRING;
        }
        input = padLeftWithZeros(input, paddingLength(INT_BITS));
        // Integer.toBinaryString prints a negative int as its 32 two's-complement bits, so
        // "FFFFFFFF" gives 32 ones on the signed path too.
        String binaryString = is32BitPrecision ? Integer.toBinaryString(hexToInt(input)) : Long.toBinaryString(hexToUnsignedInt(input));
        //补齐高位的0,使数据为32位
        binaryString = padLeftWithZeros(binaryString, 32);
        return binaryString;
    }

    public static String hexToBinary64(String input, boolean is64BitPrecision) {
        if (TextUtils.isEmpty(input)) {
            return EMPTY_STRING;
        }
        input = padLeftWithZeros(input, paddingLength(LONG_BITS));
        long numValue = is64BitPrecision ? hexToUnsignedLong(input) : hexToLongRaw(input);
        //补齐高位的0,使数据为64位
        String binaryString = Long.toBinaryString(numValue);
        binaryString = padLeftWithZeros(binaryString, 64);
        return binaryString;
    }

    public static String binaryToHex8(String input, boolean is8BitPrecision) {

        if (TextUtils.isEmpty(input)) {
            return EMPTY_STRING;
        }

        // Short.valueOf parses the digits as a signed number, so at most 15 significant bits fit.
        // "100000000" (256) gives "00" through toHexByte's mask but "100" through toHex8, which
        // doesn't mask.
        short numValue = Short.valueOf(input, BINARY_RADIX);
        String resultHex = is8BitPrecision ? toHexByte(numValue) : toHex8(numValue);

        int hex8Bits = paddingLength(BYTE_BITS);
        resultHex = padLeftWithZeros(resultHex, hex8Bits);

        resultHex = resultHex.toUpperCase();

        return resultHex;
    }

    public static String binaryToHex16(String input, boolean is16BitPrecision) {
        if (TextUtils.isEmpty(input)) {
            return EMPTY_STRING;
        }

        int numValue = Integer.valueOf(input, BINARY_RADIX);
        // toHexWord keeps only the low 16 bits while toHex16 prints the full int. So 17
        // significant bits give four digits on one path and five on the other.
        String resultHex = is16BitPrecision ? toHexWord(numValue) : toHex16(numValue);

        int hex16Bits = paddingLength(SHORT_BITS);
        resultHex = padLeftWithZeros(resultHex, hex16Bits);

        resultHex = resultHex.toUpperCase();

        return resultHex;
    }

    public static String binaryToHex32(String input, boolean is32BitPrecision) {
        if (TextUtils.isEmpty(input)) {
            return EMPTY_STRING;
        }

        String resultHex;

        if (is32BitPrecision) {
            // Integer.valueOf needs the value to fit a positive int, so a 32-digit input with the
            // top bit set throws NumberFormatException here. The long path accepts it.
            int numValue = Integer.valueOf(input, BINARY_RADIX);
            resultHex = toHex32(numValue);
        } else {
            long longValue = Long.valueOf(input, BINARY_RADIX);
            resultHex = toHex32Long(longValue);
        }

        int hexBits = paddingLength(INT_BITS);
        resultHex = padLeftWithZeros(resultHex, hexBits);

        return resultHex;
    }

    public static String binaryToHex64(String input, boolean is64BitPrecision) {

        if (TextUtils.isEmpty(input)) {
            return EMPTY_STRING;
        }

        // Long.valueOf accepts up to 63 significant bits, and a 64-digit input with the top bit
        // set throws NumberFormatException.
        long longValue = Long.valueOf(input, BINARY_RADIX);
        String resultHex = is64BitPrecision ? toHex64(longValue) : toHex64Long(longValue);

        int hexBits = paddingLength(LONG_BITS);
        resultHex = padLeftWithZeros(resultHex, hexBits);

        resultHex = resultHex.toUpperCase();

        return resultHex;
    }

    public static byte[] hexToBytes(String input) {

        //1.如果为空就返回空Byte数组
        if (TextUtils.isEmpty(input)) {
            return new byte[0];
        }

        int inputLength = input.length();
        byte[] bytes;

        //2.奇数补一个零
        if (inputLength % 2 == 1) {
            inputLength++;
            bytes = new byte[inputLength / 2];
            // The zero goes in front, so "ABC" decodes as the bytes 0A and BC, not AB and C0.
            input = "0" + input;
        } else {
            bytes = new byte[inputLength / 2];
        }

        int charIndex = 0;

        for (int i = 0; i < bytes.length; i++) {
            int nextIndex = charIndex + 2;
            String str = input.substring(charIndex, nextIndex);
            byte b = parseHexByte(str);
            bytes[i] = b;
            charIndex = nextIndex;
        }

        return bytes;
    }

    private static byte parseHexByte(String str) {

        if (TextUtils.isEmpty(str)) {
            return 0;
        }

        // The cast keeps the low 8 bits, so "FF" becomes -1. Non-hex text makes parseInt throw.
        return (byte) Integer.parseInt(str, DEFAULT_RADIX);
    }

    /**
     * Masks to the low byte, so -1 gives "FF" and 0x1A5 gives "A5".
     */
    public static String toHexByte(int num) {
        int intValue = num & 0xFF;    //为了将byte转为无符号数,因为Java中只有有符号数
        String hex = Integer.toHexString(intValue);
        int hexBits = paddingLength(BYTE_BITS);
        hex = padLeftWithZeros(hex, hexBits);
        hex = hex.toUpperCase();
        return hex;
    }

    /**
     * Masks to the low 16 bits, so -1 gives "FFFF".
     */
    public static String toHexWord(int num) {
        int intValue = num & 0xFFFF;    //为了将short转为无符号数
        String hex = Integer.toHexString(intValue);
        int hexBits = paddingLength(SHORT_BITS);
        hex = padLeftWithZeros(hex, hexBits);
        hex = hex.toUpperCase();
        return hex;
    }

    /**
     * toHexString prints negatives as two's complement, so -1 gives "FFFFFFFF" and 10 gives
     * "0000000A".
     */
    public static String toHex32(int num) {
        String hex = Integer.toHexString(num);
        int hexBits = paddingLength(INT_BITS);
        hex = padLeftWithZeros(hex, hexBits);
        hex = hex.toUpperCase();
        return hex;
    }

    public static String toHex64(long num) {
        String hex = Long.toHexString(num);
        int hexBits = paddingLength(LONG_BITS);
        hex = padLeftWithZeros(hex, hexBits);
        hex = hex.toUpperCase();
        return hex;
    }

    /**
     * Pads to two digits but doesn't mask, so values above 255 or below zero print wider: 300
     * gives "12C" and -1 gives "FFFFFFFF".
     */
    public static String toHex8(int num) {
        String hex = Integer.toHexString(num);
        int hexBits = paddingLength(BYTE_BITS);
        hex = padLeftWithZeros(hex, hexBits);
        hex = hex.toUpperCase();
        return hex;
    }

    /**
     * Pads to four digits without masking, so 65536 prints as "10000".
     */
    public static String toHex16(int num) {
        String hex = Integer.toHexString(num);
        int hexBits = paddingLength(SHORT_BITS);
        hex = padLeftWithZeros(hex, hexBits);
        hex = hex.toUpperCase();
        return hex;
    }

    /**
     * Pads to eight digits without masking, so -1L prints all sixteen F digits.
     */
    public static String toHex32Long(long num) {
        String hex = Long.toHexString(num);
        int hexBits = paddingLength(INT_BITS);
        hex = padLeftWithZeros(hex, hexBits);
        hex = hex.toUpperCase();
        return hex;
    }

    /**
     * Pads a long to sixteen uppercase digits.
     */
    public static String toHex64Long(long num) {
        String hex = Long.toHexString(num);
        int hexBits = paddingLength(LONG_BITS);
        hex = padLeftWithZeros(hex, hexBits);
        hex = hex.toUpperCase();
        return hex;
    }

    /**
     * Odd input gains a leading zero, so "ABC" splits into "0A" and "BC". Empty input returns null
     * rather than an empty array.
     */
    public static String[] splitHexBytes(String hexCollection) {
        if (TextUtils.isEmpty(hexCollection)) {
            return null;
        }
        int inputLength = hexCollection.length();

        //2.奇数补一个零
        if (inputLength % 2 != 0) {
            hexCollection = "0" + hexCollection;
        }

        int lengthNow = hexCollection.length();
        int size = lengthNow / 2;
        String[] result = new String[size];
        int charIndex = 0;

        for (int i = 0; i < size; i++) {
            int nextIndex = charIndex + 2;
            String hexByte = hexCollection.substring(charIndex, nextIndex);
            result[i] = hexByte;
            charIndex = nextIndex;
        }

        return result;
    }

    public static String stringToHex(String input) {
        if (TextUtils.isEmpty(input)) {
            return "";
        }

        //用于接收转换结果
        StringBuilder sbu = new StringBuilder("");
        //十六进制字符表
        char[] chars = "0123456789ABCDEF".toCharArray();
        // getBytes() uses the platform default charset, so non-ASCII text maps to that charset's
        // byte sequence.
        byte[] bbt = input.getBytes();
        // Example: "Hi" has the bytes 0x48 and 0x69 and gives "4869".
        for (int i = 0; i < bbt.length; i++) {
            //将byte数组中取出的byte转换为16进制的String型数字（原型是字符），拼接在StringBuilder结果字符串上
            sbu.append(chars[(bbt[i] & 0xf0) >> 4]);
            sbu.append(chars[bbt[i] & 0xf]);
        }
        return sbu.toString().trim();

    }

    /**
     * Reads the input as binary digits, not hex, and picks the parse and output width from its
     * length. Up to 8 digits gives two hex digits through toHex8, up to 16 gives four and up to 32
     * gives eight, while anything longer gives an empty string. Example: "1010" gives "0A".
     */
    public static String reencodeHex(String hex) {
        if (TextUtils.isEmpty(hex)) {
            return "";
        }

        String result;
        int len = hex.length();
        if (len <= 8) {
            short numValue = Short.valueOf(hex, BINARY_RADIX);
            result = toHex8(numValue);
        } else if (len <= 16) {
            int numValue = Integer.valueOf(hex, BINARY_RADIX);
            result = toHex16(numValue);
        } else if (len <= 32) {
            long numValue = Long.valueOf(hex, BINARY_RADIX);
            result = toHex32Long(numValue);
        } else {
            result = "";
        }

        return result;
    }

}
