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
import java.io.DataInputStream
import java.net.InetSocketAddress
import java.net.Socket
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.Executors

/**
 * The inverter's Modbus (slave 1) through the collector, over the link BasicManager.requestType names: over BLE
 * each RTU frame goes in "AT+INVDATA=<bytes>,<hex>" and comes back in "+ok=<hex>"; over the access point it goes
 * in a logger frame (A5 ... 15) to its TCP port (settings "collector.host", "collector.tcp.port"). One request at
 * a time; callbacks come on the main thread.
 */
object ModbusModel {
    private val queue = ArrayDeque<Pair<String, ModelCallback>>()
    private var busy = false
    private val main = Handler(Looper.getMainLooper())
    private val worker = Executors.newSingleThreadExecutor()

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
        if (BasicManager.requestType == RequestType.AP) ap(hex, done) else ble(hex, done)
    }

    private fun ble(hex: String, done: ModelCallback) =
        BleHelper.getInstance().writeCommand("AT+INVDATA=${hex.length / 2},$hex\r\n".toByteArray(), object : BleNotifyCallback {
            override fun onWriteSuccess(data: ByteArray?) {}

            override fun onWriteFailed(code: Int) = done.replyFailed(null, ReplyFailedCode.SendFailed)

            override fun onNotifySuccess(data: ByteArray?) = answer(String(data ?: ByteArray(0)).trim().substringAfter("+ok=", ""), done)

            override fun onNotifyTimeout() = done.replyFailed(null, ReplyFailedCode.Timeout)
        })

    private fun ap(hex: String, done: ModelCallback) = worker.execute {
        val reply = runCatching {
            Socket().use { socket ->
                socket.connect(InetSocketAddress(System.getProperty("collector.host", "10.10.100.254"), Integer.getInteger("collector.tcp.port", 8899)), 5000)
                socket.soTimeout = 5000
                socket.getOutputStream().write(loggerFrame(HexUtils.hexToBytes(hex)))
                val input = DataInputStream(socket.getInputStream())
                while (input.readUnsignedByte() != 0xA5) continue
                val length = input.readUnsignedByte() or (input.readUnsignedByte() shl 8)
                ByteArray(8 + length + 2).also { input.readFully(it) }
            }
        }.getOrNull()
        // after control code, serial, logger SN, frame type, status and three times: the RTU reply
        main.post { if (reply == null) done.replyFailed(null, ReplyFailedCode.Timeout) else answer(HexUtils.bytesToHex(reply.copyOfRange(22, reply.size - 2)), done) }
    }

    /** A5, length, control code 4510, serial, logger SN (little-endian), frame type 02, sensor type, three times, RTU, checksum, 15. */
    private fun loggerFrame(rtu: ByteArray): ByteArray {
        val frame = ByteBuffer.allocate(28 + rtu.size).order(ByteOrder.LITTLE_ENDIAN).put(0xA5.toByte()).putShort((15 + rtu.size).toShort())
            .putShort(0x4510).putShort(0).putInt(BasicManager.deviceSN.toLong().toInt()).put(2).putShort(0).put(ByteArray(12)).put(rtu).array()
        frame[frame.size - 2] = frame.copyOfRange(1, frame.size - 2).sum().toByte()
        frame[frame.size - 1] = 0x15
        return frame
    }

    private fun answer(hex: String, done: ModelCallback) {
        if (!hex.matches(Regex("([0-9A-Fa-f]{2}){5,}"))) return done.replyFailed(null, ReplyFailedCode.Invalid)
        val modbus = RModbus(hex.uppercase())
        if (modbus.valid) done.replySuccess(modbus) else done.replyFailed(modbus, ReplyFailedCode.Invalid)
    }
}
