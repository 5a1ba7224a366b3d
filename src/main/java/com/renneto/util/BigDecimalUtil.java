/*
 * Static wrappers that run float, double, long, int and String arithmetic through BigDecimal and
 * return either the BigDecimal or a converted primitive. Operands are built in three ways. The
 * v+"" form takes the value's shortest decimal text. BigDecimal.valueOf widens a float to double
 * first. new BigDecimal(float), used by the multiplyFloat family, keeps the exact binary value.
 * The same float can therefore enter as different decimals. formatBigDecimal and
 * getNumberDecimalDigits parse strings and inspect their text.
 */
package com.renneto.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Decimal arithmetic that truncates toward zero (DOWN) unless the name says HalfUp. Where no scale
 * is given it uses scale 12, or scale 0 for the long overloads. Division by zero throws
 * ArithmeticException.
 */
public class BigDecimalUtil {

    /**
     * For example, 1/3 becomes 0.333333333333 at scale 12, and then doubleValue converts it.
     */
    public static double divide(double v1, double v2){ //div没有定义最后一个参数，在除不尽的时候就会报错
        return BigDecimal.valueOf(v1)
                .divide(BigDecimal.valueOf(v2), 12, BigDecimal.ROUND_DOWN)
                .doubleValue();
    }

    /**
     * BigDecimal.valueOf has no float overload, so v1 and v2 are widened to double: 0.1f enters as
     * 0.10000000149011612, not as 0.1 as it does in the v+"" overloads.
     */
    public static float divide(float v1, float v2){ //div没有定义最后一个参数，在除不尽的时候就会报错
        return BigDecimal.valueOf(v1)
                .divide(BigDecimal.valueOf(v2), 12, BigDecimal.ROUND_DOWN)
                .floatValue();
    }

    /**
     * HALF_UP example: 2/3 gives 0.666666666667 here, against 0.666666666666 with the DOWN
     * version.
     */
    public static double divideHalfUp(double v1, double v2){ //div没有定义最后一个参数，在除不尽的时候就会报错
        return BigDecimal.valueOf(v1)
                .divide(BigDecimal.valueOf(v2), 12, BigDecimal.ROUND_HALF_UP)
                .doubleValue();
    }

    public static float divideHalfUp(float v1, float v2){ //div没有定义最后一个参数，在除不尽的时候就会报错
        return BigDecimal.valueOf(v1)
                .divide(BigDecimal.valueOf(v2), 12, BigDecimal.ROUND_HALF_UP)
                .floatValue();
    }

    /**
     * DOWN truncates toward zero: divide(10.0, 3.0, 2) gives 3.33 and divide(-10.0, 3.0, 2) gives
     * -3.33.
     */
    public static double divide(double v1, double v2, int scale){
        return new BigDecimal(v1+"").divide(new BigDecimal(v2+""), scale, RoundingMode.DOWN).doubleValue();
    }

    /**
     * The int constructor is exact. The 12-digit quotient is then narrowed to float, which keeps
     * only about 7 significant digits.
     */
    public static float divide(int v1, int v2){ //div没有定义最后一个参数，在除不尽的时候就会报错
        return new BigDecimal(v1).divide(new BigDecimal(v2), 12, RoundingMode.DOWN).floatValue();
    }
    public static float divide(int v1, int v2, int scale){
        return new BigDecimal(v1).divide(new BigDecimal(v2), scale, RoundingMode.DOWN).floatValue();
    }

    public static float divide(float v1, float v2, int scale){
        return new BigDecimal(v1+"").divide(new BigDecimal(v2+""), scale, RoundingMode.DOWN).floatValue();
    }

    /**
     * The caller picks the rounding mode. With RoundingMode.UNNECESSARY, an ArithmeticException is
     * thrown whenever the quotient needs rounding at this scale.
     */
    public static float divide(float v1, float v2, int scale, RoundingMode roundingMode){
        return new BigDecimal(v1+"").divide(new BigDecimal(v2+""), scale, roundingMode).floatValue();
    }

    /**
     * Both strings must be valid BigDecimal text. Unlike formatBigDecimal, there is no default for
     * blank or malformed input, so it throws instead.
     */
    public static BigDecimal divide(String v1, String v2, int scale){
        return new BigDecimal(v1).divide(new BigDecimal(v2), scale, RoundingMode.DOWN);
    }

    public static BigDecimal divide(String v1, String v2){ //div没有定义最后一个参数，在除不尽的时候就会报错
        return new BigDecimal(v1).divide(new BigDecimal(v2), 12, RoundingMode.DOWN);
    }

