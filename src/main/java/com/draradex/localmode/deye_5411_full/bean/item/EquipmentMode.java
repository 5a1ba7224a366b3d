/*
 * Reads and writes one flag, bit 1 of the register word, as a two-option choice. Parsing and
 * getSingleChoiceKeyIndex both map a set bit to index 1 and a clear bit to index 0. The write path
 * rebuilds the word from the current register value and changes only that bit.
 */
package com.draradex.localmode.deye_5411_full.bean.item;

import app.codec.HexUtils;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * 设备方式  BIT:1：离网模式 0：并网模式     EQUIPMENT_MODE
 */
public class EquipmentMode extends BaseItemEntity implements Serializable{
    private static final int Bit = 1;

    @Override
    protected void parsingSingleChoiceValues() {
        String registerRawValues = HexUtils.hexToBinary16(getAllRegisterValues(), false);
        boolean isEnable = HexUtils.getBitAt(registerRawValues, Bit) == 1;
        // Index 1 needs getOptionRanges to hold at least two entries, or get throws.
        int keyIndex = isEnable ? 1 : 0;
        String value = getOptionRanges().get(keyIndex).getValue();
        getViewValues().add(value);

    }

    @Override
    public int getSingleChoiceKeyIndex() {
        String registerRawValues = HexUtils.hexToBinary16(getAllRegisterValues(), false);
        boolean isEnable = HexUtils.getBitAt(registerRawValues, Bit) == 1;
        int keyIndex = isEnable ? 1 : 0;
        return keyIndex;
    }

    @Override
    public String getHexFromSingleChoiceValue(@NonNull OptionRangeEntity option) {
        String registerRawValues = getAllRegisterValues();
        String valueBinary = HexUtils.hexToBinary16(registerRawValues, false);
        // Key 0 clears the bit and any nonzero key sets it. For example, key 2 behaves the same as
        // key 1.
        boolean isNewEnable = option.getKey() != 0;
        String newValue = HexUtils.setBitAt(valueBinary, Bit, isNewEnable);
        return HexUtils.binaryToHex16(newValue, false);
    }
}
