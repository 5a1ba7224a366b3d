/*
 * Lists one warning code for each set bit of a single 16-bit register, in ascending bit order. It
 * first clears the view values, so they hold only the current codes.
 */
package com.draradex.localmode.deye_5411_full.bean.item;

import app.codec.HexUtils;

import java.io.Serializable;

/**
 * 告警码 W01~W16，bit0~bit15 各对应一个
 */
public class ErrorCodeItem extends BaseItemEntity implements Serializable {

    private static final String TAG = "W";

    @Override
    protected void parsingMultipleChoiceValues() {
        String binary = HexUtils.hexToBinary16(getAllRegisterValues(), false);
        getViewValues().clear();

        for (int i = 0; i < 16; i++) {
            boolean isOpen = HexUtils.getBitAt(binary, i) == 1;
            if (isOpen) {
                // Bit i becomes W plus i+1, padded to two digits. For example, bit 0 gives W01,
                // bit 8 gives W09 and bit 9 gives W10.
                String code = TAG + (i < 9 ? "0" + (i + 1) : (i + 1));
                getViewValues().add(code);
            }
        }
    }
}