    public static BigDecimal divide(String v1, double v2){ //div没有定义最后一个参数，在除不尽的时候就会报错
        return new BigDecimal(v1).divide(new BigDecimal(v2+""), 12, RoundingMode.DOWN);
    }

    /**
     * The subtraction is exact and only setScale truncates: "1.239" minus "0.2" at scale 2 gives
     * 1.03.
     */
    public static BigDecimal subtract(String v1, String v2, int scale){
        return new BigDecimal(v1+"").subtract(new BigDecimal(v2+"")).setScale(scale, RoundingMode.DOWN);
    }


    public static long subtract(long v1, long v2){
        return new BigDecimal(v1+"").subtract(new BigDecimal(v2+"")).setScale(0, RoundingMode.DOWN).longValue();
    }

    public static double subtract(double v1, double v2){
        return new BigDecimal(v1+"").subtract(new BigDecimal(v2+"")).setScale(12, RoundingMode.DOWN).doubleValue();
    }

    public static float subtract(float v1, float v2){
        return new BigDecimal(v1+"").subtract(new BigDecimal(v2+"")).setScale(12, RoundingMode.DOWN).floatValue();
    }

    /**
     * The product is exact before truncation: "1.239" times "2" at scale 2 is 2.478, which becomes
     * 2.47.
     */
    public static BigDecimal multiply(String v1, String v2, int scale){
        return new BigDecimal(v1+"").multiply(new BigDecimal(v2+"")).setScale(scale, RoundingMode.DOWN);
    }

    public static BigDecimal multiply(String v1, String v2){
        return new BigDecimal(v1+"").multiply(new BigDecimal(v2+"")).setScale(12, RoundingMode.DOWN);
    }

    public static BigDecimal multiply(float v1, float v2){
        return new BigDecimal(v1+"").multiply(new BigDecimal(v2+"")).setScale(12, RoundingMode.DOWN);
    }

    public static BigDecimal multiply(double v1, double v2){
        return new BigDecimal(v1+"").multiply(new BigDecimal(v2+"")).setScale(12, RoundingMode.DOWN);
    }

    /**
     * new BigDecimal(float) keeps the binary value. 0.7f is 0.699999988079071044921875, so 0.7f
     * times 10f at scale 2 gives 6.99, where the v+"" form would give 7.00.
     */
    public static float multiplyFloat(float v1, float v2, int scale){
        return new BigDecimal(v1).multiply(new BigDecimal(v2)).setScale(scale, RoundingMode.DOWN).floatValue();
    }

    public static float multiplyFloat(float v1, float v2){
        return new BigDecimal(v1).multiply(new BigDecimal(v2)).setScale(12, RoundingMode.DOWN).floatValue();
    }
    public static float multiplyFloatHalfUp(float v1, float v2){
        return new BigDecimal(v1).multiply(new BigDecimal(v2)).setScale(12, RoundingMode.HALF_UP).floatValue();
    }

    public static double multiply(double v1, double v2, int scale){
        return new BigDecimal(v1+"").multiply(new BigDecimal(v2+"")).setScale(scale, RoundingMode.DOWN).doubleValue();
    }
    /**
     * The mode matters at small scales: 0.7f times 10f at scale 2 gives 7.00 here but 6.99 with
     * multiplyFloat.
     */
    public static float multiplyFloatHalfUp(float v1, float v2, int scale){
        return new BigDecimal(v1).multiply(new BigDecimal(v2)).setScale(scale, RoundingMode.HALF_UP).floatValue();
    }

    public static long multiply(long v1, long v2){
        return new BigDecimal(v1+"").multiply(new BigDecimal(v2+"")).setScale(0, RoundingMode.DOWN).longValue();
    }

    /**
     * long inputs are whole numbers, so setScale(0) changes nothing. longValue keeps only the low
     * 64 bits of the exact result, so Long.MAX_VALUE plus 1 comes back as Long.MIN_VALUE. The long
     * subtract and multiply overloads behave the same way.
     */
    public static long add(long v1, long v2){
        return new BigDecimal(v1+"").add(new BigDecimal(v2+"")).setScale(0, RoundingMode.DOWN).longValue();
    }

    public static double add(double v1, double v2){
        return new BigDecimal(v1+"").add(new BigDecimal(v2+"")).setScale(12, RoundingMode.DOWN).doubleValue();
    }

