/*
 * Item whose first register is shown multiplied by 20 and written back divided by 20; the write
 * side truncates to a whole number and ignores the ratio.
 */
package com.draradex.localControl.invt_ble.bean.item;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.text.DecimalFormat;

import app.codec.HexUtils;

/**
 * 显示值为寄存器值 * 20，写入时除以 20
 */
public final class ACTime extends BaseItemEntity implements Serializable {
    @Override
    public String getHexFromInputValue(@NonNull String value) {
        // Unlike the base version, there is no space stripping and no catch: invalid text throws.
        // An input of "70" gives 3.5, which is cast to 3.
        double d = Double.parseDouble(value);
        return HexUtils.toHex16((int) (d / 20f));
    }

    @Override
    protected void parsingNormalValues() {
        double d00 = getDecValue(getRegisters().get(0).getValue());

        // A register that decodes to 3 at ratio 1 shows as "60" with the unit appended.
        double shownValue = d00 * 20;

        String stringValue = new DecimalFormat(getPattern(getRatio())).format(shownValue) + getUnit();


        getViewValues().add(stringValue);
    }
}
