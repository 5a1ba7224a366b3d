/*
 * Models one displayed setting or reading that is backed by registers held as hex text. When
 * values arrive, parsingValues (or setNewValue) clears viewValues and checks that every register
 * has text. It then dispatches on interaction to a parsing hook, which joins the register hex,
 * decodes it by parserRule and ratio, and appends display strings. The reverse path runs through
 * the getHexFrom methods, which turn input text, an option or a date into hex. Subclasses override
 * the hooks, getDecValue or getSingleChoiceKeyIndex for bit-packed, offset or multi-register
 * fields.
 */
package com.draradex.localmode.deye_5411_full.bean.item;

import app.codec.HexUtils;
import app.util.number.NumberUtils;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BaseItemEntity implements Serializable {
    /**
     * Public static shared by every item. getItemTitle compares it to "zh" ignoring case, and any
     * other value, including null, gives the English title.
     */
    public static String language;
    public static String getLanguage(){
        return language;
    }
    public static void setLanguage(String language) {
        BaseItemEntity.language = language;
    }

    private int id;
    private int index; // 排序序号，越小的越排在前
    private String itemTitle_en;
    private String itemTitle_zh;
    private String unit;
    /**
     * Chooses the parsing hook. Values 1–3 go to normal, 4–6 to single choice, 7–9 to multiple
     * choice, 10–12 to time, and anything else to parsingOtherValues.
     */
    private int interaction;
    /**
     * A rule other than ±8, ±16, ±32 or ±64 decodes to 0 in getDecValue and encodes to "" in
     * getHexValue. Rule 3 routes parsingValues to UTF-8 text.
     */
    private int parserRule;
    /**
     * Defaults to 1. getRatio() also maps 0 to 1, so a zero ratio never reaches NumberUtils.divide2.
     */
    private double ratio = 1;
    /**
     * List order matters: getAllRegisterValues joins the values in this order, so the first
     * register supplies the leading hex digits.
     */
    private List<RegisterEntity> registers;
    private List<OptionRangeEntity> optionRanges;//单选范围
    private List<InputRangeEntity> inputRanges;//输入框范围

    /**
     * Receives the output of every parsing hook. It is cleared before the completeness check, so
     * incomplete registers leave it empty rather than stale.
     */
    private List<String> viewValues = new ArrayList<>();
    private boolean loading;
    private static final String NO_VALUE = "--";

    /**
     * 时间类型的设置值Hex对应的处理逻辑
     * @param date 选择的时间
     * @return 返回该时间对应的Hex值
     */
    public String getHexFromTimeValue(@NonNull Date date){
        // Calendar.getInstance uses the default time zone, so the same Date can encode to
        // different fields on devices with different zones.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        // Each of the six fields becomes one byte. The year is stored as an offset from 2000, and
        // parsingTimeValues adds 2000 back. The month is shifted up by one because Calendar months
        // start at 0.
        year = year - 2000;
        int month = calendar.get(Calendar.MONTH);
        month = month + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);

        return HexUtils.toHexByte(year) + HexUtils.toHexByte(month) + HexUtils.toHexByte(day) + HexUtils.toHexByte(hour) + HexUtils.toHexByte(minute) + HexUtils.toHexByte(second);
    }

    public String getHexFromSingleChoiceValue(@NonNull OptionRangeEntity option){
        // Encodes the key with HexUtils.toHexWord, the same call getHexValue uses for parserRule 16, whatever
        // parserRule is.
        String hex = HexUtils.toHexWord(option.getKey());
        return hex;
    }

    /**
     * Strips spaces, parses a double and divides it by getRatio() to get the raw register count.
     * The int cast truncates toward zero before encoding by parserRule. For example, with ratio
     * 0.1 an input of 23.5 becomes about 235. A parse or conversion exception returns null, and an
     * unmatched parserRule returns "".
     */
    public  String getHexFromInputValue(@NonNull String value){
        String v = value.replaceAll(" ", "");
        try {
            double d = Double.parseDouble(v);
            d = NumberUtils.divide2(d, getRatio());
            return getHexValue((int) d);
        }catch (Exception e){
            return null;
        }
    }

    /**
     * An empty or null value in any register stops both parse entry points with nothing shown. An
     * empty register list counts as complete.
     */
    private boolean isCompleteRegister(){
        List<RegisterEntity> registers = getRegisters();
        for (RegisterEntity rg : registers){
            String value = rg.getValue();
            if (TextUtils.isEmpty(value)){
                return false;
            }
        }
        return true;
    }

    protected String getAllRegisterValues(){
        StringBuilder builder = new StringBuilder();
        List<RegisterEntity> registers = this.registers;
        for (RegisterEntity r :  registers){
            builder.append(r.getValue());
        }
        return builder.toString();
    }

    /**
     * Decodes the raw number by parserRule, then scales it by getRatio() for every rule. For
     * example, a raw 235 with ratio 0.1 gives 23.5. An unmatched rule leaves the value at 0, so
     * the result is 0.
     */
    protected double getDecValue(String hex){
        int parserRule = getParserRule();
        double value = 0;
        // 负数为有符号解析，正数为无符号解析，绝对值为位数
        switch (parserRule){
            case -8:
                value = HexUtils.hexToByte(hex);
                break;
            case -16:
                value = HexUtils.hexToShort(hex);
                break;
            case -32:
                value = HexUtils.hexToInt(hex);
                break;
            case -64:
                value = HexUtils.hexToLongRaw(hex);
                break;
            case 8:
                value = HexUtils.hexToByteRaw(hex);
                break;
            case 16:
                value = HexUtils.hexToIntRaw(hex);
                break;
            case 32:
                value = HexUtils.hexToUnsignedInt(hex);
                break;
            case 64:
                value = HexUtils.hexToUnsignedLong(hex);
                break;
        }
        value = NumberUtils.multiplyExact(value, getRatio());
        return value;
    }

    /**
     * Takes an int, so the 64-bit cases only ever receive values in int range.
     */
    protected String getHexValue(int value){
        String hex = "";
        int parserRule = getParserRule();
        switch (parserRule){
            case -8:
                hex = HexUtils.toHexByte(value);
                break;
            case -16:
                hex = HexUtils.toHexWord(value);
                break;
            case -32:
                hex = HexUtils.toHex32(value);
                break;
            case -64:
                hex = HexUtils.toHex64(value);
                break;
            case 8:
                hex = HexUtils.toHexByte(value);
                break;
            case 16:
                hex = HexUtils.toHexWord(value);
                break;
            case 32:
                hex = HexUtils.toHex32(value);
                break;
            case 64:
                hex = HexUtils.toHex64(value);
                break;
        }
        return hex;
    }

    /**
     * Pads a time field to two digits: 7 becomes "07" and 12 stays "12".
     */
    protected String fillZero(int value){
        return value >= 10 ? String.valueOf(value) : "0" + value;
    }

    public static String getPattern(double ratio){
        // Whole-number ratios such as 1 or 10 give the pattern "0", with no decimals. Fractional
        // ratios such as 0.1 go through NumberUtils.buildZeroPattern.
        return ratio == Math.rint(ratio) ? "0" : NumberUtils.buildZeroPattern(ratio);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getItemTitle() {
        // A null language falls through to the English title.
        if ("zh".equalsIgnoreCase(getLanguage())){
            return getItemTitle_zh();
        }
        return getItemTitle_en();
    }

    public String getItemTitle_en() {
        return itemTitle_en;
    }

    public void setItemTitle_en(String itemTitle_en) {
        this.itemTitle_en = itemTitle_en;
    }

    public String getItemTitle_zh() {
        return itemTitle_zh;
    }

    public void setItemTitle_zh(String itemTitle_zh) {
        this.itemTitle_zh = itemTitle_zh;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getInteraction() {
        return interaction;
    }

    public void setInteraction(int interaction) {
        this.interaction = interaction;
    }

    public int getParserRule() {
        return parserRule;
    }

    public void setParserRule(int parserRule) {
        this.parserRule = parserRule;
    }

    public List<RegisterEntity> getRegisters() {
        return registers;
    }

    public void setRegisters(List<RegisterEntity> registers) {
        this.registers = registers;
    }

    /**
     * Returns "" when there is no list or the position is past its end, instead of throwing.
     */
    public String getRegisterRawValue(int position){
        if (registers == null || position >= registers.size()){
            return "";
        }
        return registers.get(position).getValue();
    }

    public List<OptionRangeEntity> getOptionRanges() {
        return optionRanges;
    }

    public void setOptionRanges(List<OptionRangeEntity> optionRanges) {
        this.optionRanges = optionRanges;
    }

    public List<InputRangeEntity> getInputRanges() {
        return inputRanges;
    }

    public void setInputRanges(List<InputRangeEntity> inputRanges) {
        this.inputRanges = inputRanges;
    }

    /**
     * 判断输入值是否超出所有输入范围，没有输入范围时返回false
     */
    public boolean isOutOfInputRange(double value) {
        // The ranges act as a union with inclusive bounds. With ranges 0–10 and 20–30, the value
        // 15 is out of range (true), while 20 is accepted (false).
        if (getInputRanges() == null || getInputRanges().size() == 0){
            return false;
        }
        for (InputRangeEntity inputRange : getInputRanges()){
            if (value >= inputRange.getMin() && value <= inputRange.getMax()){
                return false;
            }
        }
        return true;
    }

    public double getRatio() {
        return ratio == 0 ? 1 : ratio;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public List<String> getViewValues() {
        return viewValues;
    }

    public void setViewValues(List<String> viewValues) {
        this.viewValues = viewValues;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * 得到当前值在单选列表中的Position,若是输入范围则返回0
     * @return
     */
    public int getSingleChoiceKeyIndex() {
        // Compares the decoded, ratio-scaled value with each key using exact double equality, and
        // the first match wins. With ratio 0.1, key 5 only matches a raw 50. No match returns 0,
        // which is the same as the first option.
        List<OptionRangeEntity> optionRanges = this.optionRanges;
        if (optionRanges == null || optionRanges.size() <= 0){
            return 0;
        }

        String hex = getAllRegisterValues();

        double value = getDecValue(hex);

        for (int i = 0; i < optionRanges.size(); i ++){
            OptionRangeEntity optionRangeEntity = optionRanges.get(i);
            if (optionRangeEntity != null && optionRangeEntity.getKey() == value){
                return i;
            }
        }

        return 0;
    }

    /**
     * 设置完数据后更改数据
     */
    public final void setNewValue(){
        // setViewValues may have stored null, so a fresh list is created before clearing.
        if (viewValues == null){
            viewValues = new ArrayList<>();
        }

        viewValues.clear();

        if (!isCompleteRegister()){
            return;
        }
        // Unlike parsingValues, parserRule 3 is not sent to the text parser here, so text items go
        // through parsingNormalValues.
        switch (getInteraction()){
            case 1:
            case 2:
            case 3:
                parsingNormalValues();
                break;
            case 4:
            case 5:
            case 6:
                parsingSingleChoiceValues();
                break;
            case 7:
            case 8:
            case 9:
                parsingMultipleChoiceValues();
                break;
            case 10:
            case 11:
            case 12:
                parsingTimeValues();
                break;
            default:
                parsingOtherValues();
                break;
        }
    }

    /**
     * 解析设备返回的值
     */
    public final void parsingValues(){
        if (viewValues == null){
            viewValues  = new ArrayList<>();
        }

        viewValues.clear();

        if (!isCompleteRegister()){
            return;
        }
        switch (getInteraction()){
            case 1:
            case 2:
            case 3:
                // 解析规则3为文本类型
                if (getParserRule() == 3){
                    parsingNormalTextValues();
                }else {
                    parsingNormalValues();
                }
                break;
            case 4:
            case 5:
            case 6:
                parsingSingleChoiceValues();
                break;
            case 7:
            case 8:
            case 9:
                parsingMultipleChoiceValues();
                break;
            case 10:
            case 11:
            case 12:
                parsingTimeValues();
                break;
            default:
                parsingOtherValues();
                break;
        }
    }

    /**
     * 解析输入类型值
     */
    protected  void parsingNormalValues(){
        String hex = getAllRegisterValues();
        double value = getDecValue(hex);
        // Reads the raw ratio field rather than getRatio(). The value 0 still yields the "0"
        // pattern because rint(0) equals 0.
        String pattern = getPattern(ratio);
        String value_view = NumberUtils.createPercentFormat(pattern).format(value) + getUnit();
        viewValues.add(value_view);
    }
    /**
     * 解析输入类型值,文本类型
     */
    protected void parsingNormalTextValues(){
        String hex = getAllRegisterValues();
        String value = HexUtils.hexToUtf8(hex);
        viewValues.add(value);
    }
    /*
     * 解析单选类型值
     */
    protected  void parsingSingleChoiceValues(){
        // A null or empty option list appends nothing, so viewValues stays empty.
        if (optionRanges == null || optionRanges.isEmpty()){
            return;
        }
        String hex = getAllRegisterValues();
        double decValue = getDecValue(hex);
        boolean unknow = true;
        // Every matching key appends a value, so duplicate keys give several entries. When nothing
        // matches, the value is shown through String.valueOf(double), such as "3.0".
        for (OptionRangeEntity optionRange: optionRanges){
            if (optionRange.getKey() == decValue){
                unknow = false;
                viewValues.add(optionRange.getValue());
            }
        }
        if (unknow){
            viewValues.add(String.valueOf(decValue));
        }
    }

    /*
    * 解析复选类型值
    */
    protected  void parsingMultipleChoiceValues(){

    }

    /*
    * 解析时间类型值
    */
    protected void parsingTimeValues(){
        // Expects at least 12 hex digits, two per field, in the order getHexFromTimeValue writes
        // them. Shorter text throws StringIndexOutOfBoundsException.
        String hex = getAllRegisterValues();
        int year = HexUtils.hexToIntRaw(hex.substring(0, 2)) + 2000;
        int month = HexUtils.hexToIntRaw(hex.substring(2, 4));
        int day = HexUtils.hexToIntRaw(hex.substring(4, 6));

        int h = HexUtils.hexToIntRaw(hex.substring(6, 8));
        int m = HexUtils.hexToIntRaw(hex.substring(8, 10));
        int s = HexUtils.hexToIntRaw(hex.substring(10, 12));

        StringBuilder dateBuilder = new StringBuilder();

        dateBuilder.append(year).append("-").
                append(fillZero(month)).append("-").
                append(fillZero(day)).append(" ").
                append(fillZero(h)).append(":").
                append(fillZero(m)).append(":").
                append(fillZero(s));
        String date = dateBuilder.toString();

        getViewValues().add(date);
    }

    /*
    * 解析其余类型值
    */
    protected void parsingOtherValues(){

    }
}
