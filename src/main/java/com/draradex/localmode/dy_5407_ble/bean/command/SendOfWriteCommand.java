/*
 * Builds the AT command text for a Modbus write of value to the inclusive register range from
 * start to end on slave 01, with function 10. The frame is the slave, function, start address,
 * register count, value byte count and value hex, followed by its CRC. toString puts the frame's
 * byte length in front of it.
 */
package com.draradex.localmode.dy_5407_ble.bean.command;

import androidx.annotation.NonNull;

import app.codec.HexUtils;

public final class SendOfWriteCommand {

    private static final String SLAVE = "01", END = "\r\n";
    private static final String START = "AT+INVDATA=";
    private String startAddress, registerSize, function, valueLen, value,crc16;
    private String modbusLen;

    /**
     * Order matters: the CRC covers every earlier field, and the length covers the CRC.
     */
    public SendOfWriteCommand(@NonNull String startAddress, @NonNull String endAddress, @NonNull String value) {
        setStartAddress(startAddress);
        setRegisterSize(startAddress, endAddress);
        setFunction();
        setValueLen(value);
        setValue(value);
        setCRC16();
        setModbusLen();
    }

    private void setCRC16() {
        final String scopeCRC16 = getScopeOfCRC16();
        crc16 = HexUtils.crc16Hex(HexUtils.hexToBytes(scopeCRC16));
        crc16 = HexUtils.reverseHexByteOrder(crc16);
    }

    /**
     * The byte count is half the hex length, so "00010002" gives 4; an odd-length value returns
     * early and leaves valueLen null, which string concatenation in getScopeOfCRC16 renders as the
     * text null.
     */
    private void setValueLen(@NonNull String value) {
        final int mlen = value.length();
        if(mlen % 2 > 0) {
            return;
        }
        this.valueLen = HexUtils.toHexByte(mlen / 2);
    }

    /**
     * Public, but it does not recompute crc16 or modbusLen, so calling it after construction
     * leaves both describing the old count.
     */
    public void setRegisterSize(@NonNull String startAddress, @NonNull String stopAddress) {
        final int start = HexUtils.hexToInt(startAddress);
        final int end = HexUtils.hexToInt(stopAddress);
        this.registerSize = HexUtils.toHexWord(end - start + 1);
    }

    private String getScopeOfCRC16() {
        return SendOfWriteCommand.SLAVE + function + startAddress + registerSize + valueLen + value;
    }

    private void setFunction() {
        function = "10";
    }
    /**
     * Counts the bytes of the frame plus CRC and appends a comma, as the read command does.
     */
    private void setModbusLen() {
        this.modbusLen = (SendOfWriteCommand.this.getScopeOfCRC16() + SendOfWriteCommand.this.getCRC16()).length() / 2 + ",";
    }

    private void setStartAddress(@NonNull String startAddress) {
        this.startAddress = startAddress;
    }

    private void setValue(@NonNull String value) {
        this.value = value;
    }


    public String getCRC16() {
        return crc16;
    }

    public String getFunction() {
        return function;
    }

    public String getModbusLen() {
        return modbusLen;
    }

    public String getRegisterSize() {
        return registerSize;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public String getValue() {
        return value;
    }

    public String getValueLen() {
        return valueLen;
    }

    @NonNull
    @Override
    public String toString() {
        // Joins the prefix, length, frame, CRC and line end, all uppercased.
        return (START+getModbusLen()+getScopeOfCRC16()+crc16+END).toUpperCase();
    }
}
