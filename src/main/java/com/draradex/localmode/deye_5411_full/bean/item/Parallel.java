/*
 * Shows bit 0 of the register word as a two-option choice and writes the choice back into that
 * bit, taking the other bits from the current register value.
 */
package com.draradex.localmode.deye_5411_full.bean.item;

import app.codec.HexUtils;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * 并机模式  bit0  0 single  1 并机
 */
public class Parallel extends BaseItemEntity implements Serializable {

    @Override
    protected void parsingSingleChoiceValues() {
        String raw = HexUtils.hexToBinary16(getAllRegisterValues(), false);
        boolean bit1 = HexUtils.getBitAt(raw, 0) == 1;
        // Bit 0 set selects index 1 and clear selects index 0, so at least two options must be
        // configured.
        int keyIndex = bit1 ? 1 : 0;
        String value = getOptionRanges().get(keyIndex).getValue();
        getViewValues().add(value);
    }

    @Override
    public int getSingleChoiceKeyIndex() {
        String raw = HexUtils.hexToBinary16(getAllRegisterValues(), false);
        boolean bit1 = HexUtils.getBitAt(raw, 0) == 1;
        int keyIndex = bit1 ? 1 : 0;
        return keyIndex;
    }

    @Override
    public String getHexFromSingleChoiceValue(@NonNull OptionRangeEntity option) {
        String registerRawValues = getAllRegisterValues();
        String valueBinary = HexUtils.hexToBinary16(registerRawValues, false);
        // Key 0 clears bit 0 and any other key sets it.
        String newValueBinary = HexUtils.setBitAt(valueBinary, 0, option.getKey() != 0);
        return HexUtils.binaryToHex16(newValueBinary, false);
    }
}
