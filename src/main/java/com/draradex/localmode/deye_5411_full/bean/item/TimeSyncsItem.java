/*
 * Maps bits 0 and 1 of the item's register value to one of two options, for display, for writing
 * and for list selection. Each method decodes getAllRegisterValues afresh, so all of them follow
 * the current registers. Writing forces bit 1 on and sets bit 0 from the chosen key, and leaves
 * the remaining bits as they were.
 */
package com.draradex.localmode.deye_5411_full.bean.item;

import app.codec.HexUtils;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class TimeSyncsItem extends BaseItemEntity implements Serializable {

    /**
     * 解析单选值
     */
    @Override
    protected void parsingSingleChoiceValues() {
        // Both bits set shows option 1 and only bit 1 set shows option 0. With bit 1 clear, "--"
        // is shown whatever bit 0 holds.
        String registers16 = HexUtils.hexToBinary16(getAllRegisterValues(), false);
        boolean bit0 = HexUtils.getBitAt(registers16, 0) == 1;
        boolean bit1 = HexUtils.getBitAt(registers16, 1) == 1;
        String value = "--";
        if (bit0 && bit1) {
            value = getOptionRanges().get(1).getValue();
        } else if (!bit0 && bit1) {
            value = getOptionRanges().get(0).getValue();
        }
        getViewValues().add(value);
    }

    /**
     * 单选时，获取选择值对应的十六进制字符串.
     * @param optionRange 当前被选择的可选值
     */
    @Override
    public String getHexFromSingleChoiceValue(@NonNull OptionRangeEntity optionRange) {
        String registers16 = HexUtils.hexToBinary16(getAllRegisterValues(), false);
        // 将bit1置为1，bit0根据optionRange是否为0决定
        registers16 = HexUtils.setBitAt(registers16, 1, true);
        // Key 0 gives bit 1 set and bit 0 clear; any non-zero key sets both, the pattern that the
        // display reads as option 1.
        registers16 = HexUtils.setBitAt(registers16, 0, optionRange.getKey() != 0);
        return HexUtils.binaryToHex16(registers16, false);
    }

    /**
     * 单选时获取，在单选列表中，被选择的item的key下标
     */
    @Override
    public int getSingleChoiceKeyIndex() {
        String registers16 = HexUtils.hexToBinary16(getAllRegisterValues(), false);
        boolean bit0 = HexUtils.getBitAt(registers16, 0) == 1;
        boolean bit1 = HexUtils.getBitAt(registers16, 1) == 1;

        // States that display "--" also return 0 here, so the first entry is preselected for them.
        if (bit0 && bit1) {
            return 1;
        }
        return 0;
    }
}
