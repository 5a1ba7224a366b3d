/*
 * Builds the AT command text for a Modbus read of the inclusive register range from start to end
 * on slave 01, with function 03. The constructor first computes the register count, then the CRC
 * over the slave, function, start address and count, then the frame length. That order is needed
 * because each step uses the one before it.
 */
package com.draradex.localmode.dy_5407_ble.bean.command;

import androidx.annotation.NonNull;

import app.codec.HexUtils;

public final class SendOfReadCommand {
    private static final String FUNCTION = "03", END = "\r\n", SLAVE = "01";
    private static final String START = "AT+INVDATA=";
    private String startAddress,registerSize ,modbusLen, crc16;

    /**
     * The count is inclusive: "0010" to "0013" gives 4, which is then handed to toHexWord.
     */
    private String getRegisterSize(@NonNull String startAddress, @NonNull String stopAddress) {
        final int start = HexUtils.hexToInt(startAddress);
        final int end = HexUtils.hexToInt(stopAddress);
        return HexUtils.toHexWord(end - start + 1);
    }
    private void setCRC16() {
        final String scopeCRC16 = getScopeOfCRC16();
        crc16 = HexUtils.crc16Hex(HexUtils.hexToBytes(scopeCRC16));
        crc16 = HexUtils.reverseHexByteOrder(crc16);
    }
    public String getRegisterSize() {
        return registerSize;
    }

    public SendOfReadCommand(@NonNull String startAddress, @NonNull String endAddress) {
        this.startAddress = startAddress;
        this.registerSize = getRegisterSize(startAddress, endAddress);
        setCRC16();
        setModbusLen();
    }

    private String getScopeOfCRC16() {
         return SLAVE + FUNCTION + startAddress + registerSize;
    }


    /**
     * The byte count of the frame plus CRC, with a comma appended; with start "0000" and a
     * four-character count and CRC the total is 16 characters, giving "8,".
     */
    private void setModbusLen() {
        this.modbusLen = (SendOfReadCommand.this.getScopeOfCRC16() + getCrc16()).length() / 2 + ",";
    }

    public String getCrc16() {
        return crc16;
    }

    public String getStartAddress() {
        return startAddress;
    }

    /**
     * Each setter changes one field only, and crc16 and modbusLen are not recomputed, so toString
     * then combines the new value with the old CRC and length.
     */
    public void setCrc16(String crc16) {
        this.crc16 = crc16;
    }

    public void setRegisterSize(String registerSize) {
        this.registerSize = registerSize;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    @NonNull
    @Override
    public String toString() {
        return (START + modbusLen+getScopeOfCRC16()+crc16+END).toUpperCase();
    }
}
