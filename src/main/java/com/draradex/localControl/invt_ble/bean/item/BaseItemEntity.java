/*
 * Represents one device setting or reading backed by a list of registers. parsingValues or
 * setNewValue turn the registers' hex into display strings in viewValues, choosing a hook by
 * interaction code; the getHexFrom methods go the other way and turn user input, an option or a
 * time into hex. parserRule picks the width and signedness used in both directions, and ratio
 * scales the number. Subclasses override the parsing hooks for items with their own layout, and
 * language is static, so one setting switches the titles of every item.
 */
package com.draradex.localControl.invt_ble.bean.item;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.codec.HexUtils;
import app.util.number.NumberUtils;

public class BaseItemEntity implements Serializable {

    /**
     * Shown by getAllViewValues whenever no value has been parsed.
     */
    private static final String NO_VALUE = "--";
    /**
     * Static and public: "zh" in any case selects Chinese titles, and any other value, including
     * null, selects English.
     */
    public static String language;

    private int id;
    private int index;
    private int interaction;

    /**
     * A correct value of input.
     * <p>
     * If: <br/>
     * inputRanges = NULL <br/>
     * OR <br/>
     * inputRanges.size=0 <br/>
     * <p>
     * it means any value is accepted.
     */
    private List<InputRangeEntity> inputRanges;

    private boolean loading;
    /**
     * Option keys are compared with the decoded value when parsing single-choice items.
     */
    private List<OptionRangeEntity> optionRanges;
    /**
     * The accepted codes are 8, 16, 32, 64 and their negatives; any other code decodes to 0 and
     * encodes to an empty string.
     */
    private int parserRule;
    /**
     * Multiplied into decoded values and divided out of input values.
     */
    private double ratio;
    private List<RegisterEntity> registers;
    /**
     * Filled by the parsing hooks; getAllViewValues returns only its first entry.
     */
    private List<String> viewValues = new ArrayList<>();
    private String unit;

    private String itemTitle_en;
    private String itemTitle_zh;

    public static String getLanguage() {
        return language;
    }

    public static String getPattern(double ratio) {

        // A whole-number ratio such as 1.0 or 10.0 formats with no decimals; other ratios, such as
        // 0.1, get their pattern from NumberUtils.
        if (ratio == Math.rint(ratio))//整数
            return "0";

        return NumberUtils.buildDecimalPattern(ratio);
    }

    public static void setLanguage(String language) {
        BaseItemEntity.language = language;
    }

    /**
     * 是否已经完成了关于该项目对应的所有寄存器的值
     *
     * @return 完成为 true，否则 false
     */
    private boolean isCompleteRegister() {
        // Registers must be set, and a single register with a null or empty value is enough to
        // report the item as incomplete.
        for (RegisterEntity registerEntity : getRegisters()) {
            if (TextUtils.isEmpty(registerEntity.getValue())) return false;
        }
        return true;
    }

    protected String fillZero(int value) {
        // Pads single digits for time display: 7 gives "07", and 12 stays "12".
        if (value < 10)
            return "0" + value;
        else
            return String.valueOf(value);
    }

    protected String getAllRegisterValues() {
        StringBuilder sb = new StringBuilder();
        // Joins register values in list order into one hex string, so the first register becomes
        // the leading part of the number.
        for (RegisterEntity registerEntity : registers) {
            sb.append(registerEntity.getValue());
        }
        return sb.toString();
    }

    public String getAllViewValues() {
        // Only the first parsed string is returned; an unparsed or cleared list yields "--".
        if (viewValues == null || viewValues.size() == 0) return NO_VALUE;
        return getViewValues().get(0);
    }

    protected double getDecValue(String hexValue) {
        double decValue = 0;
        // Each rule maps to its own HexUtils decoder; a rule with no case leaves the value at 0.
        switch (getParserRule()) {
            case 64:
                decValue = HexUtils.hexToUnsignedLong(hexValue);
                break;
            case 32:
                decValue = HexUtils.hexToUnsignedInt(hexValue);
                break;

            case 16:
                decValue = HexUtils.hexToIntRaw(hexValue);
                break;

            case 8:
                decValue = HexUtils.hexToByteRaw(hexValue);
                break;
            case -8:
                decValue = HexUtils.hexToByte(hexValue);
                break;
            case -16:
                decValue = HexUtils.hexToShort(hexValue);
                break;
            case -32:
                decValue = HexUtils.hexToInt(hexValue);
                break;
            case -64:
                decValue = HexUtils.hexToLongRaw(hexValue);
                break;
        }
        // The ratio is applied after decoding: hex that decodes to 250 with a ratio of 0.1 gives
        // 25.0.
        return NumberUtils.multiplyExact(decValue, getRatio());
    }

