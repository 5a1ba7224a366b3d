/*
 * Uses the same two-bit scheme as the other switch items, on positions 7 and 6 of one 16-bit
 * register. A write always sets position 7 and sets position 6 only for a nonzero key. On read,
 * both positions set selects option 1, only position 7 selects option 0, and position 7 clear is
 * shown as "--" with index 0.
 */
package com.draradex.localmode.deye_5411_full.bean.item;

import app.codec.HexUtils;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * AUTO DIM ENABLE
 *
 */
public class AutoDimItem extends BaseItemEntity implements Serializable {

    @Override
    public String getHexFromSingleChoiceValue(@NonNull OptionRangeEntity option) {
        String binary = HexUtils.hexToBinary16(getAllRegisterValues(), false);

        // Despite its name, this flag is written to position 6; position 7 is the one forced to
        // true.
        boolean bit5 = option.getKey() != 0;

        binary = HexUtils.setBitAt(binary, 7, true);
        binary = HexUtils.setBitAt(binary, 6, bit5);

        return HexUtils.binaryToHex16(binary, false);
    }


    @Override
    public int getSingleChoiceKeyIndex() {

        String binary = HexUtils.hexToBinary16(getAllRegisterValues(), false);

        // The local names do not match the positions: bit4 holds position 6 and bit5 holds
        // position 7.
        boolean bit4 = HexUtils.getBitAt(binary, 6) == 1;
        boolean bit5 = HexUtils.getBitAt(binary, 7) == 1;

        if (bit4 && bit5) {
            return 1;
        } else  {
            return 0;
        }
    }

    @Override
    protected void parsingSingleChoiceValues() {

        String binary = HexUtils.hexToBinary16(getAllRegisterValues(), false);

        boolean bit4 = HexUtils.getBitAt(binary, 6) == 1;
        boolean bit5 = HexUtils.getBitAt(binary, 7) == 1;

        String value = "--";

        if (bit4 && bit5) {
            // Needs at least two option ranges, since index 1 is read directly.
            value = getOptionRanges().get(1).getValue();
        } else if (!bit4 && bit5) {
            value = getOptionRanges().get(0).getValue();
        }

        getViewValues().add(value);
    }
}
