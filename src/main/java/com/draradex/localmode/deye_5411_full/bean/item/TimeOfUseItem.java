/*
 * Treats bit 0 of the item's register value as a two-way switch for display, writing and list
 * selection. All three read the position from getBit, which is final, so subclasses keep bit 0
 * too. Display and key index always agree, because both map a set bit to 1 and a clear bit to 0.
 */
package com.draradex.localmode.deye_5411_full.bean.item;

import app.codec.HexUtils;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class TimeOfUseItem extends BaseItemEntity implements Serializable {

    private static final int BIT = 0;
    protected final int getBit() {
        return BIT;
    }

    @Override
    protected void parsingSingleChoiceValues() {
        int bit = getBit();
        String registers16 = HexUtils.hexToBinary16(getAllRegisterValues(), false);
        boolean bitValue = HexUtils.getBitAt(registers16, bit) == 1;

        // Option lists with fewer than two entries fail here when the bit is set.
        int index = bitValue ? 1 : 0;
        String value = getOptionRanges().get(index).getValue();
        getViewValues().add(value);
    }

    /**
     * 单选时，获取选择值对应的十六进制字符串.
     * @param optionRange 当前被选择的可选值
     */
    @Override
    public String getHexFromSingleChoiceValue(@NonNull OptionRangeEntity optionRange) {
        int bit = getBit();
        String value = HexUtils.hexToBinary16(getAllRegisterValues(), false);
        // Only the chosen bit changes: key 0 clears it, any other key sets it, and the rest of the
        // register string is kept.
        value = HexUtils.setBitAt(value, bit, optionRange.getKey() != 0);
        value = HexUtils.binaryToHex16(value, false);
        return value;
    }

    /**
     * 单选时获取，在单选列表中，被选择的item的key下标
     */
    @Override
    public int getSingleChoiceKeyIndex() {
        int bit = getBit();
        String hexStr = HexUtils.hexToBinary16(getAllRegisterValues(), false);
        boolean bitValue = HexUtils.getBitAt(hexStr, bit) == 1;
        return bitValue ? 1 : 0;
    }
}
