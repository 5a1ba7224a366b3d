package com.draradex.regerakit.bean.command

import app.quatelor.HexUtils
import com.draradex.regerakit.bean.command.modbus.SendModbusField

abstract class AbsReplyCommand<SC : AbsSendCommand>(val byteArray: ByteArray) {
    abstract fun checkReply(sendCommand: SC): ReplyCode

    enum class ReplyCode {
        SUCCESS, TIMEOUT, INVALID
    }

    /**
     * parseBytes runs at most once, on the first read of byteList, not during construction.
     */
    protected val byteList by lazy {
        parseBytes()
    }

    abstract fun parseBytes(): ArrayList<String>

    /**
     * A Modbus RTU reply (hex bytes) answers its request when its CRC holds, it comes from the same slave with the same
     * function code (an exception sets the function's top bit), and it carries the registers read or echoes the
     * address and count (or value) written.
     */
    protected fun checkModbus(send: SendModbusField, reply: List<String>): ReplyCode {
        val request = HexUtils.splitHexPairs(send.toString().uppercase()).toList()
        if (reply.size < 5 || HexUtils.modbusCrc(reply.dropLast(2).joinToString("")) != reply.takeLast(2).joinToString("")
            || reply[0] != request[0] || reply[1] != request[1]
        ) return ReplyCode.INVALID
        val ok = if (send.isReadFunction()) reply.size == 5 + 2 * (request[4] + request[5]).toInt(16) && reply[2].toInt(16) == reply.size - 5
        else reply.size == 8 && reply.subList(2, 6) == request.subList(2, 6)
        return if (ok) ReplyCode.SUCCESS else ReplyCode.INVALID
    }
}
