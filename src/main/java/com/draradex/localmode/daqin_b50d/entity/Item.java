/*
 * Models one device value as registers whose hex is filled in from outside, decoded into text for
 * display and encoded back from a number for writing. parsingValues joins the register hex, parses
 * it by parserRule and stores either a formatted number with unit or an option label in
 * viewValues; getViewValue shows the first. Call parsingValues again after the registers change,
 * since nothing else rebuilds viewValues.
 */
package com.draradex.localmode.daqin_b50d.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import app.codec.HexUtils;
import app.util.number.NumberUtils;

/**
 * One value of the device: the registers it covers and how to show them. Interaction 1 to 3 is a number, 4 to 6 a
 * choice among the option ranges; 2 and 5 are read only. parserRule is the bit width, negative when signed.
 * Subclasses, named by the category list, decode their registers their own way.
 */
public class Item implements Serializable {
    /**
     * Shown by getViewValue whenever parsingValues produced nothing.
     */
    private static final String NO_VALUE = "--";
    /** Shared by every item: "zh" in any case gives the Chinese title, anything else the English one. */
    public static String language;

    private int id;
    private int index;
    private String title_en;
    private String title_zh;
    private int interaction;
    /**
     * Defaults are 16-bit parsing, ratio 1 and no unit, so an item with only registers set shows
     * its register value unscaled.
     */
    private int parserRule = 16;
    private double ratio = 1;
    private String unit = "";
    private Double min;
    private Double max;
    private List<Register> registers = new ArrayList<>();
    private List<OptionRange> optionRanges;
    private List<String> viewValues = new ArrayList<>();

    public String getTitle() {
        // A null language compares false, so titles are English until language is set.
        return "zh".equalsIgnoreCase(language) ? title_zh : title_en;
    }

    /** The hex of every register, in order. */
    public String getRealRegisterValues() {
        StringBuilder sb = new StringBuilder();
        // Registers with an empty value add nothing, so the string is only complete once every
        // register has one.
        for (Register register : registers) sb.append(register.getValue());
        return sb.toString();
    }

    public boolean isEditable() {
        // Example: 1, 3, 4 and 6 leave remainders 1, 0, 1 and 0 and are editable; 2 and 5 leave 2
        // and are not.
        return interaction % 3 != 2;
    }

    public boolean isChoice() {
        return interaction >= 4 && interaction <= 6;
    }

    /** Rebuilds the view values from the registers; none while a register has no value. */
    public final void parsingValues() {
        // Cleared first, so a skipped rebuild leaves the item showing NO_VALUE rather than a stale
        // value.
        viewValues.clear();
        for (Register register : registers) {
            if (TextUtils.isEmpty(register.getValue())) return;
        }
        if (isChoice()) {
            parsingSingleChoiceValues();
        } else {
            parsingNormalValues();
        }
    }

    protected long getRawValue() {
        String hex = getRealRegisterValues();
        // -16 and -32 select the signed parsers and 32 the unsigned 32-bit one; 16 and any other
        // value fall to hexToIntRaw.
        switch (parserRule) {
            case -16:
                return HexUtils.hexToShort(hex);
            case 32:
                return HexUtils.hexToUnsignedInt(hex);
            case -32:
                return HexUtils.hexToInt(hex);
            default:
                return HexUtils.hexToIntRaw(hex);
        }
    }

    /** The number shown, the register value times the ratio. */
    protected double getDecValue() {
        // Example: raw 123 with ratio 0.1 gives 12.3.
        return NumberUtils.multiplyExact(getRawValue(), ratio);
    }

    protected void parsingNormalValues() {
        // The DecimalFormat pattern is built from the ratio; the unit is appended directly, and
        // with the default empty unit the number stands alone.
        viewValues.add(new DecimalFormat(NumberUtils.buildDecimalPattern(ratio)).format(getDecValue()) + unit);
    }

    protected void parsingSingleChoiceValues() {
        long key = getRawValue();
        // The first option whose key equals the raw value wins; optionRanges must be set for
        // choice items.
        for (OptionRange option : optionRanges) {
            if (option.getKey() == key) {
                viewValues.add(option.getValue());
                return;
            }
        }
        // An unmatched value is shown as its decimal number, so raw 7 with no option keyed 7 shows
        // "7".
        viewValues.add(String.valueOf(key));
    }

    public String getViewValue() {
        return viewValues.isEmpty() ? NO_VALUE : viewValues.get(0);
    }

    /** True when the value lies below min or above max (either may be unset). */
    public boolean isOutOfRange(double value) {
        // Bounds are inclusive: with min 0 and max 100, both 0 and 100 pass.
        return (min != null && value < min) || (max != null && value > max);
    }

    /** The registers' hex for a shown value: divided by the ratio, one word per register. */
    public String toHex(double value) {
        // Example: 12.3 with ratio 0.1 gives 123; Math.round takes the nearest whole number, so
        // 12.34 also gives 123.
        long raw = Math.round(NumberUtils.divide2(value, ratio));
        // Any item with two or more registers is encoded as one 32-bit value and a single register
        // as one word; both take the raw value cast to int.
        return registers.size() > 1 ? HexUtils.toHex32((int) raw) : HexUtils.toHexWord((int) raw);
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

    public String getTitle_en() {
        return title_en;
    }

    public void setTitle_en(String title_en) {
        this.title_en = title_en;
    }

    public String getTitle_zh() {
        return title_zh;
    }

    public void setTitle_zh(String title_zh) {
        this.title_zh = title_zh;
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

    public double getRatio() {
        return ratio;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public Double getMin() {
        return min;
    }

    public void setMin(Double min) {
        this.min = min;
    }

    public Double getMax() {
        return max;
    }

    public void setMax(Double max) {
        this.max = max;
    }

    public List<Register> getRegisters() {
        return registers;
    }

    public void setRegisters(List<Register> registers) {
        this.registers = registers;
    }

    public List<OptionRange> getOptionRanges() {
        return optionRanges;
    }

    public void setOptionRanges(List<OptionRange> optionRanges) {
        this.optionRanges = optionRanges;
    }

    public List<String> getViewValues() {
        return viewValues;
    }
}
