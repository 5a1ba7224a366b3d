/*
 * Static helpers for lenient number parsing, BigDecimal-based division and multiplication,
 * format-pattern building and two string checks. The parse methods share one rule: null, empty or
 * malformed text yields a caller-given default, or zero, instead of throwing. countDecimalPlaces
 * feeds buildDecimalPattern and buildZeroPattern, and parseRadix10Long delegates to
 * parseLongRadix.
 */
package app.util.number;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.regex.Pattern;

public class NumberUtils {

    public static boolean isIpAddress(String ipAddress) {
        return !TextUtils.isEmpty(ipAddress)
                && ipAddress.matches("^(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|[1-9])"
                + "\\.(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)"
                + "\\.(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)"
                + "\\.(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)$");
    }

    public static double divide2(double dividend, double divisor) {
        // A zero divisor returns the dividend unchanged. Otherwise the quotient is cut, not
        // rounded, to 12 decimals, so 2 / 3 gives 0.666666666666.
        return divisor == 0.0 ? dividend : BigDecimal.valueOf(dividend).divide(BigDecimal.valueOf(divisor), 12, BigDecimal.ROUND_DOWN).doubleValue();
    }

    public static double parseDoubleOrZero(String s) {
        return parseDoubleOrDefault(s, 0.0);
    }

    public static double parseDoubleOrDefault(String s, double defaultValue) {
        if (s != null && !s.equals("")) {
            try {
                return Double.parseDouble(s);
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        } else {
            return defaultValue;
        }
    }

    public static float parseFloatOrZero(String s) {
        return parseFloatOrDefault(s, 0.0F);
    }

    public static float parseFloatOrDefault(String s, float defaultValue) {
        if (s != null && !s.equals("")) {
            try {
                return Float.parseFloat(s);
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        } else {
            return defaultValue;
        }
    }

    public static int parseIntOrZero(String s) {
        return parseIntOrDefault(s, 0);
    }

    public static int parseIntOrDefault(String s, int defaultValue) {
        if (s != null && !s.equals("")) {
            try {
                // Parsing through Double accepts "3.9" (truncated to 3) and "1e3" (1000);
                // out-of-range values clamp to the int bounds under Java's narrowing rules.
                return Double.valueOf(s).intValue();
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        } else {
            return defaultValue;
        }
    }

    public static long parseLongOrZero(String s) {
        return parseLongOrDefault(s, 0L);
    }

    public static long parseLongOrDefault(String s, long defaultValue) {
        if (s != null && !s.equals("")) {
            try {
                // As with ints, the text goes through Double, so fractions are truncated toward
                // zero and large longs keep only double precision.
                return Double.valueOf(s).longValue();
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        } else {
            return defaultValue;
        }
    }

    public static int countDecimalPlaces(double value) {
        // Whole values return 0 at once. Otherwise the digits after the point in String.valueOf
        // are counted, for example 2.25 → "2.25" → 4 − 1 − 1 = 2.
        if (value == Math.rint(value)) {
            return 0;
        } else {
            String text = String.valueOf(value);
            return text.contains(".") ? Math.max(text.length() - text.indexOf(".") - 1, 0) : 0;
        }
    }

    public static String buildDecimalPattern(double value) {
        int places = countDecimalPlaces(value);
        // For 2.25 this yields "#.##", whose optional digits drop trailing zeros; whole numbers
        // give "#".
        if (places != 0) {
            StringBuilder builder = new StringBuilder();
            builder.append("#.");

            for (int i = 0; i < places; ++i) {
                builder.append("#");
            }

            return builder.toString();
        } else {
            return "#";
        }
    }

    public static DecimalFormat createPercentFormat(String pattern) {
        // A percent instance is cast to DecimalFormat and then given its layout by applyPattern.
        // Only the decimal separator is forced to '.'; the other symbols come from the default
        // locale.
        DecimalFormat format = (DecimalFormat) NumberFormat.getPercentInstance();
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator('.');
        format.setDecimalFormatSymbols(symbols);
        format.applyPattern(pattern);
        return format;
    }

    public static String buildZeroPattern(double value) {
        int places = countDecimalPlaces(value);
        // Uses the same digit count as buildDecimalPattern but with 0s, which always print: 2.25
        // gives "0.00" and whole numbers give "0".
        if (places != 0) {
            StringBuilder builder = new StringBuilder();
            builder.append("0.");

            for (int i = 0; i < places; ++i) {
                builder.append("0");
            }

            return builder.toString();
        } else {
            return "0";
        }
    }

    public static boolean containsChinese(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // Matches any character in U+4E00–U+9FA5, and the pattern is compiled anew on each call.
        return Pattern.compile("[\u4e00-\u9fa5]").matcher(str).find();
    }

    public static double multiplyExact(double left, double right) {
        // Building each BigDecimal from the double's decimal string keeps 0.1 as exactly 0.1, so
        // 0.1 × 3 gives 0.3 rather than the binary-float result; the product is then cut to 12
        // decimals.
        BigDecimal leftDecimal = new BigDecimal("" + left);
        BigDecimal rightDecimal = new BigDecimal("" + right);
        return leftDecimal.multiply(rightDecimal).setScale(12, BigDecimal.ROUND_DOWN).doubleValue();
    }

    public static long parseRadix10Long(String numStr) {
        return parseLongRadix(numStr, 10);
    }

    // Yields 0 for null, empty, negative or unparsable input and for values wider than 32 bits.
    public static long parseLongRadix(String s, int radix) {
        if (s == null) {
            return 0L;
        } else {
            int len = s.length();
            if (len <= 0) {
                return 0L;
            } else if (s.charAt(0) == '-') {
                return 0L;
            } else {
                // Strings too short to overflow an int (at most 5 characters in any radix, or at
                // most 9 digits in base 10) take the Integer.parseInt path, and longer ones use
                // Long.parseLong.
                if (len > 5 && (radix != 10 || len > 9)) {
                    try {
                        long res = Long.parseLong(s, radix);
                        // The mask keeps only the bits above the low 32: "4294967295" passes as
                        // 0xFFFFFFFF, while "4294967296" sets bit 32 and returns 0.
                        if ((~4294967295L & res) != 0L) {
                            return 0L;
                        } else {
                            return res;
                        }
                    } catch (NumberFormatException e) {
                        return 0L;
                    }
                } else {
                    try {
                        // Stray characters or a radix that Integer.parseInt rejects throw
                        // NumberFormatException, which ends in 0.
                        return Integer.parseInt(s, radix);
                    } catch (NumberFormatException e) {
                        return 0L;
                    }
                }
            }
        }
    }
}
