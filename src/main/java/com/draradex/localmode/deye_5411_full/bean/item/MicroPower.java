/*
 * Picks which registers form the power value based on the second register's content. The base
 * normal parsing runs only when the first register parses to 2; otherwise the item shows --.
 */
package com.draradex.localmode.deye_5411_full.bean.item;

import app.codec.HexUtils;

import java.io.Serializable;

/**
 * 模块实时功率
 */
public class MicroPower extends BaseItemEntity implements Serializable{
    @Override
    protected String getAllRegisterValues() {
        // 第2个寄存器为 260 时，功率值由第4、第3个寄存器拼接而成
        int value = HexUtils.hexToInt(getRegisters().get(1).getValue());
        if (value == 260) {
            // The fourth register's hex comes first, so it forms the leading part of the combined
            // string. This path needs at least four registers, while the other path needs three.
            return getRegisters().get(3).getValue() + getRegisters().get(2).getValue();
        }
        return getRegisters().get(2).getValue();
    }

    @Override
    protected void parsingNormalValues() {
        int value = HexUtils.hexToInt(getRegisters().get(0).getValue());
        if (value == 2) {
            super.parsingNormalValues();
        } else {
            getViewValues().add("--");
        }
    }
}
