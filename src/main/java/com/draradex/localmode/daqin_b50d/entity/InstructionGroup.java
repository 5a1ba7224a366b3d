/*
 * Describes one register block by its start and end addresses, paired with a read code and a write
 * code string. The hex getters format the stored addresses and leave the int fields unchanged.
 */
package com.draradex.localmode.daqin_b50d.entity;

import java.io.Serializable;

import app.codec.HexUtils;

public class InstructionGroup implements Serializable {
    /**
     * Plain int with no range check. Nothing here ties it to endAddress, so start may be set
     * greater than end.
     */
    private int startAddress;

    private int endAddress;

    /**
     * Stored and returned exactly as set, with no parsing or validation in this class.
     */
    private String readCode;

    private String writeCode;

    public int getEndAddress() {
        return endAddress;
    }

    /**
     * Both hex getters format through HexUtils.toHexWord, so start and end addresses always render the
     * same way.
     */
    public String getEndHexAddress() {
        return HexUtils.toHexWord(endAddress);
    }

    public String getReadCode() {
        return readCode;
    }

    public int getStartAddress() {
        return startAddress;
    }

    public String getStartHexAddress() {
        return HexUtils.toHexWord(startAddress);
    }

    public String getWriteCode() {
        return writeCode;
    }

    public void setEndAddress(int endAddress) {
        this.endAddress = endAddress;
    }

    public void setReadCode(String readCode) {
        this.readCode = readCode;
    }

    public void setStartAddress(int startAddress) {
        this.startAddress = startAddress;
    }

    public void setWriteCode(String writeCode) {
        this.writeCode = writeCode;
    }
}