    /**
     * 得到Hex值
     *
     * @param inputValue 输入的值（必须为正确数值，否则返回null）
     * @return Hex值
     */
    public String getHexFromInputValue(@NonNull String inputValue) {
        // Spaces are removed before parsing; "12.5" with a ratio of 0.1 becomes 125 after
        // dividing, and the cast drops any fraction. A parse failure, or any other exception in
        // these steps, returns null.
        String s = inputValue.replaceAll(" ", "");
        try {
            int i = (int) NumberUtils.divide2(Double.parseDouble(s), getRatio());
            return getHexValue(i);
        } catch (Exception e) {
            return null;
        }
    }

    public String getHexFromSingleChoiceValue(@NonNull OptionRangeEntity entity) {
        // Always encoded with toHex16, whatever parserRule says.
        return HexUtils.toHex16(entity.getKey());
    }

    /**
     * 得到Hex值
     *
     * @param date 输入的时间
     * @return Hex值
     */
    public String getHexFromTimeValue(@NonNull Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Calendar months start at 0, so one is added; the year is stored as its offset from 2000,
        // and all fields come from the default time zone. The six one-byte values follow the order
        // in which parsingTimeValues reads them back.
        int year = c.get(Calendar.YEAR) - 2000;
        int month = c.get(Calendar.MONTH) + 1;
        int day_of_month = c.get(Calendar.DAY_OF_MONTH);
        int hour_of_day = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        int second = c.get(Calendar.SECOND);

        return (HexUtils.toHex8(year) +
                HexUtils.toHex8(month) +
                HexUtils.toHex8(day_of_month) +
                HexUtils.toHex8(hour_of_day) +
                HexUtils.toHex8(minute) +
                HexUtils.toHex8(second));
    }

    /**
     * 通过给定的值，得到Hex值
     *
     * @param i 给定的值
     * @return Hex值
     */
    protected String getHexValue(int i) {
        String hexValue = "";

        // The input is an int, so the 64-bit rules only ever receive int-range values; a rule with
        // no case returns "".
        switch (getParserRule()) {
            case 64:
                hexValue = HexUtils.toHex64(i);
                break;
            case 32:
                hexValue = HexUtils.toHex32(i);
                break;

            case 16:
                hexValue = HexUtils.toHex16(i);
                break;

            case 8:
                hexValue = HexUtils.toHex8(i);
                break;
            case -8:
                hexValue = HexUtils.toHexByte(i);
                break;
            case -16:
                hexValue = HexUtils.toHexWord(i);
                break;
            case -32:
                hexValue = HexUtils.toHex32(i);
                break;
            case -64:
                hexValue = HexUtils.toHex64(i);
                break;
        }

        return hexValue;
    }

    public int getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public List<InputRangeEntity> getInputRanges() {
        return inputRanges;
    }

    public int getInteraction() {
        return interaction;
    }

    public String getItemTitle() {
        // Reads the static language, so every item switches together.
        return "zh".equalsIgnoreCase(getLanguage()) ? getItemTitle_zh() : getItemTitle_en();
    }

    public String getItemTitle_en() {
        return itemTitle_en;
    }

    public String getItemTitle_zh() {
        return itemTitle_zh;
    }

    public List<OptionRangeEntity> getOptionRanges() {
        return optionRanges;
    }

    public int getParserRule() {
        return parserRule;
    }

    public double getRatio() {
        return ratio;
    }

    public List<RegisterEntity> getRegisters() {
        return registers;
    }

    public String getUnit() {
        return unit;
    }

