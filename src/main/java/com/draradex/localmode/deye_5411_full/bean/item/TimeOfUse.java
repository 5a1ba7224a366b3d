package com.draradex.localmode.deye_5411_full.bean.item;

import util.HexUtil;

import java.io.Serializable;

public class TimeOfUse extends BaseItemEntity implements Serializable {

    @Override
    protected void parsingSingleChoiceValues() {
        int bit = 0;
        String registers16 = HexUtil.hexToBinary(getAllRegisterValues(), false);
        boolean bitValue = HexUtil.isBitSet(registers16, bit);

        // Bit 0 clear shows option 0 and set shows option 1, so the option list needs at least two
        // entries.
        int index = bitValue ? 1 : 0;
        String value = getOptionRanges().get(index).getValue();
        getViewValues().add(value);
    }
}
