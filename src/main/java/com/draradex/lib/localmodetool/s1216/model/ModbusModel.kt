/*
 * Runs Modbus requests to the inverter one at a time. read and write build slave-1 RTU frames with
 * their CRC, send queues them, and next starts each one only after the previous one's callback has
 * run. requestType is read as each request starts, and every reply passes answer, which checks the
 * hex and reports an RModbus or a failure reason.
 */
package com.draradex.lib.localmodetool.s1216.model

import android.os.Handler
import android.os.Looper
import app.codec.HexUtils
import callback.BleNotifyCallback
import com.draradex.lib.localmodetool.bean.command.RModbus
import com.draradex.lib.localmodetool.constant.ReplyFailedCode
import com.draradex.lib.localmodetool.constant.RequestType
import com.draradex.lib.localmodetool.helper.BasicManager
import com.draradex.localmodelibraryble.helper.BleHelper
import com.draradex.regerabusinesskit.model.link.WifiLink

/**
 * The inverter's Modbus (slave 1) through the collector, over the link BasicManager.requestType names: over BLE
 * each RTU frame goes in "AT+INVDATA=<bytes>,<hex>" and comes back in "+ok=<hex>"; over the access point it goes
 * in a logger frame (A5 ... 15) to its TCP port (settings "collector.host", "collector.tcp.port"). One request at
 * a time; callbacks come on the main thread.
 */
object ModbusModel {
    private val queue = ArrayDeque<Pair<String, ModelCallback>>()
    private var busy = false
    /** Counts the clear() calls: a request started before the last one starts no other when it ends. */
    private var cleared = 0
    private val main = Handler(Looper.getMainLooper())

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
        // While a request is out, busy stays true, so a new one only waits until the current
        // callback pulls it.
        if (!busy) next()
    }

    /** Drops the requests waiting; the one under way still answers its caller but starts no other. */
    fun clear() {
        queue.clear()
        // busy is reset, so the next send starts at once without waiting for the request still
        // out.
        busy = false
        cleared++
    }

    private fun next() {
        val item = queue.removeFirstOrNull()
        busy = item != null
        val (hex, callback) = item ?: return
        // Snapshot of cleared: a clear before this answer makes the counts differ, so the answer
        // starts nothing.
        val round = cleared
        val done = object : ModelCallback {
            override fun replySuccess(modbus: RModbus) {
                // The caller hears first; a send from inside its callback queues behind, since
                // busy is still true, and the next() below takes it.
                callback.replySuccess(modbus)
                if (round == cleared) next()
            }

            override fun replyFailed(rModbus: RModbus?, failedCode: ReplyFailedCode) {
                callback.replyFailed(rModbus, failedCode)
                if (round == cleared) next()
            }
        }
        if (BasicManager.requestType == RequestType.AP) ap(hex, done) else ble(hex, done)
    }

    private fun ble(hex: String, done: ModelCallback) =
        BleHelper.getInstance().writeCommand("AT+INVDATA=${hex.length / 2},$hex\r\n".toByteArray(), object : BleNotifyCallback {
            override fun onWriteSuccess(data: ByteArray?) {}

            override fun onWriteFailed(code: Int) = done.replyFailed(null, ReplyFailedCode.SendFailed)

            // Without "+ok=" the hex is "", which answer reports as Invalid.
            override fun onNotifySuccess(data: ByteArray?) = answer(String(data ?: ByteArray(0)).trim().substringAfter("+ok=", ""), done)

            override fun onNotifyTimeout() = done.replyFailed(null, ReplyFailedCode.Timeout)
        })

    /** One link to the collector for each request, in a logger frame; a logger SN that is no number fails it as no answer does. */
    private fun ap(hex: String, done: ModelCallback) {
        // toLong().toInt() keeps the low 32 bits, so serial 3000000000 goes out as -1294967296; a
        // non-number, or a frame that fails to build, gives null.
        val frame = runCatching { WifiLink.loggerFrame(BasicManager.deviceSN.toLong().toInt(), HexUtils.hexToBytes(hex)) }.getOrNull()
        if (frame == null) {
            main.post { done.replyFailed(null, ReplyFailedCode.Timeout) }
            return
        }
        val link = WifiLink()
        // Both paths close the link, so each request has its own connection. The RTU reply runs
        // from byte 25 up to the last two bytes: a 9-byte reply with two registers arrives in 36
        // bytes, and a frame under 32 bytes holds fewer than five RTU bytes and ends as Invalid.
        link.send(frame, { reply ->
            link.close()
            // after A5, length, control code, serial, logger SN, frame type, status and three times: the RTU reply
            answer(if (reply.size < 27) "" else HexUtils.bytesToHex(reply.copyOfRange(25, reply.size - 2)), done)
        }, {
            link.close()
            done.replyFailed(null, ReplyFailedCode.Timeout)
        })
    }

    private fun answer(hex: String, done: ModelCallback) {
        // Needs at least five bytes, in either case, which is the shortest reply (slave, function,
        // exception code, CRC); anything else fails with no RModbus.
        if (!hex.matches(Regex("([0-9A-Fa-f]{2}){5,}"))) return done.replyFailed(null, ReplyFailedCode.Invalid)
        val modbus = RModbus(hex.uppercase())
        // A bad CRC or an exception reply still hands the parsed RModbus to replyFailed.
        if (modbus.valid) done.replySuccess(modbus) else done.replyFailed(modbus, ReplyFailedCode.Invalid)
    }
}
