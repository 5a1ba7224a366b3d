/*
 * Builds the AT text for a Modbus write, to slave 01 by default. A single register uses function
 * 06 with only the address and value; a longer range uses function 10 and adds the register count
 * and the byte count before the data. The constructor fills the fields in dependency order, then
 * the CRC over the frame and then the frame byte count. toString wraps them as "AT+INVDATA=",
 * count, comma, frame, CRC and newline, in upper case.
 */
package com.draradex.localControl.invt_ble.bean.command;

import androidx.annotation.NonNull;

import app.codec.HexUtils;

/**
 * 关于发送写指令时的意义
 */
public final class SendOfWriteCommand {
    private static final String START = "AT+INVDATA=";
    private static final String END = "\n";

    private String SLAVE = "01";
    private String function;
    private String startAddress;
    private String registerSize;
    private String valueLen;
    private String value;
    private String crc16;
    private String modbusLen;

    public SendOfWriteCommand(@NonNull String startAddress, @NonNull String endAddress, @NonNull String value) {
        // setFunction reads registerSize, so the range must be set first; the CRC needs function,
        // value and valueLen, and modbusLen needs the CRC.
        setStartAddress(startAddress);
        setRegisterSize(startAddress, endAddress);
        setFunction();
        setValueLen(value);
        setValue(value);
        setCRC16();
        setModbusLen();
    }

    private String getScopeOfCRC16() {
        int registerSize = HexUtils.hexToIntRaw(this.registerSize);

        if (registerSize == 1)
            return SLAVE + function + startAddress + value;

        // For example, addresses 0010 to 0011 give two registers and function 10, and a value of
        // "00010002" gives a byte count built from 4.
        return SLAVE + function + startAddress + this.registerSize + valueLen + value;
    }

    private void setFunction() {
        int registerSize = HexUtils.hexToIntRaw(this.registerSize);
        this.function = (registerSize == 1) ? "06" : "10";
    }

    private void setModbusLen() {
        this.modbusLen = (getScopeOfCRC16() + getCRC16()).length() / 2 + ",";
    }

    private void setStartAddress(@NonNull String startAddress) {
        this.startAddress = startAddress;
    }

    private void setValue(@NonNull String value) {
        this.value = value;
    }

    private void setValueLen(@NonNull String value) {
        // An odd-length value has no whole byte count, so valueLen stays unset.
        if (value.length() % 2 > 0) return;
        this.valueLen = HexUtils.toHex8(value.length() / 2);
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

    public String getSLAVE() {
        return SLAVE;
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

    public void setCRC16() {
        this.crc16 = HexUtils.crc16Hex(HexUtils.hexToBytes(getScopeOfCRC16()));
        this.crc16 = HexUtils.reverseHexByteOrder(crc16);
    }

    public void setRegisterSize(@NonNull String startAddress, @NonNull String endAddress) {
        int sa = HexUtils.hexToIntRaw(startAddress);
        int ea = HexUtils.hexToIntRaw(endAddress);
        this.registerSize = HexUtils.toHex16(ea - sa + 1);
    }

    public void setSLAVE(String SLAVE) {
        this.SLAVE = SLAVE;
    }

    @NonNull
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append(START)
                .append(getModbusLen())
                .append(getScopeOfCRC16())
                .append(crc16)
                .append(END);

        return result.toString().toUpperCase();
    }
}
