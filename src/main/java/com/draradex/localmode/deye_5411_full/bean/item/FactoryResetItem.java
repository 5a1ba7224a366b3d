/*
 * Reduces the register to a yes/no before the shared single-choice parsing runs. The value counts
 * as set only when bits 0 and 1 are both set.
 */
package com.draradex.localmode.deye_5411_full.bean.item;

import app.codec.HexUtils;

import java.io.Serializable;

/**
 * 恢复出厂设置  SYS_FACTORY_RESET
 * Bit1  1 用户重置
 * Bit0  1 用户重置
 */
public class FactoryResetItem extends BaseItemEntity implements Serializable{
    @Override
    protected void parsingSingleChoiceValues() {
        String raw = HexUtils.hexToBinary16(getAllRegisterValues(), false);
        boolean bit1 = HexUtils.getBitAt(raw, 0) == 1;
        boolean bit2 = HexUtils.getBitAt(raw, 1) == 1;
        String newRaw = "0000";
        if (bit1 && bit2) {
            newRaw = "0001";
        }
        // This overwrites the first register's stored value. The base parse and any later reader
        // of that register see 0000 or 0001 rather than the raw word.
        getRegisters().get(0).setValue(newRaw);
        super.parsingSingleChoiceValues();
    }
}
