/*
 * Parses the collector's text reply to a register read into slave, function code, byte count,
 * register values and CRC. The hex after the prefix is split into bytes and read by position:
 * three header bytes, then the data, then the last two bytes as the CRC. Register values are cut
 * from the joined data four hex digits at a time.
 */
package com.draradex.localmode.deye_5411_full.bean.command.BLE;

import android.text.TextUtils;

import app.codec.HexUtils;

import com.draradex.configlib.utils.ArrayStringUtils;
import com.draradex.localmode.deye_5411_full.bean.command.base.ReceiveReadInstructions;

/**
 * The collector's answer to BLESendOfReadCommand, "+ok=" then the Modbus reply: slave, function
 * code, byte count, the register values and the CRC. Other text leaves every field unset.
 */
public class BLEReplyOfReadCommand extends ReceiveReadInstructions {
    static final String START = "+ok=";

    public BLEReplyOfReadCommand(String command) {
        if (TextUtils.isEmpty(command) || !command.startsWith(START)) {
            return;
        }
        String[] bytes = HexUtils.splitHexBytes(command.substring(START.length()));
        // Fewer than five bytes cannot hold the three header bytes and the two CRC bytes, so
        // nothing is set.
        if (bytes == null || bytes.length < 5) {
            return;
        }
        setSlave(bytes[0]);
        setFunctionCode(bytes[1]);
        setValueLen(bytes[2]);
        String values = ArrayStringUtils.join(bytes, 3, bytes.length - 3);
        // Four hex digits per register: 8 data digits give 2 registers, and any remainder under
        // four digits is dropped by the integer division.
        String[] registers = new String[values.length() / 4];
        for (int i = 0; i < registers.length; i++) {
            registers[i] = values.substring(i * 4, i * 4 + 4);
        }
        setValues(registers);
        this.crc16 = ArrayStringUtils.join(bytes, bytes.length - 2, bytes.length - 1);
    }
}
