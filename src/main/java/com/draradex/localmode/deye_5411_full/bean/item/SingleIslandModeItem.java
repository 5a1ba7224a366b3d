/*
 * Maps bits 8 and 9 of the item's register value to one of two options, for display, for writing
 * and for list selection. Each method rebuilds the binary string from getAllRegisterValues on
 * every call, so all three follow the current registers. Writing changes only bits 8 and 9 and
 * carries every other bit over unchanged.
 */
package com.draradex.localmode.deye_5411_full.bean.item;

import app.codec.HexUtils;

import androidx.annotation.NonNull;

public class SingleIslandModeItem extends BaseItemEntity {

    /**
     * 解析单选值
     */
    @Override
    protected void parsingSingleChoiceValues() {
        // Both bits set shows option 1 and only bit 9 set shows option 0; with bit 9 clear the
        // item shows "--" whatever bit 8 holds.
        String registers16 = HexUtils.hexToBinary16(getAllRegisterValues(), false);
        boolean bit8 = HexUtils.getBitAt(registers16, 8) == 1;
        boolean bit9 = HexUtils.getBitAt(registers16, 9) == 1;
        String value = "--";
        if (bit8 && bit9) {
            value = getOptionRanges().get(1).getValue();
        } else if (!bit8 && bit9) {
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
        // 将bit9置为1, bit8根据optionRange是否为0决定
        registers16 = HexUtils.setBitAt(registers16, 9, true);
        // A key of 0 leaves bit 8 clear and any other key sets it, which gives the two patterns
        // that parsingSingleChoiceValues reads back.
        registers16 = HexUtils.setBitAt(registers16, 8, optionRange.getKey() != 0);
        return HexUtils.binaryToHex16(registers16, false);
    }

    /**
     * 单选时，在单选列表中，被选择的item的key下标
     */
    @Override
    public int getSingleChoiceKeyIndex() {
        String registers16 = HexUtils.hexToBinary16(getAllRegisterValues(), false);
        boolean bit8 = HexUtils.getBitAt(registers16, 8) == 1;
        boolean bit9 = HexUtils.getBitAt(registers16, 9) == 1;

        // States that display "--" also fall through to 0, so the list preselects the first entry
        // for them.
        if (bit8 && bit9) {
            return 1;
        }
        return 0;
    }
}
