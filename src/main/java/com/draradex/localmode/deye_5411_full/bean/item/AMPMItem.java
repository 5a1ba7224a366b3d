/*
 * Maps a two-option setting onto two positions of a 16-bit register. Position 5 is set on every
 * write and position 4 carries the choice. getHexFromSingleChoiceValue writes both positions into
 * the current register text, and the two read methods decode them back. Both positions set means
 * option 1, only position 5 means option 0, and position 5 clear is shown as "--".
 */
package com.draradex.localmode.deye_5411_full.bean.item;

import app.codec.HexUtils;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * 时间格式
 *
 */
public class AMPMItem extends BaseItemEntity implements Serializable {

    @Override
    public String getHexFromSingleChoiceValue(@NonNull OptionRangeEntity option) {
        // The live register value is the starting point, so every position other than 4 and 5
        // keeps its current state in the returned word.
        String binary = HexUtils.hexToBinary16(getAllRegisterValues(), false);

        boolean bit5 = option.getKey() != 0;

        // Position 5 is forced on because the read methods treat a clear position 5 as no value.
        binary = HexUtils.setBitAt(binary, 5, true);
        binary = HexUtils.setBitAt(binary, 4, bit5);

        return HexUtils.binaryToHex16(binary, false);
    }


    @Override
    public int getSingleChoiceKeyIndex() {

        String binary = HexUtils.hexToBinary16(getAllRegisterValues(), false);

        boolean bit4 = HexUtils.getBitAt(binary, 4) == 1;
        boolean bit5 = HexUtils.getBitAt(binary, 5) == 1;

        // Position 4 set with position 5 clear also returns index 0 here, although
        // parsingSingleChoiceValues shows "--" for that state.
        if (bit4 && bit5) {
            return 1;
        } else  {
            return 0;
        }
    }

    @Override
    protected void parsingSingleChoiceValues() {

        String binary = HexUtils.hexToBinary16(getAllRegisterValues(), false);

        boolean bit4 = HexUtils.getBitAt(binary, 4) == 1;
        boolean bit5 = HexUtils.getBitAt(binary, 5) == 1;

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
