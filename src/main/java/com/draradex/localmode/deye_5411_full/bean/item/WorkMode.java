/*
 * Picks a display option from two registers, each decoded as an integer. When register 0 is 0 the
 * result is always option 0. When register 0 is 1 or 2, register 1 equal to 1 selects option 1 or
 * 2, and register 1 equal to 0 selects option 3 or 4.
 */
package com.draradex.localmode.deye_5411_full.bean.item;

import app.codec.HexUtils;

import java.io.Serializable;

/**
 * 工作模式
 */
public class WorkMode extends BaseItemEntity implements Serializable {

    /**
     * 解析单选值
     */
    @Override
    protected void parsingSingleChoiceValues() {
        int index;
        int address20004 = HexUtils.hexToInt(getRegisters().get(0).getValue());
        int address20012 = HexUtils.hexToInt(getRegisters().get(1).getValue());

        // Example: register 0 = 2 and register 1 = 0 skip the first three tests and reach index 4.
        if (address20004 == 0) {
            index = 0;
        } else if (address20004 == 1 && address20012 == 1) {
            index = 1;
        } else if (address20004 == 2 && address20012 == 1) {
            index = 2;
        } else if (address20004 == 1 && address20012 == 0) {
            index = 3;
        } else if (address20004 == 2 && address20012 == 0) {
            index = 4;
        } else {
            index = -1;
        }

        // Any other pair, such as register 0 = 3 or register 1 = 5, leaves index at -1 and shows
        // "--" instead of reading the options.
        if (index > -1) {
            String value = getOptionRanges().get(index).getValue();
            getViewValues().add(value);
        } else {
            getViewValues().add("--");
        }
    }
}
