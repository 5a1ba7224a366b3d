/*
 * Builds the Bluetooth read request as an AT command string: "AT+INVDATA=", the Modbus frame byte
 * count with a comma, the read scope, its CRC and a newline, all uppercased by toString. The
 * constructor parses both hex addresses through SendInstructions, then sets the CRC and the byte
 * count once.
 */
package com.draradex.localmode.deye_5411_full.bean.command.BLE;

import androidx.annotation.NonNull;

import app.codec.HexUtils;

import com.draradex.localmode.deye_5411_full.bean.command.base.SendInstructions;

public final class BLESendOfReadCommand extends SendInstructions {
    private static final String END = "\n";
    private static final String FUNCTION = "03";
    private static final String SLAVE = "01";
    private static final String START = "AT+INVDATA=";
    private String modbusLen;

    public BLESendOfReadCommand(@NonNull String startAddress, @NonNull String endAddress) {
        super(HexUtils.hexToIntRaw(startAddress), HexUtils.hexToIntRaw(endAddress));
        // The CRC must be set before setModbusLen, which counts crc16's characters; for example a
        // 12-character scope plus a 4-character CRC gives 16 / 2 = 8, so modbusLen becomes "8,".
        setCRC16();
        setModbusLen();
    }

    @Override
    public String getScopeContent() {
        return "0103" + getStartAddressHEX() + getRegisterSizeHex();
    }

    public String toString() {
        return (START + this.modbusLen + getScopeContent() + this.crc16 + END).toUpperCase();
    }

    private void setCRC16() {
        setCRC16(HexUtils.reverseHexByteOrder(HexUtils.crc16Hex(HexUtils.hexToBytes(getScopeContent()))));
    }

    // Modbus frame length in bytes, followed by the AT command separator
    private void setModbusLen() {
        this.modbusLen = ((getScopeContent() + this.crc16).length() / 2) + ",";
    }
}
