/*
 * Treats bits 7 and 6 as a pair. Bit 7 must be set for a valid state, and bit 6 then selects
 * option 1 when set or option 0 when clear. Every state with bit 7 clear displays --. Writing
 * always sets bit 7 and places the chosen option in bit 6, keeping the other bits of the current
 * word.
 */
package com.draradex.localmode.deye_5411_full.bean.item;

import app.codec.HexUtils;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * 市电AlwaysOn  bit6 bit7
 * <p>
 * bit7 bit6： 1 0：不可用；1 1：可用；其余显示 --
 */
public class GridAlwaysOnItem extends BaseItemEntity implements Serializable{

    @Override
    protected void parsingSingleChoiceValues() {
        String valueBinary = HexUtils.hexToBinary16(getAllRegisterValues(), false);
        boolean isBit6 = HexUtils.getBitAt(valueBinary, 6) == 1;
        boolean isBit7 = HexUtils.getBitAt(valueBinary, 7) == 1;

        String text = "--";
        if (isBit6 && isBit7) {
            text = getOptionRanges().get(1).getValue();
        } else if (!isBit6 && isBit7) {
            text = getOptionRanges().get(0).getValue();
        }
        getViewValues().add(text);
    }

    @Override
    public int getSingleChoiceKeyIndex() {
        String valueBinary = HexUtils.hexToBinary16(getAllRegisterValues(), false);
        boolean isBit6 = HexUtils.getBitAt(valueBinary, 6) == 1;
        boolean isBit7 = HexUtils.getBitAt(valueBinary, 7) == 1;
        // A state that displays -- still returns index 0, so the index cannot distinguish it from
        // option 0.
        int keyIndex = 0;
        if (isBit6 && isBit7) {
            keyIndex = 1;
        } else if (!isBit6 && isBit7) {
            keyIndex = 0;
        }
        return keyIndex;
    }

    @Override
    public String getHexFromSingleChoiceValue(@NonNull OptionRangeEntity option) {
        String registerRawValues = getAllRegisterValues();
        String valueBinary = HexUtils.hexToBinary16(registerRawValues, false);
        // Setting bit 7 first guarantees the result parses to a real option. For example, key 0 on
        // a word with both bits clear yields bit 7 set and bit 6 clear, which reads back as option
        // 0.
        String newValueBinary = HexUtils.setBitAt(valueBinary, 7, true);
        String newValueBinary1 = HexUtils.setBitAt(newValueBinary, 6, option.getKey() != 0);

        return HexUtils.binaryToHex16(newValueBinary1, false);
    }
}
