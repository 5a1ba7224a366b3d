/*
 * Builds a Wi-Fi write request in the same frame layout as the read request, with a write scope
 * that also carries the value byte count and the hex value. Everything is computed once in the
 * constructor, and toString only concatenates and uppercases the stored parts.
 */
package com.draradex.localmode.deye_5411_full.bean.command.wifi;

import androidx.annotation.NonNull;

import app.codec.HexUtils;

import com.draradex.localmode.deye_5411_full.bean.command.base.SendInstructions;
import app.util.number.NumberUtils;

public class WifiSendOfWriteCommand extends SendInstructions {
    private static final String CtrlCode = "1045";
    private static final String DELIVERY_TIME = "00000000";
    private static final String END = "15";
    private static final String FRAME_TYPE = "02";
    private static final String OFFSET_TIME = "00000000";
    private static final String POWER_ON_TIME = "00000000";
    private static final String SENSOR_TYPE = "0000";
    private static final String SERIAL = "0000";
    private static final String SLAVE = "01";
    private static final String START = "A5";
    private String checkSum = "";
    private String dateLen = "";
    private String deviceSN = "";
    private String functionCode = "03";
    private String value;
    private String valueLen;

    public WifiSendOfWriteCommand(@NonNull String deviceSN, @NonNull String startAddress, @NonNull String endAddress, @NonNull String hexValue) {
        // The four-argument form uses function code "10"; both constructors end in the
        // five-argument one, which always replaces the "03" field default.
        this(deviceSN, "10", startAddress, endAddress, hexValue);
    }

    private void setCRC16() {
        setCRC16(HexUtils.reverseHexByteOrder(HexUtils.crc16Hex(HexUtils.hexToBytes(getScopeContent()))));
    }

    // Checksum over length, control code, serial, device SN and data field
    private void setCheckSum() {
        // The checksum input is the whole frame except the "A5" start, the checksum itself and the
        // "15" end.
        this.checkSum = HexUtils.hexByteChecksum(this.dateLen + "10450000" + this.deviceSN + getDataField());
    }

    private void setDataLen() {
        this.dateLen = HexUtils.reverseHexByteOrder(HexUtils.toHexWord(getDataField().length() / 2));
    }

    private void setDeviceSN(String deviceSN) {
        this.deviceSN = HexUtils.reverseHexByteOrder(HexUtils.toHex32Long(NumberUtils.parseRadix10Long(deviceSN)));
    }

    // Byte count of the hex value; left empty when the hex string has an odd length
    private void setValueLen(@NonNull String value) {
        if (value.length() % 2 > 0) {
            this.valueLen = "";
        } else {
            // For example, an 8-character value passes 4 to HexUtils.toHexByte; an odd-length value leaves
            // valueLen empty, so the scope carries no length field.
            this.valueLen = HexUtils.toHexByte(value.length() / 2);
        }
    }

    public WifiSendOfWriteCommand(@NonNull String deviceSN, @NonNull String functionCode, @NonNull String startAddress, @NonNull String endAddress, @NonNull String hexValue) {
        super(HexUtils.hexToIntRaw(startAddress), HexUtils.hexToIntRaw(endAddress));
        setDeviceSN(deviceSN);
        this.functionCode = functionCode;
        // valueLen and value must be in place before setCRC16, since the CRC covers the whole
        // scope; dataLen then counts the data field with that CRC, and the checksum comes last
        // because it covers dateLen.
        setValueLen(hexValue);
        this.value = hexValue;
        setCRC16();
        setDataLen();
        setCheckSum();
    }

    // Frame type, sensor type and zeroed time fields, then the Modbus scope and its CRC
    public String getDataField() {
        return "020000000000000000000000000000" + getScopeContent() + this.crc16;
    }

    public String getFunctionCode() {
        return this.functionCode;
    }

    @Override
    public String getScopeContent() {
        // Both valueLen and value are appended; with an odd-length value only the value follows
        // the register count.
        return "01" + this.functionCode + getStartAddressHEX() + getRegisterSizeHex() + this.valueLen + this.value;
    }

    public String getSlave() {
        return "01";
    }

    public String toString() {
        return ("A5" + this.dateLen + "10450000" + this.deviceSN + getDataField() + this.checkSum + "15").toUpperCase();
    }
}
