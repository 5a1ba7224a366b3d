/*
 * Does add, subtract, multiply and divide through BigDecimal, then cuts the result to a fixed
 * number of decimal places (mostly 12) and converts it back to long, float, double or BigDecimal.
 * Most methods build their operands from the decimal text of the input ("" + value), so a double
 * such as 0.1 enters as exactly 0.1 rather than its binary expansion. The multiplyFloatsDown and
 * multiplyFloatsHalfUp family instead uses new BigDecimal(float), which keeps the full binary
 * value. Digits are dropped toward zero unless a method names half-up or takes a RoundingMode. The
 * parse and format helpers turn loose text into BigDecimal and print plain strings without
 * exponents.
 */
package app.codec;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class DecimalMath {

    /**
     * The product is exact before setScale(0). A product outside the long range comes back as its
     * low 64 bits, which is what BigDecimal.longValue keeps.
     */
    public static long multiplyLongs(long a, long b) {
        BigDecimal ba = new BigDecimal("" + a);
        BigDecimal bb = new BigDecimal("" + b);
        BigDecimal result = ba.multiply(bb);
        result = result.setScale(0, BigDecimal.ROUND_DOWN);
        return result.longValue();
    }

    /**
     * Example: 0.1 × 0.2 is computed as "0.1" × "0.2" = 0.02, and setScale(12) pads it to
     * 0.020000000000. Digits past the twelfth are dropped and never rounded up, so -1.2345 at
     * scale 2 would give -1.23.
     */
    public static BigDecimal multiplyDoubles(double a, double b) {
        BigDecimal ba = new BigDecimal("" + a);
        BigDecimal bb = new BigDecimal("" + b);
        BigDecimal result = ba.multiply(bb);
        result = result.setScale(12, BigDecimal.ROUND_DOWN);
        return result;
    }

    /**
     * Float.toString supplies the operand text, so 0.1f enters as 0.1, not as the float's widened
     * binary value.
     */
    public static BigDecimal multiplyFloats(float a, float b) {
        BigDecimal ba = new BigDecimal("" + a);
        BigDecimal bb = new BigDecimal("" + b);
        BigDecimal result = ba.multiply(bb);
        result = result.setScale(12, BigDecimal.ROUND_DOWN);
        return result;
    }

    /**
     * Both strings must parse as BigDecimal or the constructor throws NumberFormatException. A
     * null argument becomes the text "null" through the concatenation and fails the same way.
     */
    public static BigDecimal multiplyDecimalStrings(String a, String b) {
        BigDecimal ba = new BigDecimal("" + a);
        BigDecimal bb = new BigDecimal("" + b);
        BigDecimal result = ba.multiply(bb);
        result = result.setScale(12, BigDecimal.ROUND_DOWN);
        return result;
    }

    /**
     * The caller picks the scale. A negative scale truncates to the left of the point, so 1234 × 1
     * at scale -2 gives 1.2E+3.
     */
    public static BigDecimal multiplyDecimalStringsScaled(String a, String b, int scale) {
        BigDecimal ba = new BigDecimal("" + a);
        BigDecimal bb = new BigDecimal("" + b);
        BigDecimal result = ba.multiply(bb);
        result = result.setScale(scale, BigDecimal.ROUND_DOWN);
        return result;
    }

    /**
     * new BigDecimal(float) widens to double and keeps the exact binary value, so 0.1f enters as
     * 0.100000001490116119384765625. The 12-place cut happens before floatValue, which then rounds
     * to the nearest float.
     */
    public static float multiplyFloatsDown(float a, float b) {
        BigDecimal ba = new BigDecimal(a);
        BigDecimal bb = new BigDecimal(b);
        BigDecimal result = ba.multiply(bb);
        result = result.setScale(12, BigDecimal.ROUND_DOWN);
        return result.floatValue();
    }

    public static float multiplyFloatsDownScaled(float a, float b, int scale) {
        BigDecimal ba = new BigDecimal(a);
        BigDecimal bb = new BigDecimal(b);
        BigDecimal result = ba.multiply(bb);
        result = result.setScale(scale, BigDecimal.ROUND_DOWN);
        return result.floatValue();
    }

    /**
     * Uses the same widening as multiplyFloatsDown, but the twelfth place is rounded half-up
     * instead of cut.
     */
    public static float multiplyFloatsHalfUp(float a, float b) {
        BigDecimal ba = new BigDecimal(a);
        BigDecimal bb = new BigDecimal(b);
        BigDecimal result = ba.multiply(bb);
        result = result.setScale(12, BigDecimal.ROUND_HALF_UP);
        return result.floatValue();
    }

    public static float multiplyFloatsHalfUpScaled(float a, float b, int scale) {
        BigDecimal ba = new BigDecimal(a);
        BigDecimal bb = new BigDecimal(b);
        BigDecimal result = ba.multiply(bb);
        result = result.setScale(scale, BigDecimal.ROUND_HALF_UP);
        return result.floatValue();
    }

    /**
     * Example: 0.3 - 0.1 uses the texts "0.3" and "0.1" and gives exactly 0.2, instead of the
     * 0.19999999999999998 that plain double subtraction produces.
     */
    public static double subtractDoubles(double a, double b) {
        BigDecimal ba = new BigDecimal("" + a);
        BigDecimal bb = new BigDecimal("" + b);
        BigDecimal result = ba.subtract(bb);
        result = result.setScale(12, BigDecimal.ROUND_DOWN);
        return result.doubleValue();
    }

    public static float subtractFloats(float a, float b) {
        BigDecimal ba = new BigDecimal("" + a);
        BigDecimal bb = new BigDecimal("" + b);
        BigDecimal result = ba.subtract(bb);
        result = result.setScale(12, BigDecimal.ROUND_DOWN);
        return result.floatValue();
    }

    /**
     * As in addLongs and multiplyLongs, a difference outside the long range returns the low 64
     * bits from longValue.
     */
    public static long subtractLongs(long a, long b) {
        BigDecimal ba = new BigDecimal("" + a);
        BigDecimal bb = new BigDecimal("" + b);
        BigDecimal result = ba.subtract(bb);
        result = result.setScale(0, BigDecimal.ROUND_DOWN);
        return result.longValue();
    }

    public static BigDecimal subtractDecimalStringsScaled(String a, String b, int scale) {
        BigDecimal ba = new BigDecimal("" + a);
        BigDecimal bb = new BigDecimal("" + b);
        BigDecimal result = ba.subtract(bb);
        result = result.setScale(scale, BigDecimal.ROUND_DOWN);
        return result;
    }

    /**
     * Example: 0.1 + 0.2 is computed as exactly 0.3, so the result is 0.3 rather than
     * 0.30000000000000004.
     */
    public static double addDoubles(double a, double b) {
        BigDecimal ba = new BigDecimal("" + a);
        BigDecimal bb = new BigDecimal("" + b);
        BigDecimal result = ba.add(bb);

        result = result.setScale(12, BigDecimal.ROUND_DOWN);
        return result.doubleValue();
    }

    public static double addDoublesScaled(double a, double b, int scale) {
        BigDecimal ba = new BigDecimal("" + a);
        BigDecimal bb = new BigDecimal("" + b);
        BigDecimal result = ba.add(bb);

        result = result.setScale(scale, BigDecimal.ROUND_DOWN);
        return result.doubleValue();
    }

    public static float addFloats(float a, float b) {
        BigDecimal ba = new BigDecimal("" + a);
        BigDecimal bb = new BigDecimal("" + b);
        BigDecimal result = ba.add(bb);

        result = result.setScale(12, BigDecimal.ROUND_DOWN);
        return result.floatValue();
    }

    public static long addLongs(long a, long b) {
        BigDecimal ba = new BigDecimal("" + a);
        BigDecimal bb = new BigDecimal("" + b);
        BigDecimal result = ba.add(bb);

        result = result.setScale(0, BigDecimal.ROUND_DOWN);
        return result.longValue();
    }

    /**
     * BigDecimal.valueOf(double) also goes through Double.toString, so it matches the text path of
     * the other methods. A zero divisor throws ArithmeticException. Example: 1 / 3 gives
     * 0.333333333333 at 12 places.
     */
    public static double divideDoubles(double a, double b) {
        BigDecimal ba = BigDecimal.valueOf(a);
        BigDecimal bb = BigDecimal.valueOf(b);
        BigDecimal result = ba.divide(bb, 12, BigDecimal.ROUND_DOWN);
        return result.doubleValue();
    }

    public static double divideDoublesScaled(double a, double b, int scale) {
        BigDecimal ba = new BigDecimal("" + a);
        BigDecimal bb = new BigDecimal("" + b);
        BigDecimal result = ba.divide(bb, scale, RoundingMode.DOWN);
        return result.doubleValue();
    }

    /**
     * There is no float overload of valueOf, so each float is widened to double first and 0.1f
     * enters as 0.10000000149011612. divideFloatsScaled differs here, because it uses the float's
     * own text.
     */
    public static float divideFloats(float a, float b) {
        BigDecimal ba = BigDecimal.valueOf(a);
        BigDecimal bb = BigDecimal.valueOf(b);
        BigDecimal result = ba.divide(bb, 12, BigDecimal.ROUND_DOWN);
        return result.floatValue();
    }

    public static float divideFloatsScaled(float a, float b, int scale) {
        BigDecimal ba = new BigDecimal("" + a);
        BigDecimal bb = new BigDecimal("" + b);
        BigDecimal result = ba.divide(bb, scale, RoundingMode.DOWN);
        return result.floatValue();
    }

    /**
     * With RoundingMode.UNNECESSARY, a quotient that needs more than scale places throws
     * ArithmeticException.
     */
    public static float divideFloatsWithMode(float a, float b, int scale, RoundingMode mode) {
        BigDecimal ba = new BigDecimal("" + a);
        BigDecimal bb = new BigDecimal("" + b);
        BigDecimal result = ba.divide(bb, scale, mode);
        return result.floatValue();
    }

    /**
     * int operands convert exactly, so 7 / 2 gives 3.500000000000 and then 3.5f.
     */
    public static float divideInts(int a, int b) {
        BigDecimal ba = new BigDecimal(a);
        BigDecimal bb = new BigDecimal(b);
        BigDecimal result = ba.divide(bb, 12, BigDecimal.ROUND_DOWN);
        return result.floatValue();
    }

    public static float divideIntsScaled(int a, int b, int scale) {
        BigDecimal ba = new BigDecimal(a);
        BigDecimal bb = new BigDecimal(b);
        BigDecimal result = ba.divide(bb, scale, BigDecimal.ROUND_DOWN);
        return result.floatValue();
    }

    /**
     * a is parsed as given, while b goes through Double.toString. So 1e20 arrives as the text
     * 1.0E20, which BigDecimal also accepts.
     */
    public static BigDecimal divideDecimalStringByDouble(String a, double b) {
        BigDecimal ba = new BigDecimal(a);
        BigDecimal bb = new BigDecimal("" + b);
        BigDecimal result = ba.divide(bb, 12, BigDecimal.ROUND_DOWN);
        return result;
    }

    public static BigDecimal divideDecimalStrings(String a, String b) {
        BigDecimal ba = new BigDecimal(a);
        BigDecimal bb = new BigDecimal(b);
        BigDecimal result = ba.divide(bb, 12, BigDecimal.ROUND_DOWN);
        return result;
    }

    public static BigDecimal divideDecimalStringsScaled(String a, String b, int scale) {
        BigDecimal ba = new BigDecimal(a);
        BigDecimal bb = new BigDecimal(b);
        BigDecimal result = ba.divide(bb, scale, BigDecimal.ROUND_DOWN);
        return result;
    }

    public static double divideDoublesHalfUp(double a, double b) {
        BigDecimal ba = BigDecimal.valueOf(a);
        BigDecimal bb = BigDecimal.valueOf(b);
        BigDecimal result = ba.divide(bb, 12, BigDecimal.ROUND_HALF_UP);
        return result.doubleValue();
    }

    public static float divideFloatsHalfUp(float a, float b) {
        BigDecimal ba = BigDecimal.valueOf(a);
        BigDecimal bb = BigDecimal.valueOf(b);
        BigDecimal result = ba.divide(bb, 12, BigDecimal.ROUND_HALF_UP);
        return result.floatValue();
    }

    public static BigDecimal parseDecimal(String a) {
        return parseDecimalOrDefault(a, 0D);
    }

    /**
     * Null, the empty string, "-" and "--" map straight to the default. With 0D that is BigDecimal
     * 0.0 with scale 1, built from the text "0.0".
     */
    public static BigDecimal parseDecimalOrDefault(String a, double defaultValue) {
        if (a == null || a.equals("") || a.equals("-") || a.equals("--")) {
            //数据值为空,使用默认值
            return new BigDecimal(defaultValue + "");
        } else {
            try {
                // Double.parseDouble only acts as a gate. Text it accepts but BigDecimal refuses,
                // such as "NaN", " 1" or "1f", still throws inside the try and falls back to the
                // default.
                Double.parseDouble(a);
                return new BigDecimal(a);
            } catch (NumberFormatException e) {
                ExceptionLogger.printStackTrace(e);
                return new BigDecimal(defaultValue + "");
            }
        }
    }

    /**
     * toPlainString never uses exponent notation, so "1E+3" at scale 2 prints as "1000.00" and
     * "2.789" at scale 1 as "2.7".
     */
    public static String formatPlainString(String number, int scale) {
        BigDecimal a = new BigDecimal(number);
        a = a.setScale(scale, RoundingMode.DOWN);
        return a.toPlainString();
    }

    /**
     * Applies the same truncation and plain printing as formatPlainString, for a BigDecimal
     * already in hand.
     */
    public static String formatPlainDecimal(BigDecimal number, int scale) {
        number = number.setScale(scale, RoundingMode.DOWN);
        return number.toPlainString();
    }

    public static int countDecimalPlaces(String a) {
        BigDecimal ba = new BigDecimal(a);
        return countDecimalPlacesOf(ba);
    }

    /**
     * Counts the characters after the point in the plain text, so trailing zeros count: "12.340"
     * gives 3 and "1E+3" gives 0. The plain text never starts with the point, so an index above
     * zero is enough to find one.
     */
    public static int countDecimalPlacesOf(BigDecimal number) {
        String plain = number.toPlainString();
        int decimalSeparatorIndex = plain.indexOf(".");
        if (decimalSeparatorIndex > 0) {
            return plain.length() - 1 - decimalSeparatorIndex;
        } else {
            return 0;
        }
    }

    public static BigDecimal setScaleDown(BigDecimal number, int decimalDigits) {
        return number.setScale(decimalDigits, RoundingMode.DOWN);
    }

    /**
     * valueOf uses the shortest text of the double, so 1.999 at 2 digits becomes 1.99.
     */
    public static double truncateDouble(double value, int decimalDigits) {
        BigDecimal ba = BigDecimal.valueOf(value);
        BigDecimal result = setScaleDown(ba, decimalDigits);
        return result.doubleValue();
    }

    /**
     * Uses the float's own text, so 2.567f at 2 digits becomes 2.56 before floatValue.
     */
    public static float truncateFloat(float value, int decimalDigits) {
        BigDecimal ba = new BigDecimal("" + value);
        BigDecimal result = setScaleDown(ba, decimalDigits);
        return result.floatValue();
    }

    /**
     * Runs the same text-based multiply as multiplyDoubles with a scale the caller chooses, and
     * returns a double.
     */
    public static double multiplyDoublesScaled(double a, double b, int scale) {
        BigDecimal ba = new BigDecimal("" + a);
        BigDecimal bb = new BigDecimal("" + b);
        BigDecimal result = ba.multiply(bb);
        result = result.setScale(scale, BigDecimal.ROUND_DOWN);
        return result.doubleValue();
    }
}
