/*
 * Stores a two-option switch in positions 10 and 11 of one 16-bit register. A write puts the key's
 * nonzero state in position 10 and always sets position 11. Reading returns option 1 only when
 * both positions are set.
 */
package com.draradex.localmode.deye_5411_full.bean.item;

import app.codec.HexUtils;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * 从BMS 关机降额
 *
 */
public class BMSStop extends BaseItemEntity implements Serializable {

    @Override
    public String getHexFromSingleChoiceValue(@NonNull OptionRangeEntity option) {

        String binary = HexUtils.hexToBinary16(getAllRegisterValues(), false);
        // The two setBitAt calls touch different positions, so their order does not change the
        // result.
        binary = HexUtils.setBitAt(binary, 10, option.getKey() != 0);
        binary = HexUtils.setBitAt(binary, 11, true);

        return HexUtils.binaryToHex16(binary, false);
    }


    @Override
    public int getSingleChoiceKeyIndex() {

        String binary = HexUtils.hexToBinary16(getAllRegisterValues(), false);

        boolean bit4 = HexUtils.getBitAt(binary, 10) == 1;
        boolean bit5 = HexUtils.getBitAt(binary, 11) == 1;

        if (bit4 && bit5) {
            return 1;
        } else  {
            return 0;
        }
    }

    @Override
    protected void parsingSingleChoiceValues() {

        String binary = HexUtils.hexToBinary16(getAllRegisterValues(), false);

        boolean bit4 = HexUtils.getBitAt(binary, 10) == 1;
        boolean bit5 = HexUtils.getBitAt(binary, 11) == 1;

        // Any state other than both positions set shows option 0; a clear position 11 is not shown
        // as "--".
        int index = 0;

        if (bit4 && bit5) {
            index = 1;
        }

        // A null or empty option list throws here, because index 0 is read without a check.
        String value = getOptionRanges().get(index).getValue();

        getViewValues().add(value);
    }
}
