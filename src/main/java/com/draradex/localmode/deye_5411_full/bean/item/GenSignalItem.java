/*
 * Shows bit 1 of the register word as a two-option choice and writes the chosen option back into
 * that bit. Set maps to index 1 and clear maps to index 0, both for display and for
 * getSingleChoiceKeyIndex.
 */
package com.draradex.localmode.deye_5411_full.bean.item;

import app.codec.HexUtils;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * 信号  bit1： 0：不可用  1：可用
 */
public class GenSignalItem extends BaseItemEntity implements Serializable{

    private static final int BIT = 1;

    @Override
    protected void parsingSingleChoiceValues() {
        boolean value = HexUtils.getBitAt(HexUtils.hexToBinary16(getAllRegisterValues(), false), BIT) == 1;
        int index = value ? 1 : 0;
        OptionRangeEntity option = getOptionRanges().get(index);
        getViewValues().add(option.getValue());
    }

    @Override
    public int getSingleChoiceKeyIndex() {
        boolean value = HexUtils.getBitAt(HexUtils.hexToBinary16(getAllRegisterValues(), false), BIT) == 1;
        int index = value ? 1 : 0;
        return index;
    }

    @Override
    public String getHexFromSingleChoiceValue(@NonNull OptionRangeEntity option) {
        String valueBinary = HexUtils.hexToBinary16(getAllRegisterValues(), false);
        // Any nonzero key sets bit 1 and key 0 clears it. All other bits come from the current
        // register value.
        boolean isNewEnable = (option.getKey() == 0) ? false : true;
        String newValue = HexUtils.setBitAt(valueBinary, BIT, isNewEnable);
        return HexUtils.binaryToHex16(newValue, false);
    }

    /**
     * Exposes the bit position to subclasses. Being final, it cannot be overridden to point at a
     * different bit.
     */
    protected final int getBit() {
        return BIT;
    }
}
