package com.draradex.localmode.deye_5411_full.bean.item;

import utils.HexUtils;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * 市电削峰     bit5  bit4              GRID_PEAK_SHAVING_3PH
 */
public class GridPeakShavingItem extends BaseItemEntity implements Serializable{
    @Override
    protected void parsingSingleChoiceValues() {
        String valueBinary = HexUtils.hexToBinary(getAllRegisterValues(), false);
        // Bit 5 must be set for a valid state. Bit 4 then gives off (option 0) or on (option 1),
        // and a clear bit 5 shows "--".
        boolean statusValue = HexUtils.isBitSet(valueBinary, 4);
        boolean modeValue = HexUtils.isBitSet(valueBinary, 5);
        String text = "--";
        if (statusValue && modeValue) {
            text = getOptionRanges().get(1).getValue(); // 开启
        } else if (!statusValue && modeValue) {
            text = getOptionRanges().get(0).getValue(); // 关闭
        }
        getViewValues().add(text);
    }


    @Override
    public int getSingleChoiceKeyIndex() {
        String valueBinary = HexUtils.hexToBinary(getAllRegisterValues(), false);
        boolean statusValue = HexUtils.isBitSet(valueBinary, 4);
        boolean modeValue = HexUtils.isBitSet(valueBinary, 5);
        // When bit 5 is clear, the index falls back to 0.
        int keyIndex = 0;
        if (statusValue && modeValue) {
            keyIndex = 1; // 开启
        } else if (!statusValue && modeValue) {
            keyIndex = 0; // 关闭
        }
        return keyIndex;
    }


    @Override
    public String getHexFromSingleChoiceValue(@NonNull OptionRangeEntity option) {
        String registerRawValues = getAllRegisterValues();
        String valueBinary = HexUtils.hexToBinary(registerRawValues, false);
        // Bit 5 is always written as 1, so the result is one of the two valid states. Bit 4 is
        // cleared for key 0 and set otherwise, with other bits kept.
        String newValueBinary = HexUtils.setBit(valueBinary, 5, true);
        String newValueBinary1 = HexUtils.setBit(newValueBinary, 4, option.getKey() != 0);
        return HexUtils.binaryToHex(newValueBinary1, false);
    }
}
