/*
 * Base for outgoing frames: it keeps the parsed start and end register addresses, the derived
 * register count and a CRC string that subclasses set after building their scope content with
 * getScopeContent.
 */
package com.draradex.localmode.deye_5411_full.bean.command.base;

import app.codec.HexUtils;

public abstract class SendInstructions {
    protected String crc16;
    protected int endAddress;
    protected int registerSize;
    protected int startAddress;

    public abstract String getScopeContent();

    public SendInstructions(int startAddress, int endAddress) {
        this.startAddress = startAddress;
        this.endAddress = endAddress;
        // The range is inclusive: start 16 and end 19 give (19 - 16) + 1 = 4 registers, and equal
        // addresses give 1.
        this.registerSize = (endAddress - startAddress) + 1;
    }

    public String getCRC16() {
        return this.crc16;
    }

    public int getEndAddress() {
        return this.endAddress;
    }

    public String getEndAddressHEX() {
        return HexUtils.toHexWord(this.endAddress);
    }

    public int getRegisterSize() {
        return (this.endAddress - this.startAddress) + 1;
    }

    public String getRegisterSizeHex() {
        int end = this.endAddress;
        int start = this.startAddress;
        return HexUtils.toHexWord((end - start) + 1);
    }

    public int getStartAddress() {
        return this.startAddress;
    }

    public String getStartAddressHEX() {
        return HexUtils.toHexWord(this.startAddress);
    }

    public void setCRC16(String crc16) {
        this.crc16 = crc16;
    }
}
