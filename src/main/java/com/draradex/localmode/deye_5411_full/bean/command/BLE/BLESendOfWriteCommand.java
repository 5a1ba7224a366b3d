/*
 * Builds the Bluetooth write request in the same AT form as the read request, ending in CR LF. Its
 * scope carries the function code (default "10"), the start address, the register count, the value
 * byte count and the hex value itself. Each piece is computed once in the constructor, and every
 * step reads fields that the steps before it set.
 */
package com.draradex.localmode.deye_5411_full.bean.command.BLE;

import androidx.annotation.NonNull;

import app.codec.HexUtils;

import com.draradex.localmode.deye_5411_full.bean.command.base.SendInstructions;

public final class BLESendOfWriteCommand extends SendInstructions {
    private static final String END = "\r\n";
    private static final String SLAVE = "01";
    private static final String START = "AT+INVDATA=";
    private String modbusLen;
    private String value;
    private String valueLen;
    private String function = "10";

    public BLESendOfWriteCommand(@NonNull String startAddress, @NonNull String endAddress, @NonNull String value) {
        super(HexUtils.hexToIntRaw(startAddress), HexUtils.hexToIntRaw(endAddress));
        // valueLen and value must be set first because getScopeContent concatenates them; the CRC
        // is then taken over the full scope, and modbusLen counts the scope plus CRC characters,
        // so running any of these four calls earlier would build from null fields.
        setValueLen(value);
        setValue(value);
        setCRC16();
        setModbusLen();
    }

    @Override
    public String getCRC16() {
        return this.crc16;
    }

    public String getFunction() {
        return this.function;
    }

    @Override
    public String getScopeContent() {
        return "01" + this.function + getStartAddressHEX() + getRegisterSizeHex() + this.valueLen + this.value;
    }

    public String getValue() {
        return this.value;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public String toString() {
        return (START + this.modbusLen + getScopeContent() + this.crc16 + "\r\n").toUpperCase();
    }

    private void setCRC16() {
        setCRC16(HexUtils.reverseHexByteOrder(HexUtils.crc16Hex(HexUtils.hexToBytes(getScopeContent()))));
    }

    // Byte count of the hex value; left empty when the hex string has an odd length
    private void setValueLen(@NonNull String value) {
        if (value.length() % 2 > 0) {
            this.valueLen = "";
        } else {
            // For example, "00010002" is 8 characters, so 4 is passed to HexUtils.toHexByte.
            this.valueLen = HexUtils.toHexByte(value.length() / 2);
        }
    }

    // Modbus frame length in bytes, followed by the AT command separator
    private void setModbusLen() {
        this.modbusLen = ((getScopeContent() + this.crc16).length() / 2) + ",";
    }

    private void setValue(@NonNull String value) {
        this.value = value;
    }
}
