package com.draradex.localmodelibrary2.bean.item;

import android.util.SparseArray;

import com.draradex.localmodelibrary2.bean.item.range.InputRange;
import com.draradex.localmodelibrary2.bean.item.range.OptionRange;
import com.draradex.localmodelibrary2.bean.item.range.Range;
import com.draradex.localmodelibrary2.bean.item.value.Register;
import com.draradex.localmodelibrary2.bean.item.value.ValueInfo;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.codec.HexUtils;
import app.util.number.NumberUtils;

/**
 * One value of the device: its registers (high word first), how they read and are set, and, for items set
 * together, the group they share (0: none).
 */
public class Item {
    private int index;
    private String title;
    private int group;
    private boolean changed;
    private List<Register> registers = new ArrayList<>();
    private ValueInfo valueInfo = new ValueInfo();

    /** The value shown, from the registers as read; none while a register is unread. */
    public void parseValues() {
        StringBuilder hex = new StringBuilder();
        for (Register register : registers) {
            if (register.getValue() == null || register.getValue().length() != 4) {
                valueInfo.setViewValues(new ArrayList<>());
                return;
            }
            hex.append(register.getValue());
        }
        valueInfo.setViewValues(new ArrayList<>(Collections.singletonList(formatValue(hex.toString()))));
    }

    /** The text shown for the registers' hex. */
    public String formatValue(String hex) {
        switch (valueInfo.getParser()) {
            case "text":
                return HexUtils.hexToUtf8(hex).replace("\u0000", "").trim();
            case "hex":
                return "0x" + hex;
            case "time":
                return String.format("%02d:%02d", HexUtils.hexToIntRaw(hex.substring(0, 2)), HexUtils.hexToIntRaw(hex.substring(2, 4)));
            case "datetime":
                int[] b = new int[6];
                for (int i = 0; i < 6; i++) b[i] = HexUtils.hexToIntRaw(hex.substring(2 * i, 2 * i + 2));
                return String.format("%04d-%02d-%02d %02d:%02d:%02d", 2000 + b[0], b[1], b[2], b[3], b[4], b[5]);
            case "option":
                long value = Long.parseLong(hex, 16);
                int key = (int) (valueInfo.getBit() >= 0 ? value >> valueInfo.getBit() & 1 : value);
                return getOptions().get(key, String.valueOf(key));
            default:
                long number = Long.parseLong(hex, 16);
                if ("signed".equals(valueInfo.getParser()) && number >= 1L << (4 * hex.length() - 1)) number -= 1L << 4 * hex.length();
                double ratio = valueInfo.getRatio();
                return NumberUtils.createPercentFormat(NumberUtils.buildZeroPattern(ratio)).format(NumberUtils.multiplyExact(number, ratio));
        }
    }

    /** The registers' hex for a number entered in the units shown. */
    public String inputToHex(String input) {
        long raw = Math.round(Double.parseDouble(input) / valueInfo.getRatio());
        int digits = 4 * registers.size();
        String hex = Long.toHexString(raw & (digits >= 16 ? -1L : (1L << 4 * digits) - 1)).toUpperCase();
        return HexUtils.padLeftWithZeros(hex, digits);
    }

    /** The register's hex for the option at the index: the option's value, or the register with its bit so set. */
    public String optionToHex(int index) {
        int key = getOptions().keyAt(index);
        if (valueInfo.getBit() < 0) return HexUtils.toHexWord(key);
        String current = registers.get(0).getValue();
        int value = current == null || current.length() != 4 ? 0 : HexUtils.hexToIntRaw(current);
        int mask = 1 << valueInfo.getBit();
        return HexUtils.toHexWord(key == 0 ? value & ~mask : value | mask);
    }

    /** The registers' hex for a time picked: hour and minute, or the whole date and time. */
    public String timeToHex(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        String time = HexUtils.toHexByte(c.get(Calendar.HOUR_OF_DAY)) + HexUtils.toHexByte(c.get(Calendar.MINUTE));
        if (!"datetime".equals(valueInfo.getParser())) return time;
        return HexUtils.toHexByte(c.get(Calendar.YEAR) - 2000) + HexUtils.toHexByte(c.get(Calendar.MONTH) + 1)
                + HexUtils.toHexByte(c.get(Calendar.DAY_OF_MONTH)) + time + HexUtils.toHexByte(c.get(Calendar.SECOND));
    }

    /** An entry that is no number, or in none of the input ranges (if the item has any). */
    public boolean isOutOfRange(String input) {
        double number;
        try {
            number = Double.parseDouble(input);
        } catch (NumberFormatException e) {
            return true;
        }
        boolean ranged = false;
        for (Range range : valueInfo.getRanges()) {
            if (!(range instanceof InputRange)) continue;
            ranged = true;
            if (number >= ((InputRange) range).getMin() && number <= ((InputRange) range).getMax()) return false;
        }
        return ranged;
    }

    /** The input ranges as "min~max", comma between, then the unit. */
    public String getRangeText() {
        NumberFormat format = NumberUtils.createPercentFormat(NumberUtils.buildDecimalPattern(valueInfo.getRatio()));
        StringBuilder text = new StringBuilder();
        for (Range range : valueInfo.getRanges()) {
            if (!(range instanceof InputRange)) continue;
            if (text.length() > 0) text.append(",");
            text.append(format.format(((InputRange) range).getMin())).append("~").append(format.format(((InputRange) range).getMax()));
        }
        return text.append(valueInfo.getUnit()).toString();
    }

    private SparseArray<String> getOptions() {
        for (Range range : valueInfo.getRanges()) {
            if (range instanceof OptionRange) return ((OptionRange) range).getOptions();
        }
        return new SparseArray<>();
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getGroup() {
        return group;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public boolean isChanged() {
        return changed;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    public List<Register> getRegisters() {
        return registers;
    }

    public void setRegisters(List<Register> registers) {
        this.registers = registers;
    }

    public ValueInfo getValueInfo() {
        return valueInfo;
    }

    public void setValueInfo(ValueInfo valueInfo) {
        this.valueInfo = valueInfo;
    }
}
