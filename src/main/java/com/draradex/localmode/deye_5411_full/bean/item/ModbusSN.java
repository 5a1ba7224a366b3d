/*
 * Treats bits 10 to 15 of one register as a six-bit number. Parsing extracts it and shows it in
 * decimal. Writing copies the low six bits of the typed number into those positions and keeps the
 * current value's bits 0 to 9.
 */
package com.draradex.localmode.deye_5411_full.bean.item;

import app.codec.HexUtils;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * 485地址  bit10~bit15
 */
public class ModbusSN extends BaseItemEntity implements Serializable {

    @Override
    protected void parsingNormalValues() {
        String valueBinary = HexUtils.hexToBinary16(getAllRegisterValues(), false);
        StringBuilder sb  = new StringBuilder();
        for(int i = 10;i<16;i++){
            // Inserting at the front puts bit 15 leftmost. For example, if only bits 10 and 11 are
            // set the string is 000011, which is shown as 3.
            sb.insert(0, HexUtils.getBitAt(valueBinary,i) == 1 ? "1" : "0");
        }
        int value = HexUtils.hexToInt(HexUtils.binaryToHex16(sb.toString(), false));
        getViewValues().add(String.valueOf(value));
    }

    @Override
    public String getHexFromInputValue(@NonNull String inputValue) {
        // Integer.parseInt throws NumberFormatException on non-numeric text. Only bits 0 to 5 of
        // the input are copied, so 64 writes all six bits clear.
        String valueBinary = HexUtils.hexToBinary16(HexUtils.toHexWord(Integer.parseInt(inputValue)), false);

        String newValue = HexUtils.hexToBinary16(getAllRegisterValues(), false);
        for (int i = 10; i < 16; i++) {
            newValue = HexUtils.setBitAt(newValue, i, HexUtils.getBitAt(valueBinary, i - 10) == 1);
        }
        return HexUtils.binaryToHex16(newValue, false);
    }


}
