package com.draradex.regerabusinesskit.model.link

import android.os.Handler
import android.os.Looper
import com.draradex.regerakit.constant.ReplyFailedCode
import java.io.DataInputStream
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import java.util.concurrent.Executors

/**
 * The collector's TCP port on its access point (settings "collector.host" and "collector.tcp.port"): each logger
 * frame sent gets one frame back (`A5 | length | ... | 15`), read on a worker thread.
 */
class WifiLink : Link {
    private val worker = Executors.newSingleThreadExecutor()
    private val main = Handler(Looper.getMainLooper())
    private var socket: Socket? = null

    override fun send(bytes: ByteArray, onReply: (ByteArray) -> Unit, onFailed: (ReplyFailedCode) -> Unit) {
        worker.execute {
            val s = try {
                socket ?: Socket().apply {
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
                val reply = readFrame(DataInputStream(s.getInputStream()))
                main.post { onReply(reply) }
            } catch (e: IOException) {
                closeSocket()
                main.post { onFailed(ReplyFailedCode.Timeout) }
            }
        }
    }

    /** Skips to the start mark, then reads the length and the rest of the frame. */
    private fun readFrame(input: DataInputStream): ByteArray {
        while (input.readUnsignedByte() != 0xA5) continue
        val lo = input.readUnsignedByte()
        val hi = input.readUnsignedByte()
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
        worker.execute { closeSocket() }
        worker.shutdown()
    }

    private companion object {
        const val HOST = "10.10.100.254"
        const val PORT = 8899
        const val TIMEOUT = 5000
    }
}
