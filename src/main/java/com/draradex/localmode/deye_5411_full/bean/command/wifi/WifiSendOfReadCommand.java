/*
 * Builds a Wi-Fi read request as one uppercase hex string. It is the start marker "A5", the
 * byte-reversed data length, the literal 10450000 (CtrlCode then SERIAL), the byte-reversed device
 * SN, the data field, a checksum and the end marker "15". The data field is a fixed 30-character
 * prefix, the Modbus read scope and its CRC.
 */
package com.draradex.localmode.deye_5411_full.bean.command.wifi;

import androidx.annotation.NonNull;

import app.codec.HexUtils;

import com.draradex.localmode.deye_5411_full.bean.command.base.SendInstructions;
import app.util.number.NumberUtils;

public class WifiSendOfReadCommand extends SendInstructions {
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

    public WifiSendOfReadCommand(@NonNull String deviceSN, @NonNull String startAddress, @NonNull String endAddress) {
        // The three-argument form fixes the function code to "03".
        this(deviceSN, "03", startAddress, endAddress);
    }

    private void setCRC16() {
        setCRC16(HexUtils.reverseHexByteOrder(HexUtils.crc16Hex(HexUtils.hexToBytes(getScopeContent()))));
    }

    // Checksum over length, control code, serial, device SN and data field
    private void setCheckSum() {
        this.checkSum = HexUtils.hexByteChecksum(this.dateLen + "10450000" + this.deviceSN + getDataField());
    }

    private void setDataLen() {
        this.dateLen = HexUtils.reverseHexByteOrder(HexUtils.toHexWord(getDataField().length() / 2));
    }

    private void setDeviceSN(String deviceSN) {
        // The decimal serial is parsed to a long, turned into hex by toHex32Long and byte-reversed
        // before it enters the frame and the checksum input.
        this.deviceSN = HexUtils.reverseHexByteOrder(HexUtils.toHex32Long(NumberUtils.parseRadix10Long(deviceSN)));
    }

    public WifiSendOfReadCommand(@NonNull String deviceSN, @NonNull String functionCode, @NonNull String startAddress, @NonNull String endAddress) {
        super(HexUtils.hexToIntRaw(startAddress), HexUtils.hexToIntRaw(endAddress));
        setDeviceSN(deviceSN);
        this.functionCode = functionCode;
        // Order matters here. The CRC needs functionCode in the scope, the data length needs the
        // CRC inside getDataField, and the checksum needs both dateLen and deviceSN. With a
        // 12-character scope and a 4-character CRC the data field is 30 + 12 + 4 = 46 characters,
        // so the length counts 23 bytes.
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
        return "01" + this.functionCode + getStartAddressHEX() + getRegisterSizeHex();
    }

    public String getSlave() {
        return "01";
    }

    public String toString() {
        return ("A5" + this.dateLen + "10450000" + this.deviceSN + getDataField() + this.checkSum + "15").toUpperCase();
    }
}
