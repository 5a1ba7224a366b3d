/*
 * Stores a two-option switch in positions 13 and 12 of one 16-bit register. A write always sets
 * position 13 and sets position 12 for a nonzero key. On read, both positions set gives option 1,
 * only position 13 gives option 0, and a clear position 13 is shown as "--" with index 0. The
 * class is Serializable through BaseItemEntity.
 */
package com.draradex.localmode.deye_5411_full.bean.item;

import app.codec.HexUtils;

import androidx.annotation.NonNull;

public class DRMItem extends BaseItemEntity {

    @Override
    public String getHexFromSingleChoiceValue(@NonNull OptionRangeEntity option) {
        String binary = HexUtils.hexToBinary16(getAllRegisterValues(), false);

        // Despite its name, this flag is written to position 12; position 13 is always forced on.
        boolean bit13 = option.getKey() != 0;

        binary = HexUtils.setBitAt(binary, 13, true);
        binary = HexUtils.setBitAt(binary, 12, bit13);

        return HexUtils.binaryToHex16(binary, false);
    }


    @Override
    public int getSingleChoiceKeyIndex() {

        String binary = HexUtils.hexToBinary16(getAllRegisterValues(), false);

        boolean bit12 = HexUtils.getBitAt(binary, 12) == 1;
        boolean bit13 = HexUtils.getBitAt(binary, 13) == 1;

        if (bit12 && bit13) {
            return 1;
        } else  {
            return 0;
        }
    }

    @Override
    protected void parsingSingleChoiceValues() {

        String binary = HexUtils.hexToBinary16(getAllRegisterValues(), false);

        boolean bit12 = HexUtils.getBitAt(binary, 12) == 1;
        boolean bit13 = HexUtils.getBitAt(binary, 13) == 1;

        String value = "--";

        // Needs at least two option ranges, since index 1 is read directly.
        if (bit12 && bit13) {
            value = getOptionRanges().get(1).getValue();
        } else if (!bit12 && bit13) {
            value = getOptionRanges().get(0).getValue();
        }

        getViewValues().add(value);
    }
}
