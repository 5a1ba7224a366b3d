package com.draradex.localmode.deye_5411_full.bean.item;

import P2.c_2;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * AUTO DIM ENABLE
 *
 */
public class AutoDimItem extends BaseItemEntity implements Serializable {

    /**
     * Position 7 is always written true and position 6 carries whether the option key is non-zero.
     * Other positions keep their current register state.
     */
    @Override
    public String getHexFromSingleChoiceValue(@NonNull OptionRangeEntity option) {
        String binary = c_2.r(getAllRegisterValues(), false);

        boolean bit5 = option.getKey() != 0;

        binary = c_2.I(binary, 7, true);
        binary = c_2.I(binary, 6, bit5);

        return c_2.a(binary, false);
    }


    /**
     * Here bit4 and bit5 hold positions 6 and 7. Index 1 only when both are true, otherwise 0.
     */
    @Override
    public int getSingleChoiceKeyIndex() {

        String binary = c_2.r(getAllRegisterValues(), false);

        boolean bit4 = c_2.n(binary, 6);
        boolean bit5 = c_2.n(binary, 7);

        if (bit4 && bit5) {
            return 1;
        } else  {
            return 0;
        }
    }

    /**
     * Needs at least two option ranges. Position 7 false shows "--", and position 6 picks option 1
     * or 0.
     */
    @Override
    protected void parsingSingleChoiceValues() {

        String binary = c_2.r(getAllRegisterValues(), false);

        boolean bit4 = c_2.n(binary, 6);
        boolean bit5 = c_2.n(binary, 7);

        String value = "--";

        if (bit4 && bit5) {
            value = getOptionRanges().get(1).getValue();
        } else if (!bit4 && bit5) {
            value = getOptionRanges().get(0).getValue();
        }

        getViewValues().add(value);
    }
}
