package com.draradex.lib.localmodetool.s1216.model

import app.codec.HexUtils
import callback.BleNotifyCallback
import com.draradex.lib.localmodetool.bean.command.RModbus
import com.draradex.lib.localmodetool.constant.ReplyFailedCode
import com.draradex.localmodelibraryble.helper.BleHelper

/**
 * The inverter's Modbus (slave 1) through the collector: each RTU frame goes over BLE in "AT+INVDATA=<bytes>,<hex>"
 * and comes back in "+ok=<hex>". One request at a time; callbacks come on the main thread.
 */
object ModbusModel {
    private val queue = ArrayDeque<Pair<String, ModelCallback>>()
    private var busy = false

    /** Reads count holding registers from address (function 03). */
    fun read(address: Int, count: Int, callback: ModelCallback) =
        send(frame("0103" + HexUtils.toHexWord(address) + HexUtils.toHexWord(count)), callback)

    /** Writes the words from address on (function 10). */
    fun write(address: Int, words: IntArray, callback: ModelCallback) = send(frame("0110" + HexUtils.toHexWord(address)
            + HexUtils.toHexWord(words.size) + HexUtils.toHexByte(2 * words.size) + words.joinToString("") { HexUtils.toHexWord(it) }), callback)

    private fun frame(hex: String) = hex + RModbus.crc(hex)

    /** Sends one RTU frame (hex, with its CRC) once those before it have their answer. */
    fun send(hex: String, callback: ModelCallback) {
        queue.addLast(hex to callback)
        if (!busy) next()
    }

    /** Drops the requests waiting; the one under way is not waited for. */
    fun clear() {
        queue.clear()
        busy = false
    }

    private fun next() {
        val item = queue.removeFirstOrNull()
        busy = item != null
        val (hex, callback) = item ?: return
        val done = object : ModelCallback {
            override fun replySuccess(modbus: RModbus) {
                callback.replySuccess(modbus)
                next()
            }

            override fun replyFailed(rModbus: RModbus?, failedCode: ReplyFailedCode) {
                callback.replyFailed(rModbus, failedCode)
                next()
            }
        }
        BleHelper.getInstance().writeCommand("AT+INVDATA=${hex.length / 2},$hex\r\n".toByteArray(), object : BleNotifyCallback {
            override fun onWriteSuccess(data: ByteArray?) {}

            override fun onWriteFailed(code: Int) = done.replyFailed(null, ReplyFailedCode.SendFailed)

            override fun onNotifySuccess(data: ByteArray?) {
                val reply = String(data ?: ByteArray(0)).trim().substringAfter("+ok=", "")
                if (!reply.matches(Regex("([0-9A-Fa-f]{2}){5,}"))) return done.replyFailed(null, ReplyFailedCode.Invalid)
                val modbus = RModbus(reply.uppercase())
                if (modbus.valid) done.replySuccess(modbus) else done.replyFailed(modbus, ReplyFailedCode.Invalid)
            }

            override fun onNotifyTimeout() = done.replyFailed(null, ReplyFailedCode.Timeout)
        })
    }
}
