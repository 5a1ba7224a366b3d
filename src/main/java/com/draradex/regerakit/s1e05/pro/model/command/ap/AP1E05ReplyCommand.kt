/*
 * Parses a device reply frame into named fields and checks it against the command that was sent.
 * toString turns replyBytes into hex, keeps the first and last byte as they are and runs the bytes
 * between them through PayloadEncoder.decode. hexList splits that decoded text into byte pairs,
 * and each lazy field reads fixed positions from it. Content and checksum are counted back from
 * the end of the frame. A field whose position is missing is logged and becomes "".
 */
package com.draradex.regerakit.s1e05.pro.model.command.ap

import app.quatelor.HexUtils
import app.quatelor.QuatelorLog

import com.draradex.regerakit.s1e05.pro.PayloadEncoder
import com.draradex.regerakitpro.bean.AbsReplyCommand

class AP1E05ReplyCommand(
    sendCommand: AP1E05SendCommand,
    replyBytes: ByteArray,
) : AbsReplyCommand<AP1E05SendCommand>(sendCommand, replyBytes) {

    val sendIndex: Int by lazy { sendCommand.sendIndex }

    val forcedSuccess: Boolean by lazy { sendCommand.forcedSuccess }

    // Decoded reply frame split into two-character hex bytes
    private val hexList: ArrayList<String> by lazy {
        // Because this uses toString, the positions below refer to the decoded frame and not to
        // the raw replyBytes.
        val str = this.toString()
        val hexList = ArrayList<String>()
        if (str.isNotEmpty()) {
            hexList.addAll(HexUtils.splitHexPairs(str))
        }
        hexList
    }

    private val start: String by lazy {
        try {
            hexList[0]
        } catch (e: IndexOutOfBoundsException) {
            QuatelorLog.error("ap reply error:no data in \"start\"")
            ""
        }
    }

    private val commAddr: String by lazy {
        try {
            hexList[1] + hexList[2]
        } catch (e: IndexOutOfBoundsException) {
            QuatelorLog.error("ap reply error:no data in \"commAddr\"")
            ""
        }
    }

    private val timeStamp: String by lazy {
        try {
            hexList[3] + hexList[4]
        } catch (e: IndexOutOfBoundsException) {
            QuatelorLog.error("ap reply error:no data in \"timeStamp\"")
            ""
        }
    }

    private val functionCode: String by lazy {
        try {
            hexList[5]
        } catch (e: IndexOutOfBoundsException) {
            QuatelorLog.error("ap reply error:no data in \"functionCode\"")
            ""
        }
    }

    // Bytes between the function code and the checksum/end bytes
    val content: String by lazy {
        try {
            val sb = StringBuilder()
            // With 10 pairs the range is 6 until 7, so content is the single byte at index 6. With
            // 9 or fewer pairs the range is empty, so content is "" and no exception is thrown.
            for (i in 6 until (hexList.size - 3)) {
                sb.append(hexList[i])
            }
            sb.toString()
        } catch (e: IndexOutOfBoundsException) {
            QuatelorLog.error("ap reply error:no data in \"value\"")
            ""
        }
    }

    private val checksum: String by lazy {
        try {
            // On an empty hexList this asks for index -3, which throws IndexOutOfBoundsException
            // and lands in the catch.
            hexList[hexList.size - 3] + hexList[hexList.size - 2]
        } catch (e: IndexOutOfBoundsException) {
            QuatelorLog.error("ap reply error:no data in \"checksum\"")
            ""
        }
    }

    private val end: String by lazy {
        try {
            hexList[hexList.size - 1]
        } catch (e: IndexOutOfBoundsException) {
            QuatelorLog.error("ap reply error:no data in \"end\"")
            ""
        }
    }

    override fun isValid(sendCommand: AP1E05SendCommand): Boolean {
        // A read (empty send value) passes on any non-empty content. A write passes unless content
        // is exactly "01". Both cases also need the function code to match the one that was sent.
        return this.functionCode == sendCommand.functionCode && (if (sendCommand.isRead) content.isNotEmpty() else content != "01")
    }

    override fun toString(): String {
        // Width 2 splits the hex into single bytes. For example, "02AB03" becomes ["02", "AB",
        // "03"].
        val parts = HexUtils.splitHexByWidth(HexUtils.bytesToHex(replyBytes), 2)
        // Keep the first and last framing bytes, decode everything in between
        return if (parts.isNotEmpty()) {
            val first = parts.first()
            val last = parts.last()
            val content = parts.drop(1).dropLast(1).joinToString(separator = "")
            // With a single part, that byte is used as both first and last.
            first + PayloadEncoder.decode(content) + last
        } else {
            ""
        }
    }
}