    public static float add(float v1, float v2){
        return new BigDecimal(v1+"").add(new BigDecimal(v2+"")).setScale(12, RoundingMode.DOWN).floatValue();
    }

    public static double add(double v1, double v2, int scale){
        return new BigDecimal(v1+"").add(new BigDecimal(v2+"")).setScale(scale, RoundingMode.DOWN).doubleValue();
    }

    /**
     * Truncates rather than rounds: keepDecimal(2.999, 2) gives 2.99.
     */
    public static double keepDecimal(double v, int scale){
        return getValueWithScale(new BigDecimal(v+""), scale).doubleValue();
    }

    public static float keepDecimal(float v, int scale){
        return getValueWithScale(new BigDecimal(v+""), scale).floatValue();
    }


    public static String getNoScientificValueWithScale(BigDecimal bigDecimal, int scale){
        // toPlainString avoids exponent form. For example, 0.0000001 at scale 10 prints as
        // 0.0000001000, whereas toString would give 1.000E-7.
        bigDecimal = getValueWithScale(bigDecimal, scale);
        return bigDecimal.toPlainString();
    }


    public static String getNoScientificValueWithScale(String value, int scale){
        // Same as the BigDecimal overload, but it parses the text itself, so invalid text throws
        // NumberFormatException.
        return new BigDecimal(value).setScale(scale, RoundingMode.DOWN).toPlainString();
    }

    /**
     * 获取指定精度的java.math.BigDecimal值对象
     * @param bigDecimal BigDecimal对象实例
     * @param scale 指定精度
     * 截取小数位的精度，不使用四舍五入的计算方式，防止四舍五入的时候进一
     * decimal.setScale(2, RoundingMode.DOWN)
     * @return a java.math.BigDecimal value
     */
    public static BigDecimal getValueWithScale(BigDecimal bigDecimal, int scale){
        bigDecimal = bigDecimal.setScale(scale, RoundingMode.DOWN);
        return bigDecimal;
    }

    /**
     * 取数据格式小数位的的个数,获取的指定数字的小数位如果使用科学计数法，可能获取结果不精确
     * @param number 数字值
     * @return  数据格式小数位的个数
     */
    public static int getNumberDecimalDigits(String number){
        return getNumberDecimalDigits(new BigDecimal(number));
    }

    /**
     * 取数据格式小数位的的个数,获取的指定数字的小数位如果使用科学计数法，可能获取结果不精确
     * @param bigDecimalNumber 数字值
     * @return  数据格式小数位的个数
     */
    public static int getNumberDecimalDigits(BigDecimal bigDecimalNumber){
        // The value is rendered plain first so that exponent forms are counted correctly: 1.5E-3
        // becomes 0.0015, which gives 4.
        String number = bigDecimalNumber.toPlainString(); //保证不是科学计数法数
        int index = number.indexOf(".");
        // Trailing zeros count as decimal places, so 2.50 gives 2. Text with no dot, such as 100,
        // gives 0.
        if(index > 0){
            return number.length() - 1 -index; //最后一个字符是小数点的下一个索引值
        }
        return 0;
    }


    /**
     * 获取数字的Bigdecimal值对象，如果对象获取出错，返回默认参数defaultNumber对应的值对象
     * @param number 数字值
     * @param defaultNumber 默认值
     * @return java.math.BigDecimal value
     */
    public static BigDecimal formatBigDecimal(String number, double defaultNumber){
        BigDecimal bigDecimal;
        // Null, "", "-" and "--" count as missing and give the default without any parsing.
        if(number == null || number.equals("") || number.equals("-")|| number.equals("--")){
            bigDecimal = new BigDecimal(defaultNumber+"");
        }else{
            try {
                // Text that Double.parseDouble or the BigDecimal constructor rejects, such as
                // "abc" or "NaN", reaches the catch and also yields the default.
                Double.parseDouble(number); //判断字符串是否可以转成double数值
                bigDecimal = new BigDecimal(number);
            } catch (NumberFormatException e){
                ExceptionUtil.handleException(e);
                bigDecimal = new BigDecimal(defaultNumber+"");
            }
        }
        return bigDecimal;
    }

    /**
     * 获取数字的Bigdecimal值对象，如果对象获取出错，返回0的值对象
     * @param number 数字值
     * @return java.math.BigDecimal value
     */
    public static BigDecimal formatBigDecimal(String number){
        // The default comes from defaultNumber+"", so formatBigDecimal("--") returns 0.0 with
        // scale 1, not a scale-0 zero.
        return formatBigDecimal(number, 0);
    }
}
