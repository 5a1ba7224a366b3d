/*
 * Shows option 1 when bit 0 of the item's register value is set and option 0 when it is clear, so
 * at least two options must be configured.
 */
package com.draradex.localmode.deye_5411_full.bean.item;

import app.codec.HexUtils;

import java.io.Serializable;

public class TimeOfUse extends BaseItemEntity implements Serializable {

    @Override
    protected void parsingSingleChoiceValues() {
        int bit = 0;
        String registers16 = HexUtils.hexToBinary16(getAllRegisterValues(), false);
        boolean bitValue = HexUtils.getBitAt(registers16, bit) == 1;

        int index = bitValue ? 1 : 0;
        String value = getOptionRanges().get(index).getValue();
        getViewValues().add(value);
    }
}
