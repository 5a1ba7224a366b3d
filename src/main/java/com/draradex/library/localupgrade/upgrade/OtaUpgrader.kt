/*
 * Sends a firmware file to the connected BLE device in an exchange driven by the device's
 * requests. startUpgrade loads the whole file into memory and writes a header frame. After that,
 * each device notification starting with 0x01 names the file offset it wants next, and
 * sendDataPacket answers with the chunk at that offset; a notification starting with 0x03 reports
 * success. The object holds the state of one transfer (file bytes, packet counts, cancel flag), so
 * only one upgrade can run at a time, and cancel takes effect when the next chunk is requested.
 */
package com.draradex.library.localupgrade.upgrade

import android.util.Log
import callback.WriteNotifyCallback
import com.draradex.localmodelibraryble.helper.BleHelper
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import java.util.zip.CRC32

object OtaUpgrader {
    /**
     * A header frame is 1+2+4+4+4 = 15 bytes. A data frame puts 13 bytes of fields ahead of up to
     * 230 file bytes, 243 bytes in all.
     */
    private val HEADER_FRAME_LENGTH = 15
    private val DATA_FRAME_OVERHEAD = 13
    private val CHUNK_SIZE = 230

    private lateinit var otaFile: File
    private lateinit var otaFileBytes: ByteArray

    private var totalPackets = 0
    private var sentPackets = 0
    private var cancelled = false

    private fun intToBytesBigEndian(number: Int): ByteArray {
        // Example: 0x01020304 becomes bytes 01 02 03 04.
        val b4 = (number ushr 24).toByte()
        val b3 = (number ushr 16).toByte()
        val b2 = (number ushr 8).toByte()
        val b1 = number.toByte()
        return byteArrayOf(b4, b3, b2, b1)
    }

