/*
 * Decimal arithmetic helpers: each operand is moved into BigDecimal, then added, subtracted,
 * multiplied or divided, and the result is fixed to a number of places before being narrowed back
 * to a primitive or returned as a BigDecimal. The number of places is 12 in most unscaled methods,
 * 0 for longs, or a scale the caller gives. Most methods cut toward zero with RoundingMode.DOWN;
 * the HalfUp methods and divideFloatsWithMode round otherwise. Operands enter by string
 * concatenation, BigDecimal.valueOf or the BigDecimal constructor on a primitive, and the route
 * decides which digits an operand carries. Nothing is kept between calls.
 */
package app.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MathUtils {
    /**
     * The exact product can pass the long range; longValue then keeps only the low 64 bits, so the
     * result wraps instead of failing. setScale(0) changes nothing here because both factors are
     * integers.
     */
    public static long multiplyLongs(long p1, long p2){
        BigDecimal bigPrice = new BigDecimal("" + p1);
        BigDecimal bigAmount = new BigDecimal("" + p2);
        BigDecimal bigTrade = bigPrice.multiply(bigAmount).setScale(0, RoundingMode.DOWN);
        return bigTrade.longValue();
    }

    public static BigDecimal multiplyDoublesToDecimal(double p1, double p2){
        // "" + p1 goes through Double.toString, so 0.1 enters as the decimal 0.1 rather than its
        // binary approximation. NaN or infinite inputs become text that BigDecimal rejects with
        // NumberFormatException.
        BigDecimal bigPrice = new BigDecimal("" + p1);
        BigDecimal bigAmount = new BigDecimal("" + p2);
        // DOWN cuts toward zero at the twelfth place, so 1.0000000000005 × 1 becomes
        // 1.000000000000.
        BigDecimal bigTrade = bigPrice.multiply(bigAmount).setScale(12, RoundingMode.DOWN);
        return bigTrade;
    }

    public static BigDecimal multiplyFloatsToDecimal(float p1, float p2){
        // Float.toString gives the short decimal, so 0.1f enters as 0.1.
        BigDecimal bigPrice = new BigDecimal("" + p1);
        BigDecimal bigAmount = new BigDecimal("" + p2);
        BigDecimal bigTrade = bigPrice.multiply(bigAmount).setScale(12, RoundingMode.DOWN);
        return bigTrade;
    }

    public static BigDecimal multiplyStrings(String p1, String p2){
        // A null String is concatenated to "null", which BigDecimal rejects. Other text must
        // already be a valid BigDecimal literal such as "1.5" or "2E3".
        BigDecimal bigPrice = new BigDecimal("" + p1);
        BigDecimal bigAmount = new BigDecimal("" + p2);
        BigDecimal bigTrade = bigPrice.multiply(bigAmount).setScale(12, RoundingMode.DOWN);
        return bigTrade;
    }

    public static BigDecimal multiplyStringsScaled(String p1, String p2, int scale){
        BigDecimal bigPrice = new BigDecimal("" + p1);
        BigDecimal bigAmount = new BigDecimal("" + p2);
        // A negative scale is accepted and zeroes integer digits: "1234" × "1" at scale -2 gives
        // 1.2E+3.
        BigDecimal bigTrade = bigPrice.multiply(bigAmount).setScale(scale, RoundingMode.DOWN);
        return bigTrade;
    }

    public static float multiplyFloats(float p1, float p2){
        // The constructor takes the float widened to double and keeps its exact binary value, so
        // 0.1f enters as 0.100000001490116119384765625, unlike the string route of
        // multiplyFloatsToDecimal.
        BigDecimal bigPrice = new BigDecimal(p1);
        BigDecimal bigAmount = new BigDecimal(p2);
        // After truncation the result is narrowed back to float, which keeps only about 7
        // significant digits.
        BigDecimal bigTrade = bigPrice.multiply(bigAmount).setScale(12, RoundingMode.DOWN);
        return bigTrade.floatValue();
    }

    public static float multiplyFloatsScaled(float p1, float p2, int scale){
        BigDecimal bigPrice = new BigDecimal(p1);
        BigDecimal bigAmount = new BigDecimal(p2);
        BigDecimal bigTrade = bigPrice.multiply(bigAmount).setScale(scale, RoundingMode.DOWN);
        return bigTrade.floatValue();
    }

    public static float multiplyFloatsHalfUp(float p1, float p2){
        BigDecimal bigPrice = new BigDecimal(p1);
        BigDecimal bigAmount = new BigDecimal(p2);
        // HALF_UP rounds a dropped digit of 5 or more away from zero before the float conversion.
        BigDecimal bigTrade = bigPrice.multiply(bigAmount).setScale(12, RoundingMode.HALF_UP);
        return bigTrade.floatValue();
    }

    public static float multiplyFloatsScaledHalfUp(float p1, float p2, int scale){
        BigDecimal bigPrice = new BigDecimal(p1);
        BigDecimal bigAmount = new BigDecimal(p2);
        BigDecimal bigTrade = bigPrice.multiply(bigAmount).setScale(scale, RoundingMode.HALF_UP);
        return bigTrade.floatValue();
    }

    public static double subtractDoubles(double p1, double p2) {
        BigDecimal bigP1 = new BigDecimal("" + p1);
        BigDecimal bigP2 = new BigDecimal("" + p2);
        // Subtracting in decimal gives 0.3 - 0.1 exactly 0.2, where plain double arithmetic gives
        // 0.19999999999999998.
        BigDecimal bigSub = bigP1.subtract(bigP2).setScale(12, RoundingMode.DOWN);
        return bigSub.doubleValue();
    }


    public static float subtractFloats(float p1, float p2) {
        BigDecimal bigP1 = new BigDecimal("" + p1);
        BigDecimal bigP2 = new BigDecimal("" + p2);
        BigDecimal bigSub = bigP1.subtract(bigP2).setScale(12, RoundingMode.DOWN);
        return bigSub.floatValue();
    }

    public static long subtractLongs(long p1, long p2){
        BigDecimal bigP1 = new BigDecimal("" + p1);
        BigDecimal bigP2 = new BigDecimal("" + p2);
        // As in addLongs and multiplyLongs, an out-of-range result wraps when narrowed by
        // longValue.
        BigDecimal bigSub = bigP1.subtract(bigP2).setScale(0, RoundingMode.DOWN);
        return bigSub.longValue();
    }

    public static BigDecimal subtractStringsScaled(String p1, String p2, int scale){
        BigDecimal bigP1 = new BigDecimal("" + p1);
        BigDecimal bigP2 = new BigDecimal("" + p2);
        BigDecimal bigSub = bigP1.subtract(bigP2).setScale(scale, RoundingMode.DOWN);
        return bigSub;
    }

    public static double addDoubles(double p1, double p2) {
        BigDecimal bigP1 = new BigDecimal("" + p1);
        BigDecimal bigP2 = new BigDecimal("" + p2);
        BigDecimal bigSub = bigP1.add(bigP2).setScale(12, RoundingMode.DOWN);
        return bigSub.doubleValue();
    }

    public static double addDoublesScaled(double p1, double p2, int scale) {
        BigDecimal bigP1 = new BigDecimal("" + p1);
        BigDecimal bigP2 = new BigDecimal("" + p2);
        // The sum is cut at scale places before conversion: 1.239 + 0.001 at scale 2 gives 1.24,
        // while 1.239 + 0 gives 1.23.
        BigDecimal bigSub = bigP1.add(bigP2).setScale(scale, RoundingMode.DOWN);
        return bigSub.doubleValue();
    }

    public static float addFloats(float p1, float p2) {
        BigDecimal bigP1 = new BigDecimal("" + p1);
        BigDecimal bigP2 = new BigDecimal("" + p2);
        BigDecimal bigSub = bigP1.add(bigP2).setScale(12, RoundingMode.DOWN);
        return bigSub.floatValue();
    }

    public static long addLongs(long p1, long p2){
        BigDecimal bigP1 = new BigDecimal("" + p1);
        BigDecimal bigP2 = new BigDecimal("" + p2);
        BigDecimal bigSub = bigP1.add(bigP2).setScale(0, RoundingMode.DOWN);
        return bigSub.longValue();
    }

    public static double divideDoubles(double p1, double p2) {
        // BigDecimal.valueOf(double) also goes through Double.toString, so operands match the
        // string route of divideDoublesScaled.
        BigDecimal bigP1 = BigDecimal.valueOf(p1);
        BigDecimal bigP2 = BigDecimal.valueOf(p2);
        // The quotient is built directly at 12 truncated places, so 1 / 3 gives 0.333333333333. A
        // zero divisor throws ArithmeticException.
        BigDecimal bigdiv = bigP1.divide(bigP2, 12, RoundingMode.DOWN);
        return bigdiv.doubleValue();
    }

    public static double divideDoublesScaled(double p1, double p2, int scale) {
        BigDecimal bigP1 = new BigDecimal("" + p1);
        BigDecimal bigP2 = new BigDecimal("" + p2);
        BigDecimal bigdiv = bigP1.divide(bigP2, scale, RoundingMode.DOWN);
        return bigdiv.doubleValue();
    }

    public static float divideFloats(float p1, float p2){
        // valueOf has no float overload, so the float is widened first and 0.1f enters as
        // 0.10000000149011612, unlike the Float.toString route of divideFloatsScaled.
        BigDecimal bigP1 = BigDecimal.valueOf(p1);
        BigDecimal bigP2 = BigDecimal.valueOf(p2);
        BigDecimal bigdiv = bigP1.divide(bigP2, 12, RoundingMode.DOWN);
        return bigdiv.floatValue();
    }

    public static float divideFloatsScaled(float p1, float p2, int scale) {
        BigDecimal bigP1 = new BigDecimal("" + p1);
        BigDecimal bigP2 = new BigDecimal("" + p2);
        BigDecimal bigdiv = bigP1.divide(bigP2, scale, RoundingMode.DOWN);
        return bigdiv.floatValue();
    }

    public static float divideFloatsWithMode(float p1, float p2, int scale, RoundingMode rounding) {
        BigDecimal bigP1 = new BigDecimal("" + p1);
        BigDecimal bigP2 = new BigDecimal("" + p2);
        // The caller chooses the rounding; RoundingMode.UNNECESSARY throws ArithmeticException
        // whenever the quotient does not fit the scale exactly.
        BigDecimal bigdiv = bigP1.divide(bigP2, scale, rounding);
        return bigdiv.floatValue();
    }

    public static float divideInts(int p1, int p2){
        // The int constructor is exact, so 7 / 2 gives 3.500000000000 before narrowing to 3.5f.
        BigDecimal bigP1 = new BigDecimal(p1);
        BigDecimal bigP2 = new BigDecimal(p2);
        BigDecimal bigdiv = bigP1.divide(bigP2, 12, RoundingMode.DOWN);
        return bigdiv.floatValue();
    }

    public static float divideIntsScaled(int p1, int p2, int scale){
        BigDecimal bigP1 = new BigDecimal(p1);
        BigDecimal bigP2 = new BigDecimal(p2);
        BigDecimal bigdiv = bigP1.divide(bigP2, scale, RoundingMode.DOWN);
        return bigdiv.floatValue();
    }

    public static BigDecimal divideStringByDouble(String p1, double p2) {
        // p1 must be a valid BigDecimal literal; a null String throws here rather than becoming
        // "null" as in the concatenating methods.
        BigDecimal bigP1 = new BigDecimal(p1);
        BigDecimal bigP2 = new BigDecimal("" + p2);
        return bigP1.divide(bigP2, 12, RoundingMode.DOWN);
    }

    public static BigDecimal divideStrings(String p1, String p2) {
        BigDecimal bigP1 = new BigDecimal(p1);
        BigDecimal bigP2 = new BigDecimal(p2);
        return bigP1.divide(bigP2, 12, RoundingMode.DOWN);
    }

    public static BigDecimal divideStringsScaled(String p1, String p2, int scale) {
        BigDecimal bigP1 = new BigDecimal(p1);
        BigDecimal bigP2 = new BigDecimal(p2);
        return bigP1.divide(bigP2, scale, RoundingMode.DOWN);
    }

    public static double divideDoublesHalfUp(double p1, double p2) {
        BigDecimal bigP1 = BigDecimal.valueOf(p1);
        BigDecimal bigP2 = BigDecimal.valueOf(p2);
        BigDecimal bigdiv = bigP1.divide(bigP2, 12, RoundingMode.HALF_UP);
        return bigdiv.doubleValue();
    }

    public static float divideFloatsHalfUp(float p1, float p2) {
        BigDecimal bigP1 = BigDecimal.valueOf(p1);
        BigDecimal bigP2 = BigDecimal.valueOf(p2);
        BigDecimal bigdiv = bigP1.divide(bigP2, 12, RoundingMode.HALF_UP);
        return bigdiv.floatValue();
    }

    public static BigDecimal parseDecimal(String str){
        // Blank or placeholder text yields a default built from "0.0", so the zero has scale 1.
        return parseDecimalOrDefault(str, 0);
    }

    public static BigDecimal parseDecimalOrDefault(String str, double defaultValue){
        // Null, empty, "-" and "--" count as no value and return the default without logging;
        // StringUtils.isValidValue rejects the same four cases.
        if (str == null || str.equals("") || str.equals("-") || str.equals("--")) {
            return new BigDecimal("" + defaultValue);
        }

        BigDecimal bigDecimal = null;
        try {
            // Double.parseDouble is a first gate. Text it accepts but BigDecimal rejects, such as
            // "NaN", " 1" or "1f", still throws NumberFormatException from the constructor and
            // lands in the same catch, which logs and falls back to the default.
            Double.parseDouble(str);
            bigDecimal = new BigDecimal(str);
        } catch (NumberFormatException e) {
            LogUtils.logException(e);
            bigDecimal = new BigDecimal("" + defaultValue);
        } finally {
            return bigDecimal;
        }
    }

    public static String truncateString(String number, int scale) {
        // toPlainString avoids exponent notation, so "1E-7" at scale 8 gives "0.00000010".
        return new BigDecimal(number).setScale(scale, RoundingMode.DOWN).toPlainString();
    }

    public static String truncateToPlainString(BigDecimal decimal, int scale) {
        return decimal.setScale(scale, RoundingMode.DOWN).toPlainString();
    }

    public static int countDecimalPlacesOfString(String number) {
        return countDecimalPlaces(new BigDecimal(number));
    }

    public static int countDecimalPlaces(BigDecimal bigDecimal) {
        String strValue = bigDecimal.toPlainString();
        int index = strValue.indexOf(".");
        // toPlainString always puts a digit before any point, so index is never 0. "12.340" gives
        // 6 - 1 - 2 = 3, trailing zeros included, and a whole number gives 0.
        if (index > 0) {
            return strValue.length() - 1 - index;
        }
        return 0;
    }

    public static BigDecimal truncateDecimal(BigDecimal bigDecimal, int scale) {
        return bigDecimal.setScale(scale, RoundingMode.DOWN);
    }

    public static double truncateDouble(double number,  int scale) {
        // valueOf keeps the short decimal form, so 2.675 at scale 2 gives 2.67 (truncated, not
        // rounded) and -1.59 at scale 1 gives -1.5.
        BigDecimal bigDecimal = truncateDecimal(BigDecimal.valueOf(number), scale);
        return bigDecimal.doubleValue();
    }

    public static float truncateFloat(float number,  int scale) {
        BigDecimal bigDecimal = truncateDecimal(new BigDecimal("" + number), scale);
        return bigDecimal.floatValue();
    }

    public static double multiplyDoublesScaled(double p1, double p2, int scale) {
        BigDecimal bigP1 = new BigDecimal("" + p1);
        BigDecimal bigP2 = new BigDecimal("" + p2);
        // Uses the same string route as multiplyDoublesToDecimal, but cuts at the caller's scale
        // and narrows to double: 1.5 × 1.5 at scale 1 gives 2.2.
        BigDecimal bigSub = bigP1.multiply(bigP2).setScale(scale, RoundingMode.DOWN);
        return bigSub.doubleValue();
    }

}
