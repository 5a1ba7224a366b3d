/*
 * String helpers that check and parse numeric text with fallbacks, fill placeholder text with the
 * "--" dash, and convert between byte arrays and hex. The parseXxxOrDefault methods return the
 * caller's default for null or empty text and log through LogUtils.logException when parsing
 * fails. The validators answer false instead of throwing. Hex comes out in three spellings, and
 * hexToBytes reads hex of either case back through hexDigitValue.
 */
package app.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.math.BigDecimal;

public class StringUtils {
    public static boolean isNumeric(String numeric) {
        // A leading "." is rejected before parsing, so ".5" is false while "0.5" and "-.5" pass.
        // Double.parseDouble also accepts "NaN", "Infinity" and surrounding spaces, and failures
        // are logged.
        if(numeric == null || numeric.equals("") || numeric.startsWith(".")){
            return false;
        }

        try {
            Double.parseDouble(numeric);
        } catch (NumberFormatException e) {
            LogUtils.logException(e);
            return false;
        }
        return true;
    }

    public static boolean isEmpty(String value) {
        // True for null or length zero; a string of spaces is not empty.
        return TextUtils.isEmpty(value);
    }

    public static boolean isValidJson(String jsonContent) {
        try {
            // Any exception from fastjson's parse counts as invalid, so the answer is only whether
            // the text parses.
            JSON.parse(jsonContent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isValidDecimal(String number) {
        if (isEmpty(number)) {
            return false;
        }
        try {
            // Stricter than isNumeric: BigDecimal rejects surrounding spaces, "NaN" and "Infinity"
            // but accepts exponents such as "1E5". Nothing is logged.
            new BigDecimal(number).toString();
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public static boolean isValidValue(String number) {
        // Any other text, numeric or not, counts as valid.
        if (number == null || number.equals("") || number.equals("-") || number.equals("--")) {
            return false;
        }
        return true;
    }

    public static String toHexWithPrefix(byte[] bytes) {
        StringBuilder s = new StringBuilder();
        for (byte b : bytes) {
            // The # flag adds "0x" and the width 4 includes it, so 5 becomes "0x05". Negative
            // bytes print unsigned, so -1 becomes "0xff". Entries are joined with no separator.
            s.append(String.format("%#04x", b));
        }
        return s.toString();
    }

    public static String toHexSpaced(byte[] bytes) {
        StringBuilder s = new StringBuilder();
        for (byte b : bytes) {
            // Every byte is followed by a space, so {5, -1} gives "05 ff " with a trailing space.
            s.append(String.format("%02x ", b));
        }
        return s.toString();
    }

    /**
     * 转成16进制字符串
     */
    public static String toHexString(byte[] b) {
        StringBuilder sb = new StringBuilder("");
        // Null or empty input gives null rather than an empty string.
        if (b != null && b.length > 0) {
            for (int i = 0; i < b.length; i++) {
                // Masking with 0xFF turns the signed byte into 0 to 255, and a single digit is
                // padded, so {10, -1} gives "0aff".
                String temp = Integer.toHexString(b[i] & 0xFF);
                if (temp.length() < 2) {
                    sb.append(0);
                }
                sb.append(temp);
            }
            return sb.toString();
        } else {
            return null;
        }
    }

    private static byte hexDigitValue(char digit) {
        // Only upper-case digits match, which is why hexToBytes upper-cases first. Any other
        // character gives -1, with all bits set.
        return (byte) "0123456789ABCDEF".indexOf(digit);
    }

    public static String charsToString(Character[] chars) {
        StringBuilder sb = new StringBuilder();
        // append(Object) is chosen for Character, so a null element adds the text "null".
        for (Character c : chars) {
            sb.append(c);
        }
        return sb.toString();
    }

    public static String stripQuotes(String value) {
        if (value == null) {
            throw new IllegalArgumentException("value == null");
        }
        // Only the outer pair of double quotes is removed. A value quoted on one side only is
        // returned unchanged.
        if (value.startsWith("\"") && value.endsWith("\"")) {
            return value.substring(1, value.length() - 1);
        }
        return value;
    }

    public static String orDefaultDash(String value){
        return defaultIfEmpty(value, "--");
    }

    public static String defaultIfEmpty(String value, String defaultValue){
        // A null default falls back to the "--" dash.
        if(defaultValue == null){
            defaultValue = "--";
        }

        if(TextUtils.isEmpty(value)){
            return defaultValue;
        }else{
            return value;
        }
    }

    public static String truncateWithEllipsis(String value, String defaultValue, int lengthLimit){
        if(defaultValue == null){
            defaultValue = "--";
        }
        if(lengthLimit < 2){    //至少留两个字母
            lengthLimit = 2;
        }
        if(TextUtils.isEmpty(value)){
            return defaultValue;
        }else{
            // The limit counts kept characters before the ellipsis, so "abcdef" with 3 gives
            // "abc...". Text no longer than the limit is returned unchanged.
            return lengthLimit < value.length()? value.substring(0, lengthLimit) + "..." : value;
        }
    }

    public static String concatIfAnyOrDefault(String prefix, String suffix, String defaultValue){
        if(defaultValue == null){
            defaultValue = "--";
        }
        if(prefix == null){
            prefix = "";
        }
        if(suffix == null){
            suffix = "";
        }
        // The default is used only when both parts are empty after null handling; one part alone
        // is returned by itself.
        if(prefix.equals("") && suffix.equals("")){
            return defaultValue;
        }else{
            return prefix + suffix;
        }
    }

    public static String concatOrDash(String prefix, String suffix){
       return concatUnlessFirstEmpty(prefix, suffix, "--");
    }

    public static String concatUnlessFirstEmpty(String prefix, String suffix, String defaultValue){
        if(defaultValue == null){
            defaultValue = "--";
        }
        // A suffix of null or the literal text "null" is dropped, so ("5", null) gives "5".
        if(suffix == null || suffix.equals("null")){
            suffix = "";
        }

        // An empty prefix gives the default even when a suffix is present, so ("", "kg") gives
        // "--".
        if(TextUtils.isEmpty(prefix)){
            return defaultValue;
        }else{
            return prefix + suffix;
        }
    }

    public static String insertAfterCloseParen(String text, String tail){
        if(text == null){
            text = "";
        }
        if(tail == null){
            tail = "";
        }
        int indexAfterCloseParen = text.indexOf(")");
        // Everything after the first ")" is replaced by tail: "A(b)c" with "X" gives "A(b)X". No
        // ")", or one at index 0, leaves text unchanged.
        if(indexAfterCloseParen > 0 && text.length() > indexAfterCloseParen){
            text = text.substring(0, indexAfterCloseParen + 1 ) + tail ;
        }
        return text;
    }

    /**
     * 判断某个bit位是否为1，最低位是0，并且是从右往左数
     * @param notfication 由"0"/"1"组成的位串
     * @param bitIndex bit位的index
     * @return true为1，false为0，或者索引越界
     */
    public static boolean isBitSet(String notfication, int bitIndex){
        if(TextUtils.isEmpty(notfication) || bitIndex < 0 || bitIndex > notfication.length() - 1 ){
            return false;
        }else{
            // "0100" with bitIndex 2 gives realIndex 4 - 1 - 2 = 1, which holds "1", so the result
            // is true.
            int realIndex = notfication.length() - 1 - bitIndex;
            String islogin = notfication.substring(realIndex, realIndex + 1);
            // Any character other than "1" reads as 0.
            return "1".equals(islogin);
        }
    }

    public static String booleanToString(boolean value) {
        return value ? "true" : "false";
    }
    public static double parseDoubleOrZero(String str){
        return parseDoubleOrDefault(str, 0.0);
    }
    public static double parseDoubleOrDefault(String str, double defaultValue){
        if (str == null || str.equals("")) {
            return defaultValue;
        }
        try {
            return Double.parseDouble(str);
        } catch (NumberFormatException e) {
            LogUtils.logException(e);
            return defaultValue;
        }
    }

    public static float parseFloatOrZero(String str){
        return parseFloatOrDefault(str, 0);
    }
    public static float parseFloatOrDefault(String str, float defaultValue){
        if (str == null || str.equals("")) {
            return defaultValue;
        }
        try {
            return Float.parseFloat(str);
        } catch (NumberFormatException e) {
            LogUtils.logException(e);
            return defaultValue;
        }
    }

    public static int parseIntOrZero(String str){
        return parseIntOrDefault(str, 0);
    }

    public static int parseIntOrDefault(String str, int defaultValue){
        if (str == null || str.equals("")) {
            return defaultValue;
        }
        try {
            // Parsing through double allows decimal text and truncates toward zero: "3.9" gives 3
            // and "-3.9" gives -3. Values past the int range clamp to Integer.MAX_VALUE or
            // MIN_VALUE, and "NaN" gives 0.
            return Double.valueOf(str).intValue();
        } catch (NumberFormatException e) {
            LogUtils.logException(e);
            return defaultValue;
        }
    }

    // 经纬度转换的时候处理负数
    public static double parseSignedDouble(String str, String sign){
        double value = 0;
        boolean isNegative = false;
        // Only w, W, s or S negate. Any other or null sign keeps the parsed sign, and a value
        // already negative turns positive under w or s.
        if (sign != null && (sign.equals("w") || sign.equals("W") || sign.equals("s") || sign.equals("S"))){
            isNegative = true;
        }
        if (str != null && !str.equals("")) {
            try {
                // Unparsable text is logged and leaves value at 0.
                value = Double.parseDouble(str);
            } catch (NumberFormatException e) {
                LogUtils.logException(e);
            }
        }
        return isNegative ? -value : value;
    }

    public static long parseLongOrZero(String str){
        return parseLongOrDefault(str, 0);
    }

    public static long parseLongOrDefault(String str, long defaultValue){
        if (str == null || str.equals("")) {
            return defaultValue;
        }
        try {
            // Going through double loses precision above 2^53: "9007199254740993" gives
            // 9007199254740992.
            return Double.valueOf(str).longValue();
        } catch (NumberFormatException e) {
            LogUtils.logException(e);
            return defaultValue;
        }
    }

    public static byte[] hexToBytes(String hex) {
        if (hex == null || hex.equals("")) {
            return null;
        }
        hex = hex.toUpperCase();
        int nibbles = hex.length();
        // An odd-length string drops its last character, so "ABC" gives the single byte 0xAB.
        int bytes = nibbles / 2;
        char[] nibbleChars = hex.toCharArray();
        byte[] result = new byte[bytes];
        for (int i = 0; i < bytes; i++) {
            int nibbleIndex = i * 2;
            // Two digits form one byte: "7F" gives 0x70 | 0x0F = 0x7F. A bad low digit's -1 sets
            // every bit and makes the byte 0xFF.
            byte high = (byte) (hexDigitValue(nibbleChars[nibbleIndex]) << 4);
            byte low = hexDigitValue(nibbleChars[nibbleIndex + 1]);
            result[i] = (byte) (high | low);
        }
        return result;
    }

    public static String padLeftWithZeros(String AddressStr, int len){
        String result = null;
        int addrlen = AddressStr.length();
        // Text already at least len long is returned as is, without the upper-casing applied to
        // padded results.
        if(addrlen >= len)
            return  AddressStr;
        int comlen = len - addrlen;
        StringBuilder str = new StringBuilder(AddressStr);

        for(int i = 0; i < comlen; i++){
            // Zeros go on the left and the whole result is then upper-cased, so "1a" with 4 gives
            // "001A".
            str.insert(0, "0");
        }

        result = str.toString().toUpperCase();
        return result;
    }
}
