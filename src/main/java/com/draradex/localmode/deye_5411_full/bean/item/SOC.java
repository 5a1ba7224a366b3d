/*
 * Takes its value from the second register, which needs at least two registers, and passes it to
 * the base normal parsing only when the first register parses to 1. Otherwise the item shows --.
 */
package com.draradex.localmode.deye_5411_full.bean.item;

import app.codec.HexUtils;

import java.io.Serializable;

/**
 * soc，仅当第1个寄存器为 1 时显示第2个寄存器的值
 */
public class SOC extends BaseItemEntity implements Serializable{

    @Override
    protected String getAllRegisterValues() {
        return getRegisters().get(1).getValue();
    }
    @Override
    protected void parsingNormalValues() {
        int value = HexUtils.hexToInt(getRegisters().get(0).getValue());
        if (value == 1) {
            super.parsingNormalValues();
        } else {
            getViewValues().add("--");
        }
    }
}
