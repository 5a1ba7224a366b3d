/*
 * Builds the AT text that asks the module to send a Modbus read (function 03), to slave 01 by
 * default. The constructor derives the register count from the address range, computes the CRC
 * over slave, function, address and count, and then the frame byte count. toString joins
 * "AT+INVDATA=", that count with a comma, the frame, the CRC and a newline, all in upper case.
 */
package com.draradex.localControl.invt_ble.bean.command;

import androidx.annotation.NonNull;

import app.codec.HexUtils;

/**
 * 关于发送参数的意义
 */
public final class SendOfReadCommand {

    private static final String START = "AT+INVDATA=";
    private static final String END = "\n";
    public static final String FUNCTION = "03";

    private String SLAVE = "01";
    private String startAddress;
    private String registerSize;
    private String crc16;
    private String modbusLen;

    public SendOfReadCommand(@NonNull String startAddress, @NonNull String endAddress) {
        this.startAddress = startAddress;
        this.registerSize = getRegisterSize(startAddress, endAddress);
        // Order matters: the CRC needs registerSize, and setModbusLen measures the frame including
        // the CRC. Later setters recompute neither; setCRC16 can be called again, but modbusLen is
        // only set here.
        setCRC16();
        setModbusLen();
    }

    private String getRegisterSize(@NonNull String startAddress, @NonNull String endAddress) {
        int sa = HexUtils.hexToIntRaw(startAddress);
        int ea = HexUtils.hexToIntRaw(endAddress);
        // Both ends are inclusive: addresses that parse to 16 and 25 give a count of 10.
        return HexUtils.toHex16(ea - sa + 1);
    }

    private String getScopeOfCRC16() {
        return SLAVE + FUNCTION + startAddress + registerSize;
    }

    private void setModbusLen() {
        // Half the hex length is the byte count; a 12-character frame plus a 4-character CRC gives
        // 16 characters, and so "8,".
        this.modbusLen = (getScopeOfCRC16() + getCrc16()).length() / 2 + ",";
    }

    public String getCrc16() {
        return crc16;
    }

    public String getSLAVE() {
        return SLAVE;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public void setCRC16() {
        this.crc16 = HexUtils.crc16Hex(HexUtils.hexToBytes(getScopeOfCRC16()));
        this.crc16 = HexUtils.reverseHexByteOrder(crc16);
    }

    public void setCrc16(String crc16) {
        this.crc16 = crc16;
    }

    public void setRegisterSize(String registerSize) {
        this.registerSize = registerSize;
    }

    public void setSLAVE(String SLAVE) {
        this.SLAVE = SLAVE;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    @NonNull
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append(START)
                .append(modbusLen)
                .append(getScopeOfCRC16())
                .append(crc16)
                .append(END);
        return result.toString().toUpperCase();
    }

    public String getRegisterSize() {
        return registerSize;
    }
}