    public List<String> getViewValues() {
        return viewValues;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isOutOfInputRange(double value) {
        // Null or empty ranges mean any value is allowed. Bounds are inclusive, and a value inside
        // any one range is accepted: with ranges 0-10 and 20-30, 15 is out and 20 is in.
        if (getInputRanges() == null || getInputRanges().size() == 0) return false;

        for (InputRangeEntity inputRange : getInputRanges()) {
            if ((value >= inputRange.getMin() && value <= inputRange.getMax())) return false;
        }

        return true;
    }


    /**
     * 解析普通的值，Interaction为 [1,2,3]
     */
    protected void parsingNormalValues() {
        //整个寄存器的值
        String allValues = getAllRegisterValues();

        //得到十进制值（应用了系数）
        double d = getDecValue(allValues);

        //得到字符串值（十进制的）
        String stringValue = new DecimalFormat(getPattern(ratio)).format(d) + getUnit();

        // All registers are decoded as one number, formatted with the ratio's pattern, and the
        // unit is appended.
        viewValues.add(stringValue);
    }

    /**
     * 解析多选项的值，Interaction[7,8,9]
     */
    protected void parsingMultipleChoiceValues() {

    }

    /**
     * 解析单选项的值，Interaction[4,5,6]
     */
    protected void parsingSingleChoiceValues() {
        //整个寄存器的值
        String allValues = getAllRegisterValues();

        //得到十进制值（应用了系数）
        double d = getDecValue(allValues);

        boolean isFind = false;

        // Every option whose key equals the decoded value is added, so duplicate keys produce
        // several entries; the comparison with the double is exact.
        for (OptionRangeEntity optionRangeEntity : optionRanges) {
            if (optionRangeEntity.getKey() == d) {
                viewValues.add(optionRangeEntity.getValue());
                isFind = true;
            }
        }

        // When no key matches, the last option is shown as a fallback.
        if (!isFind)
            viewValues.add(optionRanges.get(optionRanges.size() - 1).getValue());
    }

    /**
     * 解析其他类型的值
     */
    protected void parsingOtherValues() {
    }

    /**
     * 解析时间类型的值，Interaction[10,11,12]
     */
    protected void parsingTimeValues() {
        String allValues = getAllRegisterValues();
        // Needs at least twelve hex characters, one pair each for year offset, month, day, hour,
        // minute and second; a shorter value throws.
        int year = 2000 + HexUtils.hexToIntRaw(allValues.substring(0, 2));
        int month = HexUtils.hexToIntRaw(allValues.substring(2, 4));
        int day = HexUtils.hexToIntRaw(allValues.substring(4, 6));
        int hour = HexUtils.hexToIntRaw(allValues.substring(6, 8));
        int minute = HexUtils.hexToIntRaw(allValues.substring(8, 10));
        int second = HexUtils.hexToIntRaw(allValues.substring(10, 12));

        String s = year + "-" + fillZero(month) + "-" + fillZero(day) + " " + fillZero(hour) + ":" + fillZero(minute) + ":" + fillZero(second);
        getViewValues().add(s);
    }

    public final void parsingValues() {
        // The list is cleared before the completeness check, so incomplete registers leave it
        // empty and getAllViewValues shows "--".
        if (viewValues == null) {
            viewValues = new ArrayList<>();
        }
        viewValues.clear();

        if (!isCompleteRegister()) return;

        // Codes 1-3 are plain numbers, 4-6 single choice, 7-9 multiple choice and 10-12 time. The
        // choice codes need non-empty optionRanges or nothing is added, and any other code goes to
        // parsingOtherValues.
        switch (getInteraction()) {
            default:
                parsingOtherValues();
                break;
            case 1:
            case 2:
            case 3:
                parsingNormalValues();
                break;
            case 4:
            case 5:
            case 6:
                if (optionRanges != null && optionRanges.size() > 0) {
                    parsingSingleChoiceValues();
                }
                break;
            case 7:
            case 8:
            case 9:
                if (optionRanges != null && optionRanges.size() > 0) {
                    parsingMultipleChoiceValues();
                }
                break;
            case 10:
            case 11:
            case 12:
                parsingTimeValues();
                break;
        }
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setInputRanges(List<InputRangeEntity> inputRanges) {
        this.inputRanges = inputRanges;
    }

    public void setInteraction(int interaction) {
        this.interaction = interaction;
    }

    public void setItemTitle_en(String itemTitle_en) {
        this.itemTitle_en = itemTitle_en;
    }

    public void setItemTitle_zh(String itemTitle_zh) {
        this.itemTitle_zh = itemTitle_zh;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * 得到新设置的值
     */
    public final void setNewValue() {

        // Runs the same reset, completeness check and dispatch as parsingValues.
        if (viewValues == null) {
            viewValues = new ArrayList<>();
        }

        viewValues.clear();

        if (!isCompleteRegister()) return;

        switch (getInteraction()) {
            default:
                parsingOtherValues();
                break;
            case 1:
            case 2:
            case 3:
                parsingNormalValues();
                break;
            case 4:
            case 5:
            case 6:
                if (optionRanges != null && optionRanges.size() > 0) {
                    parsingSingleChoiceValues();
                }
                break;
            case 7:
            case 8:
            case 9:
                if (optionRanges != null && optionRanges.size() > 0) {
                    parsingMultipleChoiceValues();
                }
                break;
            case 10:
            case 11:
            case 12:
                parsingTimeValues();
                break;
        }
    }

    public void setOptionRanges(List<OptionRangeEntity> optionRanges) {
        this.optionRanges = optionRanges;
    }

    public void setParserRule(int parserRule) {
        this.parserRule = parserRule;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public void setRegisters(List<RegisterEntity> registers) {
        this.registers = registers;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setViewValues(List<String> viewValues) {
        // A null list is accepted; the next parsingValues or setNewValue call creates a new one.
        this.viewValues = viewValues;
    }
}
