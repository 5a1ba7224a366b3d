/*
 * Holds the start address and register count of a write reply as hex strings, with getters that
 * also return them as ints.
 */
package com.draradex.localmode.deye_5411_full.bean.command.base;

import android.text.TextUtils;

import app.codec.HexUtils;

public class ReceiveWriteInstructions extends ReceiveInstructions {
    protected String regSize = "";
    protected String startAddress = "";

    /**
     * Both fields start as "", so before any setter runs, or after one is given null or an empty
     * string, the decimal getters return 0 instead of parsing.
     */
    public int getRegSizeDec() {
        if (TextUtils.isEmpty(this.regSize)) {
            return 0;
        }
        return HexUtils.hexToIntRaw(this.regSize);
    }

    public int getStartAddressDec() {
        if (TextUtils.isEmpty(this.startAddress)) {
            return 0;
        }
        return HexUtils.hexToIntRaw(this.startAddress);
    }

    public String getRegSize() {
        return this.regSize;
    }

    public String getStartAddress() {
        return this.startAddress;
    }

    public void setRegSize(String regSize) {
        this.regSize = regSize;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }
}
