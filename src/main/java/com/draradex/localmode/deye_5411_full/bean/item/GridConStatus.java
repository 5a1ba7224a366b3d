/*
 * Displays bit 2 of the register as one of two options. Only parsing is overridden here, and this
 * class defines no mapping from an option back to a word.
 */
package com.draradex.localmode.deye_5411_full.bean.item;

import app.codec.HexUtils;

import java.io.Serializable;

/**
 * 电网连接状态  bit2  只读
 */
public class GridConStatus extends BaseItemEntity implements Serializable{

    /**
     * Bit 2 set selects option index 1 and clear selects index 0, so at least two options must be
     * configured.
     */
    private static final int BIT = 2;

    @Override
    protected void parsingSingleChoiceValues() {
        boolean value = HexUtils.getBitAt(HexUtils.hexToBinary16(getAllRegisterValues(), false), BIT) == 1;
        int index = value ? 1 : 0;
        OptionRangeEntity option = getOptionRanges().get(index);
        getViewValues().add(option.getValue());
    }
}
