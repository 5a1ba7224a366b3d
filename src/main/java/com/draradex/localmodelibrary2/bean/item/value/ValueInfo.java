/*
 * Each setting keeps its default when the JSON omits it. The ranges list has no setter of its own:
 * setInputRanges and setOptions each add to that one list. Input ranges and an option range can
 * therefore sit side by side, and Item picks out whichever kind it needs by type.
 */
package com.draradex.localmodelibrary2.bean.item.value;

import android.util.SparseArray;

import com.draradex.localmodelibrary2.bean.item.range.InputRange;
import com.draradex.localmodelibrary2.bean.item.range.OptionRange;
import com.draradex.localmodelibrary2.bean.item.range.Range;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * How an item's registers read and are set: the parser ("unsigned", "signed", "text", "hex", "option", "time" as
 * hour and minute bytes, "datetime" as year-2000, month, day, hour, minute and second bytes), the ratio and unit of
 * numbers, the bit an option takes (-1: the whole register), the interaction (1 shown only, 2 input, 3 option,
 * 4 time), the ranges and the values shown.
 */
public class ValueInfo {
    private int interactionType = 1;
    private String parser = "unsigned";
    /**
     * Item divides an entry by the ratio before writing, so with 0.1 an entry of 23.5 is written
     * as raw 235.
     */
    private double ratio = 1;
    private String unit = "";
    /**
     * -1 makes option values use the whole register; 0 or more selects that single bit, so with
     * bit 3 a register of 0x0008 reads as option 1.
     */
    private int bit = -1;
    /**
     * Final and only appended to, so calling setInputRanges or setOptions twice adds ranges rather
     * than replacing them.
     */
    private final List<Range> ranges = new ArrayList<>();
    /**
     * Empty means no value to show; Item.parseValues sets it empty while a register is unread, and
     * ItemListAdapter then shows "--".
     */
    private List<String> viewValues = new ArrayList<>();

    public int getInteractionType() {
        return interactionType;
    }

    public void setInteractionType(int interactionType) {
        this.interactionType = interactionType;
    }

    public String getParser() {
        return parser;
    }

    public void setParser(String parser) {
        this.parser = parser;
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

    public int getBit() {
        return bit;
    }

    public void setBit(int bit) {
        this.bit = bit;
    }

    public List<Range> getRanges() {
        return ranges;
    }

    public void setInputRanges(List<InputRange> inputRanges) {
        ranges.addAll(inputRanges);
    }

    public void setOptions(Map<Integer, String> options) {
        // SparseArray keeps its keys in ascending order, so option position 0 is the smallest
        // register value, which Item.optionToHex relies on through keyAt.
        SparseArray<String> array = new SparseArray<>();
        for (Map.Entry<Integer, String> option : options.entrySet()) array.put(option.getKey(), option.getValue());
        ranges.add(new OptionRange(array));
    }

    public List<String> getViewValues() {
        return viewValues;
    }

    public void setViewValues(List<String> viewValues) {
        this.viewValues = viewValues;
    }
}
