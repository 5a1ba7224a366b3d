/*
 * Parses a Wi-Fi read reply given as a hex string. HexUtils.splitHexBytes cuts it into byte
 * strings, and the constructor reads the header, the data field and the Modbus scope from fixed
 * indices, then takes the CRC, checksum and end marker from the tail. Register values go to the
 * inherited values array in four-digit groups.
 */
package com.draradex.localmode.deye_5411_full.bean.command.wifi;

import android.text.TextUtils;

import app.codec.HexUtils;

import com.draradex.localmode.deye_5411_full.bean.command.base.ReceiveReadInstructions;
import com.draradex.configlib.utils.ArrayStringUtils;

public class WifiReplyOfReadCommand extends ReceiveReadInstructions {
    private String checkSum;
    private String controlCode;
    private String dataLength;
    private String deliveryTime;
    private String deviceSN;
    private String end;
    private String informationFrameType;
    private String offsetTime;
    private String powerOnTime;
    private String serial;
    private String statusCode;

    public WifiReplyOfReadCommand(String command) {
        // A null or empty command leaves every field null; otherwise the split array needs at
        // least 28 entries, or the fixed-index reads throw ArrayIndexOutOfBoundsException.
        if (TextUtils.isEmpty(command)) {
            return;
        }
        String[] bytes = HexUtils.splitHexBytes(command);
        setStart(bytes[0]);
        this.dataLength = ArrayStringUtils.join(bytes, 1, 2);
        this.controlCode = ArrayStringUtils.join(bytes, 3, 4);
        this.serial = ArrayStringUtils.join(bytes, 5, 6);
        this.deviceSN = ArrayStringUtils.join(bytes, 7, 10);
        parseDataField(bytes);
        parseScopeContent(bytes);
        this.checkSum = bytes[bytes.length - 2];
        this.end = bytes[bytes.length - 1];
    }

    private void parseDataField(String[] data) {
        this.informationFrameType = data[11];
        this.statusCode = data[12];
        this.deliveryTime = ArrayStringUtils.join(data, 13, 16);
        this.powerOnTime = ArrayStringUtils.join(data, 17, 20);
        this.offsetTime = ArrayStringUtils.join(data, 21, 24);
    }

    private void parseScopeContent(String[] data) {
        setSlave(data[25]);
        setFunctionCode(data[26]);
        setValueLen(data[27]);
        // Values span index 28 up to length - 5; the four entries after them are the two CRC
        // entries, the checksum and the end marker.
        setValue(ArrayStringUtils.join(data, 28, data.length - 5));
        this.crc16 = ArrayStringUtils.join(data, data.length - 4, data.length - 3);
    }

    // Splits the value content into 4-hex-digit register values
    private void setValue(String valueContent) {
        // Integer division drops a trailing part shorter than four digits: 10 characters give
        // count 2, so substrings 0–4 and 4–8 are taken and the last two characters are ignored.
        int count = valueContent.length() / 4;
        String[] values = new String[count];
        for (int index = 0; index < count; index++) {
            int offset = index * 4;
            values[index] = valueContent.substring(offset, offset + 4);
        }
        setValues(values);
    }

    public String getCheckSum() {
        return this.checkSum;
    }

    public String getControlCode() {
        return this.controlCode;
    }

    public String getDataLength() {
        return this.dataLength;
    }

    public String getDeliveryTime() {
        return this.deliveryTime;
    }

    public String getDeviceSN() {
        return this.deviceSN;
    }

    public String getEnd() {
        return this.end;
    }

    public String getInformationFrameType() {
        return this.informationFrameType;
    }

    public String getOffsetTime() {
        return this.offsetTime;
    }

    public String getPowerOnTime() {
        return this.powerOnTime;
    }

    public String getSerial() {
        return this.serial;
    }

    public String getStatusCode() {
        return this.statusCode;
    }
}
