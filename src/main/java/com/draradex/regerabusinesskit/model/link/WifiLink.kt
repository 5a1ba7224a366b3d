/*
 * Sends frames to the collector over one TCP socket and reads back one reply frame per send. All
 * socket work runs on one worker thread, so sends go in order and the socket field is touched only
 * there. Results are posted to the main thread. The socket opens on the first send and is dropped
 * after a read or write error, so the next send reconnects.
 */
package com.draradex.regerabusinesskit.model.link

import android.os.Handler
import android.os.Looper
import com.draradex.regerakit.constant.ReplyFailedCode
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.Executors

/**
 * The collector's TCP port on its access point (settings "collector.host" and "collector.tcp.port"): each frame sent
 * gets one frame back of its kind (a logger frame `A5 | length | ... | 15`, or the inverter's own frame that the
 * collector passes on: `02 ... 03`, `595A ...`), read on a worker thread.
 */
class WifiLink : Link {
    private val worker = Executors.newSingleThreadExecutor()
    private val main = Handler(Looper.getMainLooper())
    private var socket: Socket? = null

    override fun send(bytes: ByteArray, onReply: (ByteArray) -> Unit, onFailed: (ReplyFailedCode) -> Unit) {
        worker.execute {
            val s = try {
                socket ?: Socket().apply {
                    // System properties can override the host and port. The connect and each later
                    // read wait up to TIMEOUT milliseconds.
                    connect(InetSocketAddress(System.getProperty("collector.host", HOST), Integer.getInteger("collector.tcp.port", PORT)), TIMEOUT)
                    soTimeout = TIMEOUT
                    socket = this
                }
            } catch (e: IOException) {
                main.post { onFailed(ReplyFailedCode.SendFailed) }
                return@execute
            }
            try {
                s.getOutputStream().write(bytes)
                // The first byte sent picks which kind of frame is read back.
                val reply = readFrame(DataInputStream(s.getInputStream()), bytes[0].toInt() and 0xFF)
                main.post { onReply(reply) }
            } catch (e: IOException) {
                // Dropping the socket means the next send starts on a fresh stream instead of a
                // half-read one.
                closeSocket()
                main.post { onFailed(ReplyFailedCode.Timeout) }
            }
        }
    }

    /** Skips to the start mark of the frame sent, then reads the frame by its kind's rules. */
    private fun readFrame(input: DataInputStream, mark: Int): ByteArray {
        if (mark == 0x02) {
            // Bytes before 0x02 are dropped; the frame runs up to and including the first 0x03.
            while (input.readUnsignedByte() != 0x02) continue
            val frame = ByteArrayOutputStream().apply { write(0x02) }
            do {
                val b = input.readUnsignedByte()
                frame.write(b)
            } while (b != 0x03)
            return frame.toByteArray()
        }
        if (mark == 0x59) {
            while (input.readUnsignedByte() != 0x59 || input.readUnsignedByte() != 0x5A) continue
            val head = ByteArray(10).also { it[0] = 0x59; it[1] = 0x5A }
            input.readFully(head, 2, 8)
            // Header bytes 8 and 9 are a little-endian count. When byte 5 is 0x81, the data is
            // twice that many bytes; otherwise there is none. Two more bytes follow either way.
            // For example, count bytes 03 00 give 6 data bytes, 18 bytes in all.
            val data = if (head[5] == 0x81.toByte()) 2 * ((head[8].toInt() and 0xFF) or (head[9].toInt() and 0xFF shl 8)) else 0
            return head + ByteArray(data + 2).also { input.readFully(it) }
        }
        while (input.readUnsignedByte() != 0xA5) continue
        val lo = input.readUnsignedByte()
        val hi = input.readUnsignedByte()
        // The frame is 3 header bytes, 8 more, the little-endian length from bytes 1 and 2, and 2
        // closing bytes. For example, length bytes 0A 00 give 3 + 8 + 10 + 2 = 23.
        val frame = ByteArray(3 + 8 + (hi shl 8 or lo) + 2)
        frame[0] = 0xA5.toByte()
        frame[1] = lo.toByte()
        frame[2] = hi.toByte()
        input.readFully(frame, 3, frame.size - 3)
        return frame
    }

    private fun closeSocket() {
        try {
            socket?.close()
        } catch (ignored: IOException) {
        }
        socket = null
    }

    override fun close() {
        // Queued behind any pending sends, so the socket closes after they finish; shutdown lets
        // the queue drain.
        worker.execute { closeSocket() }
        worker.shutdown()
    }

    companion object {
        private const val HOST = "10.10.100.254"
        private const val PORT = 8899
        private const val TIMEOUT = 5000

        /** A5, length, control code 4510, serial, logger SN (little-endian), frame type 02, sensor type, three times, RTU, checksum, 15. */
        @JvmStatic
        fun loggerFrame(loggerSn: Int, rtu: ByteArray): ByteArray {
            // The 28 fixed bytes are 1 start, 2 length, 2 control, 2 serial, 4 SN, 1 type, 2
            // sensor, 12 zero, then checksum and end. The length field is 15 plus the RTU size.
            val frame = ByteBuffer.allocate(28 + rtu.size).order(ByteOrder.LITTLE_ENDIAN).put(0xA5.toByte()).putShort((15 + rtu.size).toShort())
                .putShort(0x4510).putShort(0).putInt(loggerSn).put(2).putShort(0).put(ByteArray(12)).put(rtu).array()
            // The checksum is the low byte of the sum of every byte between the start byte and the
            // checksum.
            frame[frame.size - 2] = frame.copyOfRange(1, frame.size - 2).sum().toByte()
            frame[frame.size - 1] = 0x15
            return frame
        }
    }
}
