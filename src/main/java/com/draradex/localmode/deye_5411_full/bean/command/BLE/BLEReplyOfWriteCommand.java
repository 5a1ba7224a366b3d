/*
 * Parses the collector's text reply to a register write, which uses the same prefix as a read
 * reply. Slave, function code, start address, register count and CRC are taken from fixed byte
 * positions.
 */
package com.draradex.localmode.deye_5411_full.bean.command.BLE;

import android.text.TextUtils;

import app.codec.HexUtils;

import com.draradex.configlib.utils.ArrayStringUtils;
import com.draradex.localmode.deye_5411_full.bean.command.base.ReceiveWriteInstructions;

/**
 * The collector's answer to BLESendOfWriteCommand, "+ok=" then the Modbus reply: slave, function
 * code, start address, register count and the CRC. Other text leaves every field unset.
 */
public class BLEReplyOfWriteCommand extends ReceiveWriteInstructions {
    public BLEReplyOfWriteCommand(String command) {
        if (TextUtils.isEmpty(command) || !command.startsWith(BLEReplyOfReadCommand.START)) {
            return;
        }
        String[] bytes = HexUtils.splitHexBytes(command.substring(BLEReplyOfReadCommand.START.length()));
        // A write reply holds eight bytes: slave, function, two for the address, two for the count
        // and two for the CRC. Shorter text sets nothing, and bytes past the eighth are ignored.
        if (bytes == null || bytes.length < 8) {
            return;
        }
        setSlave(bytes[0]);
        setFunctionCode(bytes[1]);
        setStartAddress(ArrayStringUtils.join(bytes, 2, 3));
        setRegSize(ArrayStringUtils.join(bytes, 4, 5));
        this.crc16 = ArrayStringUtils.join(bytes, 6, 7);
    }
}
