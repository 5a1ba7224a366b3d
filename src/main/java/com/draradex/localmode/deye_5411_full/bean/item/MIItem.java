/*
 * Maps bits 1 and 0 of the register word to a two-option choice. Parsing, key lookup and writing
 * each recompute from the current register value instead of sharing cached state. Only states with
 * bit 1 set name an option.
 */
package com.draradex.localmode.deye_5411_full.bean.item;

import app.codec.HexUtils;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * 模块installer   bit0 bit1
 * <p>
 * bit1=1 且 bit0=0：选项0；bit1=1 且 bit0=1：选项1；其余显示 --
 * <p>
 * 下发时 bit1 固定置1，bit0 取所选项
 */
public class MIItem extends BaseItemEntity implements Serializable {
    @Override
    protected void parsingSingleChoiceValues() {
        String bitRaw = HexUtils.hexToBinary16(getAllRegisterValues(), false);
        boolean Bit1 = HexUtils.getBitAt(bitRaw, 1) == 1;
        boolean Bit0 = HexUtils.getBitAt(bitRaw, 0) == 1;
        String value = "--";
        if (Bit1 && Bit0) {
            value = getOptionRanges().get(1).getValue();
        } else if (Bit1 && !Bit0) {
            value = getOptionRanges().get(0).getValue();
        }
        getViewValues().add(value);
    }

    @Override
    public int getSingleChoiceKeyIndex() {
        String bitRaw = HexUtils.hexToBinary16(getAllRegisterValues(), false);
        boolean Bit1 = HexUtils.getBitAt(bitRaw, 1) == 1;
        boolean Bit0 = HexUtils.getBitAt(bitRaw, 0) == 1;
        // A word with bit 1 clear displays -- but still yields index 0.
        int keyIndex = 0;
        if (Bit1 && Bit0) {
            keyIndex = 1;
        } else if (Bit1 && !Bit0) {
            keyIndex = 0;
        }
        return keyIndex;
    }

    @Override
    public String getHexFromSingleChoiceValue(@NonNull OptionRangeEntity option) {
        String registerRawValues = getAllRegisterValues();
        String bitRaw = HexUtils.hexToBinary16(registerRawValues, false);
        // The nested calls apply bit 1 first, then bit 0. For example, key 1 on an all-zero word
        // sets both bits, which parsing reads back as option 1.
        registerRawValues = HexUtils.setBitAt(HexUtils.setBitAt(bitRaw, 1, true), 0, option.getKey() != 0);
        return HexUtils.binaryToHex16(registerRawValues, false);
    }
}
