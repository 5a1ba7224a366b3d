/*
 * Treats bits 3 and 2 as a pair. Bit 3 set with bit 2 set shows option 1, and bit 3 set with bit 2
 * clear shows option 0. Any state with bit 3 clear shows --. Writing always sets bit 3 and puts
 * the chosen option into bit 2.
 */
package com.draradex.localmode.deye_5411_full.bean.item;

import app.codec.HexUtils;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * 发电削峰  bit3 bit2  1 0：关闭  1 1：开启  其余显示 --  GEN_PEAK_SHAVING_3PH
 */
public class GenPeakShavingItem extends BaseItemEntity implements Serializable{

    @Override
    protected void parsingSingleChoiceValues() {
        String valueBinary = HexUtils.hexToBinary16(getAllRegisterValues(), false);
        boolean statusValue = HexUtils.getBitAt(valueBinary, 2) == 1;
        boolean modeValue = HexUtils.getBitAt(valueBinary, 3) == 1;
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
        boolean statusValue = HexUtils.getBitAt(valueBinary, 2) == 1;
        boolean modeValue = HexUtils.getBitAt(valueBinary, 3) == 1;
        // A state that displays -- still returns index 0, so by the index alone it cannot be told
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
        // Forcing bit 3 on means every written word is one of the two states parsing can name. For
        // example, key 1 on a word with both bits clear sets both bits.
        String newValueBinary = HexUtils.setBitAt(valueBinary, 3, true);
        String newValueBinary1 = HexUtils.setBitAt(newValueBinary, 2, option.getKey() != 0);
        return HexUtils.binaryToHex16(newValueBinary1, false);
    }
}
