/*
 * Models one register-backed setting: hex read into its registers is turned into display strings
 * in values, and user edits are turned back into hex written to the registers. parsing() is the
 * read path; it joins the register hex and dispatches on interactionType (input, single choice,
 * multiple choice, date-time, switch, either sign) to a set...ViewValue method. The set...HexValue
 * methods are the write path. parserRule picks the width and signedness of every hex, binary and
 * decimal conversion, and ratio scales numbers in both directions. Items nest through
 * childItemList and are passed between components as a Parcelable.
 */
package com.draradex.local.syw.base.model.bean.item;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import app.codec.HexUtils;
import app.util.number.NumberUtils;


import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BaseItem implements Parcelable {
    /**
     * Needed by Android to rebuild an item from a Parcel, and by createTypedArrayList when the
     * nested childItemList is read back.
     */
    public static final Creator<BaseItem> CREATOR = new Creator<BaseItem>() {
        @Override
        public BaseItem createFromParcel(Parcel source) {
            return new BaseItem(source);
        }

        @Override
        public BaseItem[] newArray(int size) {
            return new BaseItem[size];
        }
    };
    private int id;

    /*
    条目名
     */
    private String title = "";

    /*
    寄存器
     */
    private List<Register> registers = new ArrayList<>();

    /*
    寄存器值对应的解析规则
     */
    private int parserRule;

    /*
    若涉及解析到寄存器值得数值运算，则会采用ratio参与运算
     */
    private double ratio;

    /*
    寄存器值解析出来后，根据解析规则，得出的值所对应的单位
     */
    private String unit = "";

    /*
    当寄存器值数值解析出来后可输入的范围
     */
    private List<InputRange> inputRanges = new ArrayList<>();

    /*
    可选择的选项（key对应的value）
     */
    private SparseArray<String> optionRanges = new SparseArray<>();

    /*
       寄存器的值，拼接起来后的解析结果
     */
    private List<String> values = new ArrayList<>();

    /*
     * 此数据的交互类型，以数值code标识
     */
    private int interactionType;
    /*
     子数据项
     */
    private List<BaseItem> childItemList = new ArrayList<>();
    /*
       数据加载中
     */
    private boolean loading;
    /*
     值发生变化
     */
    private boolean changed;
    /*
     读、写寄存器的功能码，调试目录，先读后显示的目录
     */
    private String functionCodeRead = "";
    private String functionCodeWrite = "";
    private boolean debug;
    private boolean needPre;

    /**
     * Leaves ratio at 0.0 and parserRule at 0, so until both are set, input values display as 0
     * and the hex/binary converters return null.
     */
    public BaseItem() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a field added to or moved in
     * one must be matched in the other, or every later read takes the wrong bytes.
     */
    protected BaseItem(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.registers = in.createTypedArrayList(Register.CREATOR);
        this.parserRule = in.readInt();
        this.ratio = in.readDouble();
        this.unit = in.readString();
        this.inputRanges = in.createTypedArrayList(InputRange.CREATOR);
        this.values = in.createStringArrayList();
        this.interactionType = in.readInt();
        this.childItemList = in.createTypedArrayList(BaseItem.CREATOR);
        this.loading = in.readByte() != 0;
        this.changed = in.readByte() != 0;
        this.functionCodeRead = in.readString();
        this.functionCodeWrite = in.readString();
        this.debug = in.readByte() != 0;
        this.needPre = in.readByte() != 0;
    }

    /**
     * The size of parserRule (8, 16, 32, 64) picks the width, and a negative rule passes true as
     * the second argument. Any other rule, and empty input, yields null, which callers treat as a
     * failed conversion.
     */
    protected String binaryToHex(String value) {
        if (TextUtils.isEmpty(value))
            return null;
        String hex = null;
        switch (parserRule) {
            case 8:
                hex = HexUtils.binaryToHex8(value, false);
                break;
            case 16:
                hex = HexUtils.binaryToHex16(value, false);
                break;
            case 32:
                hex = HexUtils.binaryToHex32(value, false);
                break;
            case 64:
                hex = HexUtils.binaryToHex64(value, false);
                break;
            case -8:
                hex = HexUtils.binaryToHex8(value, true);
                break;
            case -16:
                hex = HexUtils.binaryToHex16(value, true);
                break;
            case -32:
                hex = HexUtils.binaryToHex32(value, true);
                break;
            case -64:
                hex = HexUtils.binaryToHex64(value, true);
                break;
        }
        return hex;
    }

    /**
     * The double is cast, so a fraction is truncated toward zero: 255.9 becomes 255 before
     * encoding. Rules 8 and -8, and 16 and -16, use the same encoder; 32 goes through the long
     * variant and -32 through the int one. Any other rule returns null.
     */
    protected String decToHex(double value) {
        String hex = null;
        switch (parserRule) {
            case 8:
                hex = HexUtils.toHexByte((int) value);
                break;
            case 16:
                hex = HexUtils.toHexWord((int) value);
                break;
            case 32:
                hex = HexUtils.toHex32Long((long) value);
                break;
            case 64:
                hex = HexUtils.toHex64Long((long) value);
                break;
            case -8:
                hex = HexUtils.toHexByte((int) value);
                break;
            case -16:
                hex = HexUtils.toHexWord((int) value);
                break;
            case -32:
                hex = HexUtils.toHex32((int) value);
                break;
            case -64:
                hex = HexUtils.toHex64((long) value);
        }
        return hex;
    }

    /**
     * Maps the current register value to its position in optionRanges, which is ordered by key.
     * indexOfKey gives a negative number when the key isn't an option. With no options it returns
     * 0.
     */
    public int getIndividualChoiceKeyIndex() {
        if (this.optionRanges != null && this.optionRanges.size() > 0) {
            int key = getIndividualChoiceKey(getRegisterValues());
            return this.optionRanges.indexOfKey(key);
        } else {
            return 0;
        }
    }

    @NonNull
    public String getInputRangeHint() {
        String hint;
        if (this.inputRanges.size() == 0) {
            hint = "";
        } else {
            StringBuilder append = new StringBuilder();
            int size = this.inputRanges.size();
            for (int i = 0; i < size; i++) {
                InputRange inputRange = this.inputRanges.get(i);
                append.append(inputRange.getMin())
                        .append("~")
                        .append(inputRange.getMax());
                if (i < size - 1)
                    append.append(",");
            }
            hint = append.toString();
        }
        return hint;
    }

    /**
     * Each early exit returns the same empty list. Otherwise a bit position j is collected only
     * when that bit is 1 and optionRanges has a non-empty label under key j, so set bits without a
     * label are dropped.
     */
    public List<Integer> getMultipleChoiceIndexs() {
        List<Integer> multipleChoiceIndexs = new ArrayList<>();
        if (TextUtils.isEmpty(getRegisterValues()))
            return multipleChoiceIndexs;
        if (interactionType != 3 && interactionType != -3) {
            return multipleChoiceIndexs;
        }
        if (getOptionRanges() == null || getOptionRanges().size() == 0) {
            return multipleChoiceIndexs;
        }
        SparseArray<String> optionMap = getOptionRanges();
        String binary = hexToBinary(getRegisterValues());
        if (TextUtils.isEmpty(binary))
            return multipleChoiceIndexs;
        int length = binary.length();
        for (int j = 0; j < length; j++) {
            if (HexUtils.getBitAt(binary, j) == 1) {
                String option = optionMap.get(j);
                if (!TextUtils.isEmpty(option)) {
                    multipleChoiceIndexs.add(j);
                }
            }
        }
        return multipleChoiceIndexs;
    }

    /**
     * Concatenates the hex of every register in list order and skips empty ones. It returns null
     * when there are no registers and an empty string when every register is empty; callers test
     * both cases with TextUtils.isEmpty.
     */
    public String getRegisterValues() {
        if (this.registers == null || this.registers.size() == 0)
            return null;
        StringBuilder append = new StringBuilder();
        for (int i = 0; i < this.registers.size(); i++) {
            Register register = this.registers.get(i);
            String value = register.getValue();
            if (!TextUtils.isEmpty(value))
                append.append(value);
        }
        String value = append.toString();
        return value;
    }

    /**
     * The width/sign mapping matches binaryToHex, so a value can go to binary, have bits changed
     * and come back. Rules outside ±8/16/32/64 give null.
     */
    protected String hexToBinary(String value) {
        if (TextUtils.isEmpty(value))
            return null;
        String result = null;
        switch (parserRule) {
            case 8:
                result = HexUtils.hexToBinary8(value, false);
                break;
            case 16:
                result = HexUtils.hexToBinary16(value, false);
                break;
            case 32:
                result = HexUtils.hexToBinary32(value, false);
                break;
            case 64:
                result = HexUtils.hexToBinary64(value, false);
                break;
            case -8:
                result = HexUtils.hexToBinary8(value, true);
                break;
            case -16:
                result = HexUtils.hexToBinary16(value, true);
                break;
            case -32:
                result = HexUtils.hexToBinary32(value, true);
                break;
            case -64:
                result = HexUtils.hexToBinary64(value, true);
                break;
        }
        return result;
    }

    /**
     * Returns 0.0 for any rule it doesn't handle. Rule 1 also returns 0.0, but as a side effect it
     * appends the decoded UTF-8 text to values, which is how text items get their display string.
     */
    protected double hexToDec(String value) {
        double hex = 0.0;
        switch (parserRule) {
            case 1:
                String str = HexUtils.hexToUtf8(value);
                if (!TextUtils.isEmpty(str))
                    values.add(str);
                break;
            case 8:
                hex = HexUtils.hexToByteRaw(value);
                break;
            case 16:
                hex = HexUtils.hexToIntRaw(value);
                break;
            case 32:
                hex = HexUtils.hexToUnsignedInt(value);
                break;
            case 64:
                hex = HexUtils.hexToUnsignedLong(value);
                break;
            case -8:
                hex = HexUtils.hexToByte(value);
                break;
            case -16:
                hex = HexUtils.hexToShort(value);
                break;
            case -32:
                hex = HexUtils.hexToInt(value);
                break;
            case -64:
                hex = HexUtils.hexToLongRaw(value);
                break;
            default:
                break;
        }
        return hex;
    }

    /**
     * A value counts as out of range when it lies below min or above max of any range, so it must
     * fit inside every range, bounds included. With no ranges, only unparseable text is rejected.
     */
    public boolean isOutOfRange(String newInputValue) {
        try {
            double value = Double.parseDouble(newInputValue);
            for (InputRange range : this.inputRanges) {
                if (value < range.getMin() || value > range.getMax()) {
                    return true;
                }
            }
        } catch (NumberFormatException e) {
            return true;
        }
        return false;
    }

    /**
     * Values are cleared only after a non-empty register read, so an empty read keeps the last
     * display. A type outside ±1 to ±5 leaves values empty.
     */
    public final void parsing() {
        if (TextUtils.isEmpty(getRegisterValues()))
            return;
        values.clear();
        switch (interactionType) {
            case 1://输入框
            case -1:
                setInputViewValue();
                break;
            case 2://单选
            case -2:
                setIndividualChoiceViewValue(getRegisterValues());
                break;
            case 3://多选
            case -3:
                setMultipleChoiceViewValues(getRegisterValues());
                break;
            case 4://时间
            case -4:
                setDateTimeViewValue();
                break;
            case 5://开关
            case -5:
                setSwitchViewValue(getRegisterValues());
                break;
        }
    }

    /**
     * Chooses the layout by register count: one register gets hour and minute; four get year,
     * month+day, hour+minute, and second plus padding; six or more get one field per register.
     * Other counts write nothing, and this method does not set changed.
     */
    public void setDateTimeHexValue(Date date) {
        if (interactionType != 4 && interactionType != -40)
            return;
        if (date == null)
            return;
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        int year = instance.get(Calendar.YEAR);
        // Calendar months start at 0, so 1 is added here and getDateTime subtracts it again.
        int month = instance.get(Calendar.MONTH) + 1;
        int day = instance.get(Calendar.DAY_OF_MONTH);
        int hour = instance.get(Calendar.HOUR_OF_DAY);
        int minute = instance.get(Calendar.MINUTE);
        int second = instance.get(Calendar.SECOND);
        String year_16 = HexUtils.toHexWord(year);
        String month_16 = HexUtils.toHexByte(month);
        String day_16 = HexUtils.toHexByte(day);
        String hour_16 = HexUtils.toHexByte(hour);
        String minute_16 = HexUtils.toHexByte(minute);
        String second_16 = HexUtils.toHexByte(second);
        if (this.registers.size() == 1) {
            this.registers.get(0).setValue(hour_16 + minute_16);
        }
        if (this.registers.size() == 4) {
            this.registers.get(0).setValue(year_16);
            this.registers.get(1).setValue(month_16 + day_16);
            this.registers.get(2).setValue(hour_16 + minute_16);
            // fillZero(0) gives "00", which pads the seconds register to four hex digits.
            this.registers.get(3).setValue(second_16 + fillZero(0));
        }
        // Only six or more registers reach the per-field layout below; the one- and four-register
        // cases have already been written and return here.
        if (this.registers.size() < 6)
            return;
        this.registers.get(0).setValue(year_16);
        this.registers.get(1).setValue(month_16);
        this.registers.get(2).setValue(day_16);
        this.registers.get(3).setValue(hour_16);
        this.registers.get(4).setValue(minute_16);
        this.registers.get(5).setValue(second_16);
    }

    /**
     * Reads back the layouts setDateTimeHexValue writes. One register of 4 digits shows as
     * hour:minute without zero padding. 16 digits show as year-month-day hour:minute:second. Any
     * other length leaves values unchanged.
     */
    public void setDateTimeViewValue() {
        if (interactionType != 4 && interactionType != -4)
            return;
        String regValues = getRegisterValues();
        if (TextUtils.isEmpty(regValues))
            return;
        if (registers.size() == 1 && regValues.length() == 4) {
            String hex_hh = regValues.substring(0, 2);
            String hex_mm = regValues.substring(2, 4);

            String dec_hh = String.valueOf(HexUtils.hexToByteRaw(hex_hh));
            String dec_mm = String.valueOf(HexUtils.hexToByteRaw(hex_mm));
            String format = dec_hh + ":" + dec_mm;

            values.clear();
            values.add(format);
        }
        // The one-register case also reaches this check and returns here, since 4 is not 16.
        if (regValues.length() != 16) {
            return;
        }
        // 16 digits are year(4) month(2) day(2) hour(2) minute(2) second(2), and the last two are
        // the padding, which is ignored.
        String hex_yyyy = regValues.substring(0, 4);
        String hex_MM = regValues.substring(4, 6);
        String hex_dd = regValues.substring(6, 8);
        String hex_hh = regValues.substring(8, 10);
        String hex_mm = regValues.substring(10, 12);
        String hex_ss = regValues.substring(12, 14);
        String dec_yyyy = String.valueOf(HexUtils.hexToIntRaw(hex_yyyy));
        String dec_MM = String.valueOf(HexUtils.hexToByteRaw(hex_MM));
        String dec_dd = String.valueOf(HexUtils.hexToByteRaw(hex_dd));
        String dec_hh = String.valueOf(HexUtils.hexToByteRaw(hex_hh));
        String dec_mm = String.valueOf(HexUtils.hexToByteRaw(hex_mm));
        String dec_ss = String.valueOf(HexUtils.hexToByteRaw(hex_ss));
        String format = dec_yyyy + "-" + dec_MM + "-" + dec_dd + " " + dec_hh + ":" + dec_mm + ":" + dec_ss;
        values.clear();
        values.add(format);
    }

    /**
     * index is a position in optionRanges and keyAt turns it into the option key. The key is
     * written as a 16-bit word to the first register, the display is refreshed, and changed is
     * set.
     */
    public void setIndividualChoiceHexValue(int index) {
        if (interactionType != 2 && interactionType != -20)
            return;
        SparseArray<String> optionRanges_dec = getOptionRanges();
        if (optionRanges_dec.size() == 0)
            return;
        int key = optionRanges_dec.keyAt(index);
        String registerValue = registers.get(0).getValue();
        String targetRegisterValue = HexUtils.toHexWord(key);
        if (TextUtils.isEmpty(targetRegisterValue))
            return;
        // Compares ignoring case so that re-selecting the current option counts as no edit and
        // changed is left alone.
        if (!TextUtils.isEmpty(registerValue) && registerValue.equalsIgnoreCase(targetRegisterValue))
            return;
        registers.get(0).setValue(targetRegisterValue);
        setIndividualChoiceViewValue(targetRegisterValue);
        setChanged(true);
    }

    /**
     * Switch types store the numeric key as text. Single-choice types store the option label, or
     * the raw hex when no label matches the key.
     */
    protected void setIndividualChoiceViewValue(String value) {
        if (TextUtils.isEmpty(value))
            return;
        if (interactionType == 5 || interactionType == -5) {
            int individualChoiceKey = getIndividualChoiceKey(value);
            values.clear();
            values.add(String.valueOf(individualChoiceKey));
            return;
        }
        if ((interactionType != 2 && interactionType != -2) || getOptionRanges().size() == 0) {
            return;
        }
        SparseArray<String> optionRanges_dec = this.getOptionRanges();
        if (optionRanges_dec.size() == 0) {
            return;
        }
        int key_dec = getIndividualChoiceKey(value);
        String appointContent = optionRanges_dec.get(key_dec);
        values.clear();
        values.add(!TextUtils.isEmpty(appointContent) ? appointContent : value);
    }

    /**
     * Divides the typed number by ratio, then encodes it with parserRule into the first register.
     * For example, "25.5" with ratio 0.1 becomes 255.0 and is encoded at the rule's width. A ratio
     * of 0 makes BigDecimal.divide throw ArithmeticException. For rule 1 the value stays 0.0.
     */
    public void setInputHexValue(String newInputValue) {
        if (TextUtils.isEmpty(newInputValue))
            return;
        if (interactionType != 1 && interactionType != -10)
            return;
        double value = 0.0;
        if (parserRule != 1) {
            // Going through Double.toString keeps the decimal as typed; new BigDecimal(0.1) would
            // carry binary rounding error. The quotient is kept to 10 places, rounded half up.
            BigDecimal decimal = new BigDecimal(Double.toString(Double.parseDouble(newInputValue)));
            BigDecimal decimal2 = new BigDecimal(Double.toString(ratio));
            value = decimal.divide(decimal2, 10, BigDecimal.ROUND_HALF_UP).doubleValue();
        }
        String registerValue = registers.get(0).getValue();
        String targetRegisterValue = decToHex(value);
        if (TextUtils.isEmpty(targetRegisterValue))
            return;
        if (!TextUtils.isEmpty(registerValue) && registerValue.equalsIgnoreCase(targetRegisterValue))
            return;
        registers.get(0).setValue(targetRegisterValue);
        setInputViewValue();
        setChanged(true);
    }

    /**
     * Multiplies the decoded number by ratio and formats it with getPattern: if hexToDec gives 255
     * and ratio is 0.1, the display is built from 25.5 with a fractional pattern. Rules 1 and 2
     * stop before the scaling.
     */
    protected void setInputViewValue() {
        String regValues = getRegisterValues();
        if (TextUtils.isEmpty(regValues))
            return;
        if (interactionType != 1 && interactionType != -1)
            return;
        // With rule 1 this call has already appended the decoded text to values, which is why the
        // method returns right after it.
        double decResult = hexToDec(regValues);
        if (parserRule == 1) {
            return;
        }
        if (parserRule == 2) {
            return;
        }
        double result = decResult * ratio;
        String resultStr = NumberUtils.createPercentFormat(getPattern(ratio)).format(result);
        if (TextUtils.isEmpty(resultStr))
            return;
        values.clear();
        values.add(resultStr);
    }

    /**
     * Starts from four zero hex digits (one register), converts them to binary, sets each given
     * bit, converts back and writes the result to the first register. Unlike the single-choice
     * write, this does not set changed.
     */
    public void setMultipleChoiceHexValues(int... indexs) {
        if (interactionType != 3 && interactionType != -30)
            return;
        String prefix = "";
        for (int j = 1; j <= 4; j++) {
            prefix = prefix + "0";
        }
        prefix = hexToBinary(prefix);
        if (TextUtils.isEmpty(prefix))
            return;
        for (int index : indexs) {
            prefix = HexUtils.setBitAt(prefix, index, true);
        }
        prefix = binaryToHex(prefix);
        if (TextUtils.isEmpty(prefix))
            return;
        registers.get(0).setValue(prefix);
    }

    /**
     * Adds the label of each set bit whose key has a non-empty label, in bit order, so values
     * holds only labelled choices.
     */
    protected void setMultipleChoiceViewValues(String value) {
        if (TextUtils.isEmpty(value))
            return;
        if (interactionType != 3 && interactionType != -3) {
            return;
        }
        if (getOptionRanges().size() == 0) {
            return;
        }
        SparseArray<String> optionRanges_dec = this.getOptionRanges();
        if (optionRanges_dec.size() == 0) {
            return;
        }
        String binary = hexToBinary(value);
        if (TextUtils.isEmpty(binary))
            return;
        values.clear();
        int length = binary.length();
        for (int j = 0; j < length; j++) {
            boolean chosen = HexUtils.getBitAt(binary, j) == 1;
            if (chosen) {
                String appointContent = optionRanges_dec.get(j);
                if (!TextUtils.isEmpty(appointContent)) {
                    values.add(optionRanges_dec.get(j));
                }
            }
        }
    }

    /**
     * Writes the index as a single hex byte to the first register. There is no equality check and
     * changed is not set.
     */
    public void setSwitchViewHexValue(int index) {
        if (interactionType != 5 && interactionType != -5 && interactionType != -50)
            return;
        String appointHex = HexUtils.toHexByte(index);
        registers.get(0).setValue(appointHex);
    }

    /**
     * Shows the switch state as its numeric key, read through getIndividualChoiceKey with the same
     * parserRule rules.
     */
    protected void setSwitchViewValue(String value) {
        if (TextUtils.isEmpty(value))
            return;
        if (interactionType != 5 && interactionType != -5)
            return;
        int individualChoiceKey = getIndividualChoiceKey(value);
        values.clear();
        values.add(String.valueOf(individualChoiceKey));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the read order in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeTypedList(this.registers);
        dest.writeInt(this.parserRule);
        dest.writeDouble(this.ratio);
        dest.writeString(this.unit);
        dest.writeTypedList(this.inputRanges);
        dest.writeStringList(this.values);
        dest.writeInt(this.interactionType);
        dest.writeTypedList(this.childItemList);
        dest.writeByte(this.loading ? (byte) 1 : (byte) 0);
        dest.writeByte(this.changed ? (byte) 1 : (byte) 0);
        dest.writeString(this.functionCodeRead);
        dest.writeString(this.functionCodeWrite);
        dest.writeByte(this.debug ? (byte) 1 : (byte) 0);
        dest.writeByte(this.needPre ? (byte) 1 : (byte) 0);
    }

    /**
     * Pads one-digit values to two characters: 7 gives "07" and 12 stays "12".
     */
    protected final String fillZero(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    /**
     * The registers' values as read (hex), the value before it is parsed.
     */
    public String getValue() {
        return getRegisterValues();
    }

    /**
     * Spreads the hex over the registers, 4 digits each.
     */
    public void setOriginalValue(String value) {
        // "00010002" with two registers sets "0001" and "0002". Filling stops at the first
        // register without a full four-digit slice, and extra digits are ignored.
        for (int i = 0; i < registers.size() && value != null && value.length() >= 4 * (i + 1); i++) {
            registers.get(i).setValue(value.substring(4 * i, 4 * (i + 1)));
        }
    }

    /**
     * The date and time the registers hold, in the layouts setDateTimeHexValue writes; now when they hold none.
     */
    public Calendar getDateTime() {
        // Starts from the current time, so the fields not set below (seconds and milliseconds in
        // the one-register case, milliseconds always) keep their current values.
        Calendar calendar = Calendar.getInstance();
        String hex = getRegisterValues();
        if (TextUtils.isEmpty(hex)) {
            return calendar;
        }
        if (registers.size() == 1 && hex.length() == 4) {
            calendar.set(Calendar.HOUR_OF_DAY, HexUtils.hexToByteRaw(hex.substring(0, 2)));
            calendar.set(Calendar.MINUTE, HexUtils.hexToByteRaw(hex.substring(2, 4)));
        } else if (hex.length() == 16) {
            // One is subtracted from the month because Calendar months start at 0, reversing the
            // +1 in setDateTimeHexValue. The two padding digits are not read.
            calendar.set(HexUtils.hexToIntRaw(hex.substring(0, 4)), HexUtils.hexToByteRaw(hex.substring(4, 6)) - 1,
                    HexUtils.hexToByteRaw(hex.substring(6, 8)), HexUtils.hexToByteRaw(hex.substring(8, 10)),
                    HexUtils.hexToByteRaw(hex.substring(10, 12)), HexUtils.hexToByteRaw(hex.substring(12, 14)));
        }
        return calendar;
    }

    public String getFunctionCodeRead() {
        return functionCodeRead;
    }

    public void setFunctionCodeRead(String functionCodeRead) {
        this.functionCodeRead = functionCodeRead;
    }

    public String getFunctionCodeWrite() {
        return functionCodeWrite;
    }

    public void setFunctionCodeWrite(String functionCodeWrite) {
        this.functionCodeWrite = functionCodeWrite;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isNeedPre() {
        return needPre;
    }

    public void setNeedPre(boolean needPre) {
        this.needPre = needPre;
    }

    public List<BaseItem> getChildItemList() {
        return childItemList;
    }

    public int getId() {
        return id;
    }

    /**
     * Only rule 16 reads the key unsigned (hexToIntRaw). Every other rule, including 8 and 32, reads it as a signed 16-bit value.
     */
    protected int getIndividualChoiceKey(String registerValue) {
        int value;
        switch (getParserRule()) {
            case 16:
                value = HexUtils.hexToIntRaw(registerValue);
                break;
            default:
                value = HexUtils.hexToShort(registerValue);
                break;
        }
        return value;
    }

    @NonNull
    public List<InputRange> getInputRanges() {
        return inputRanges;
    }

    public int getInteractionType() {
        return interactionType;
    }

    @NonNull
    public SparseArray<String> getOptionRanges() {
        return optionRanges;
    }

    public int getParserRule() {
        return parserRule;
    }

    /**
     * A whole ratio such as 1.0 or 10.0 uses pattern "0". Fractional ratios take their pattern
     * from NumberUtils.buildZeroPattern.
     */
    protected String getPattern(double ratio) {
        String pattern = ratio == Math.rint(ratio) ? "0" : NumberUtils.buildZeroPattern(ratio);
        return pattern;
    }

    public double getRatio() {
        return ratio;
    }

    public List<Register> getRegisters() {
        return registers;
    }

    public String getTitle() {
        return title;
    }

    @NonNull
    public String getUnit() {
        return unit;
    }

    @NonNull
    public List<String> getValues() {
        return values;
    }

    public boolean isChanged() {
        return changed;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    public void setChildItemList(@NonNull List<BaseItem> childItemList) {
        this.childItemList = childItemList;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInputRanges(@NonNull List<InputRange> inputRanges) {
        this.inputRanges = inputRanges;
    }

    public void setInteractionType(int interactionType) {
        this.interactionType = interactionType;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setOptionRanges(@NonNull SparseArray<String> optionRanges) {
        this.optionRanges = optionRanges;
    }

    public void setParserRule(int parserRule) {
        this.parserRule = parserRule;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    /**
     * Stores the given list itself; register reads and writes afterwards go through that same
     * list.
     */
    public void setRegisters(@NonNull List<Register> registers) {
        this.registers = registers;
    }

    public void setTitle(@NonNull String title) {
        this.title = title;
    }

    public void setUnit(@NonNull String unit) {
        this.unit = unit;
    }
}
