/*
 * Parses a Wi-Fi write reply given as a hex string, using the same header, data field and tail
 * positions as the read reply. Its Modbus scope holds the start address and register count instead
 * of a value list. The split byte strings are read at fixed indices and stored as hex text, and
 * the inherited setters take the slave, function code, address and count.
 */
package com.draradex.localmode.deye_5411_full.bean.command.wifi;

import android.text.TextUtils;

import app.codec.HexUtils;

import com.draradex.localmode.deye_5411_full.bean.command.base.ReceiveWriteInstructions;
import com.draradex.configlib.utils.ArrayStringUtils;

public class WifiReplyOfWriteCommand extends ReceiveWriteInstructions {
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

    public WifiReplyOfWriteCommand(String command) {
        // A null or empty command returns at once and leaves every field null; a split array
        // shorter than 31 entries makes the fixed-index reads throw
        // ArrayIndexOutOfBoundsException.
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
        // Indices 27–28 and 29–30 are joined into hex strings, which ReceiveWriteInstructions
        // turns into ints through getStartAddressDec and getRegSizeDec.
        setStartAddress(ArrayStringUtils.join(data, 27, 28));
        setRegSize(ArrayStringUtils.join(data, 29, 30));
        this.crc16 = ArrayStringUtils.join(data, data.length - 4, data.length - 3);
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
