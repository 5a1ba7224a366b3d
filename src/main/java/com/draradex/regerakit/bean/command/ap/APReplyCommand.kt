/*
 * Splits a collector reply frame into hex bytes and checks it against its request. It then exposes
 * the embedded Modbus reply.
 */
package com.draradex.regerakit.bean.command.ap

import app.quatelor.HexUtils
import com.draradex.regerakit.bean.command.AbsReplyCommand
import com.draradex.regerakit.bean.command.modbus.ReplyModbusField
import com.draradex.regerakit.bean.command.modbus.SendModbusField

/**
 * The collector's reply frame: `A5 | len(LE) | 1015 | serial | deviceSN | 02 | status | 3 times | Modbus reply | checksum | 15`.
 */
class APReplyCommand(byteArray: ByteArray) : AbsReplyCommand<APSendCommand<SendModbusField>>(byteArray) {

    val modbusField by lazy {
        // The Modbus part runs from index 25 up to the checksum and end mark. A frame of 27 bytes
        // or fewer yields an empty field.
        ReplyModbusField(ArrayList(if (byteList.size > 27) byteList.subList(25, byteList.size - 2) else emptyList()))
    }

    override fun parseBytes(): ArrayList<String> = ArrayList(HexUtils.splitHexPairs(HexUtils.bytesToHex(byteArray)).toList())

    /**
     * Start and end marks, length, checksum, reply control code, the serial and device SN of the request, then the
     * Modbus reply.
     */
    override fun checkReply(sendCommand: APSendCommand<SendModbusField>): ReplyCode {
        val b = byteList
        val sent = HexUtils.splitHexPairs(sendCommand.toString().uppercase())
        // The length is read with b[2] before b[1]. For example, "11" and "00" give 0x0011, which
        // is 17, and that fits only a 30-byte frame, the smallest accepted. Bytes 5 to 10 must
        // equal the request's.
        if (b.size < 30 || b[0] != "A5" || b.last() != "15" || (b[2] + b[1]).toInt(16) != b.size - 13
            || HexUtils.lrcChecksum(b.subList(1, b.size - 2).joinToString("")) != b[b.size - 2]
            || b[3] + b[4] != "1015" || b.subList(5, 11) != sent.slice(5..10)
        ) return ReplyCode.INVALID
        return checkModbus(sendCommand.businessField, b.subList(25, b.size - 2))
    }
}
