/*
 * Treats bits 5 and 4 as a pair. With bit 5 set, bit 4 selects option 1 when set or option 0 when
 * clear. With bit 5 clear the item shows --. Writing always sets bit 5 and stores the chosen
 * option in bit 4, keeping the other bits of the current register value.
 */
package com.draradex.localmode.deye_5411_full.bean.item;

import app.codec.HexUtils;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * 市电削峰     bit5  bit4              GRID_PEAK_SHAVING_3PH
 */
public class GridPeakShavingItem extends BaseItemEntity implements Serializable{
    @Override
    protected void parsingSingleChoiceValues() {
        String valueBinary = HexUtils.hexToBinary16(getAllRegisterValues(), false);
        boolean statusValue = HexUtils.getBitAt(valueBinary, 4) == 1;
        boolean modeValue = HexUtils.getBitAt(valueBinary, 5) == 1;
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
        String valueBinary = HexUtils.hexToBinary16(getAllRegisterValues(), false);
        boolean statusValue = HexUtils.getBitAt(valueBinary, 4) == 1;
        boolean modeValue = HexUtils.getBitAt(valueBinary, 5) == 1;
        // A state that displays -- still returns index 0, so the index alone does not tell it
        // apart from option 0.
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
        String valueBinary = HexUtils.hexToBinary16(registerRawValues, false);
        // Bit 5 is forced on so a written word always parses to a named option. For example, key 1
        // on a word with both bits clear sets bits 5 and 4, which read back as option 1.
        String newValueBinary = HexUtils.setBitAt(valueBinary, 5, true);
        String newValueBinary1 = HexUtils.setBitAt(newValueBinary, 4, option.getKey() != 0);
        return HexUtils.binaryToHex16(newValueBinary1, false);
    }
}