    private fun readFile(file: File): ByteArray? {
        try {
            val inputStream = FileInputStream(file)
            val outputStream = ByteArrayOutputStream()
            val buffer = ByteArray(1024)
            var len: Int

            while (inputStream.read(buffer).also { len = it } != -1) {
                outputStream.write(buffer, 0, len)
            }

            inputStream.close()
            outputStream.close()

            return outputStream.toByteArray()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Example: 3 of 4 packets gives 75; the result is capped at 100.
     */
    private fun computeProgress(): Int {
        if (totalPackets == 0) return 0

        val progress = (sentPackets.toDouble() / totalPackets * 100).toInt()
        val displayProgress = if (progress > 100) 100 else progress
        Log.e("localUpgrade——progress", "$sentPackets/$totalPackets")

        return displayProgress
    }

    private fun intToBytesLittleEndian(number: Int): ByteArray {
        // Example: 500 becomes F4 01 00 00.
        val buffer = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(number)
        val reversedBytes = buffer.array()
        return reversedBytes
    }

    /** Header frame: type, command, tag, file length (little endian), CRC32 (big endian). */
    private fun sendHeaderFrame(listener: OtaUpgradeListener) {
        val contentLength = intToBytesLittleEndian(otaFileBytes.size)
        val crc32 = CRC32().apply {
            reset()
            update(otaFileBytes)
        }
        // CRC32 yields an unsigned 32-bit value in a Long; toInt keeps those 32 bits for
        // big-endian encoding.
        val crc = intToBytesBigEndian(crc32.value.toInt())

        ByteBuffer.allocate(HEADER_FRAME_LENGTH).apply {
            order(ByteOrder.BIG_ENDIAN)
            put(0x00)
            putShort(0x2C)
            putInt(0x16)
            put(contentLength)
            put(crc)
            sendFrame(array(), listener)
        }
    }

    /** Sends the chunk starting at the offset requested by the device; the last chunk is trimmed. */
    private fun sendDataPacket(packetOffset: Int, listener: OtaUpgradeListener) {
        if (cancelled) {
            listener.onStateChanged(OtaUpgradeState.CANCEL)
            return
        }
        val offset = packetOffset
        // An offset equal to the file size is accepted and produces a frame with a zero length
        // byte and no file data. Any offset outside 0..size ends the transfer with FILE_TRANSFORM.
        if (offset < 0 || offset > otaFileBytes.size) {
            listener.onStateChanged(OtaUpgradeState.FILE_TRANSFORM)
            return
        }
        // The buffer is sized for a full frame; a tail frame is cut down to its used bytes before
        // sending.
        ByteBuffer.allocate(HEADER_FRAME_LENGTH + 228).apply {
            order(ByteOrder.BIG_ENDIAN)
            put(0x02)
            put(0x00)
            putShort(0x2C)
            putInt(0x16)
            put(intToBytesLittleEndian(offset))

            if (CHUNK_SIZE + offset > otaFileBytes.size) {
                // Example: a 500-byte file at offset 460 gives a 40-byte tail and a 53-byte frame.
                val tailChunkSize = otaFileBytes.size - offset
                put(tailChunkSize.toByte())
                put(copyRange(otaFileBytes, offset, tailChunkSize))
                sendFrame(
                    copyRange(
                        array(),
                        0,
                        DATA_FRAME_OVERHEAD + tailChunkSize
                    ), listener
                )
            } else {
                put(CHUNK_SIZE.toByte())
                put(copyRange(otaFileBytes, offset, CHUNK_SIZE))
                sendFrame(array(), listener)
            }
        }
    }

    private fun loadFile(path: String, listener: OtaUpgradeListener) {
        otaFile = File(path)
        val content = readFile(otaFile)
        if (content != null && content.isNotEmpty()) {
            otaFileBytes = content
            // Example: 460 bytes gives 460/230+1 = 3, and 461 bytes gives 461/230+2 = 4.
            totalPackets = if (otaFileBytes.size % CHUNK_SIZE == 0) {
                otaFileBytes.size / CHUNK_SIZE + 1
            } else {
                otaFileBytes.size / CHUNK_SIZE + 2
            }
        } else {
            // Zero makes startUpgrade return before sending anything.
            totalPackets = 0
            listener.onStateChanged(OtaUpgradeState.FIRMWARE_EXCEPTION)
        }
        cancelled = false
    }

    private fun copyRange(bytes: ByteArray, start: Int, end: Int): ByteArray {
        // The third argument is used as a count: the result holds that many bytes copied from
        // start.
        return ByteArray(end).also { System.arraycopy(bytes, start, it, 0, end) }
    }

    private fun sendFrame(value: ByteArray, listener: OtaUpgradeListener) {
        val sendContent = Arrays.toString(value)
        Log.e("localUpgrade——send", sendContent)
        // Each write gets a new OtaNotifyCallback, which reports write errors and also handles the
        // device's reply.
        BleHelper.getInstance().write(value, OtaNotifyCallback(listener))
    }

    fun cancel() {
        cancelled = true
    }

    class OtaNotifyCallback(private val listener: OtaUpgradeListener) : WriteNotifyCallback {
        override fun onWriteSuccess(value: ByteArray?) {
        }

        override fun onWriteFailed(errorCode: Int) {
            // A failure while still connected is reported as a transfer error; otherwise it is
            // reported as a disconnect.
            if (BleHelper.getInstance().getConnectedDevice() != null) {
                listener.onStateChanged(OtaUpgradeState.FILE_TRANSFORM)
            } else {
                listener.onStateChanged(OtaUpgradeState.DISCONNECT)
            }
        }

        override fun onNotifySuccess(value: ByteArray?) {
            if (value != null && value.isNotEmpty()) {
                Log.e("localUpgrade——reply", Arrays.toString(value))
                val replyBuffer = ByteBuffer.allocate(value.size).apply {
                    order(ByteOrder.BIG_ENDIAN)
                    put(value)
                }

                // Replies whose first byte is neither 0x01 nor 0x03 are ignored.
                when (value[0].toInt()) {
                    0x01 -> {
                        // A request needs at least 11 bytes because the offset occupies bytes 7 to
                        // 10.
                        if (value.size < 7 + 4) {
                            listener.onStateChanged(OtaUpgradeState.FILE_TRANSFORM)
                        } else {
                            sentPackets++
                            listener.onProgress(
                                computeProgress(),
                                OtaUpgradeState.UPGRADING
                            )

                            val currentOffset =
                                Integer.reverseBytes(replyBuffer.getInt(7))
                            sendDataPacket(currentOffset, listener)
                        }
                    }
                    0x03 -> {
                        listener.onStateChanged(OtaUpgradeState.SUCCESS)
                    }
                }
            } else {
                listener.onStateChanged(OtaUpgradeState.FILE_TRANSFORM)
            }
        }

        override fun onNotifyTimeout() {
            if (BleHelper.getInstance().getConnectedDevice() != null) {
                listener.onStateChanged(OtaUpgradeState.FILE_TRANSFORM)
            } else {
                listener.onStateChanged(OtaUpgradeState.DISCONNECT)
            }
        }
    }

    fun startUpgrade(filePath: String, listener: OtaUpgradeListener) {
        loadFile(filePath, listener)
        if (totalPackets == 0) return
        listener.onFileReady(otaFile)
        // The count is reset only after a successful load, just before the header frame that
        // starts the exchange.
        sentPackets = 0
        sendHeaderFrame(listener)
    }
}
