/*
 * Parses the text reply to an AT1E05SendCommand and checks it against that command. toString
 * rebuilds the reply with its middle payload decoded, and hexAllList splits that text at the first
 * "=". The lazy fields below then pick fixed positions out of the resulting byte list. isValid
 * compares the prefix, function code and content with the send command. A field that cannot be
 * read is logged and becomes "".
 */
package com.draradex.regerakit.s1e05.pro.model.command.at

import app.quatelor.HexUtils
import app.quatelor.QuatelorLog
import com.draradex.regerakit.s1e05.pro.PayloadEncoder
import com.draradex.regerakitpro.bean.AbsReplyCommand
import java.util.Locale

class AT1E05ReplyCommand(
    sendCommand: AT1E05SendCommand,
    replyBytes: ByteArray,
) : AbsReplyCommand<AT1E05SendCommand>(sendCommand, replyBytes) {

    val sendIndex: Int by lazy { sendCommand.sendIndex }
    val forcedSuccess: Boolean by lazy { sendCommand.forcedSuccess }

    // Text before and after the first "="
    private val hexAllList: List<String> by lazy {
        // Parses the text rebuilt by toString(), not the raw reply bytes, so the payload here has
        // already been through PayloadEncoder.decode. The limit of 2 keeps any later "="
        // inside the payload.
        toString().split("=", limit = 2)
    }
    private val startFix: String by lazy {
        try {
            hexAllList[0]
        } catch (e: IndexOutOfBoundsException) {
            QuatelorLog.warning("at reply error:no data in \"Start\"")
            ""
        }
    }

    // Hex payload after "=", one entry per byte
    private val hexList: ArrayList<String> by lazy {
        // Text after the last "\r\n" is dropped, but the "\r\n" itself stays, and text with no
        // "\r\n" is kept whole. When toString gave text without "=", hexAllList has one entry and
        // this [1] access throws IndexOutOfBoundsException, which each field below catches and
        // turns into "".
        val hex = hexAllList[1].replaceAfterLast("\r\n", "")

        val list: ArrayList<String> = ArrayList()

        if (hex.isNotEmpty()) {
            list.addAll(HexUtils.splitHexPairs(hex))
        }

        list
    }

    /**
     * Layout of hexList: 0 start, 1–2 commAddr, 3–4 timeStamp, 5 functionCode, 6 up to size−4
     * content, size−3 and size−2 checksum, size−1 end.
     */
    private val checksum: String by lazy {
        try {
            hexList[hexList.size - 3] + hexList[hexList.size - 2]
        } catch (e: IndexOutOfBoundsException) {
            QuatelorLog.warning("at reply error:no data in \"checksum\"")
            ""
        }
    }
    private val commAddr: String by lazy {
        try {
            hexList[1] + hexList[2]
        } catch (e: IndexOutOfBoundsException) {
            QuatelorLog.warning("at reply error:no data in \"commAddr\"")
            ""
        }
    }
    val content: String by lazy {
        try {
            val list: MutableList<String> = ArrayList()

            // With 12 entries this copies indices 6, 7 and 8. With 9 or fewer entries the range is
            // empty, so content is "" and no exception is thrown.
            for (i in 6 until hexList.size - 3) {
                list.add(hexList[i])
            }

            val string = list.joinToString("")

            string
        } catch (e: IndexOutOfBoundsException) {
            QuatelorLog.warning("ap reply error:no data in \"value\"")
            ""
        }
    }
    private val end: String by lazy {
        try {
            hexList[hexList.size - 1]
        } catch (e: IndexOutOfBoundsException) {
            QuatelorLog.warning("ap reply error:no data in \"end\"")
            ""
        }
    }
    private val functionCode: String by lazy {
        try {
            hexList[5]
        } catch (e: IndexOutOfBoundsException) {
            QuatelorLog.warning("ap reply error:no data in \"functionCode\"")
            ""
        }
    }
    private val start: String by lazy {
        try {
            hexList[0]
        } catch (e: IndexOutOfBoundsException) {
            QuatelorLog.warning("at reply error:no data in \"start\"")
            ""
        }
    }
    private val timeStamp: String by lazy {
        try {
            hexList[3] + hexList[4]
        } catch (e: IndexOutOfBoundsException) {
            QuatelorLog.warning("ap reply error:no data in \"timeStamp\"")
            ""
        }
    }

    override fun isValid(sendCommand: AT1E05SendCommand): Boolean {
        // Lowercased with the default locale before the compare, so "+OK" also passes.
        val isOk = startFix.lowercase(Locale.getDefault()) == "+ok"
        val isSameFunction = functionCode == sendCommand.functionCode
        // A read must return some content, while a write passes unless its content is exactly
        // "01".
        val hasContent = if (sendCommand.isRead) content.isNotEmpty() else content != "01"
        return isOk && isSameFunction && hasContent
    }

    override fun toString(): String {
        // Bytes become text with the platform default charset.
        val reply = String(replyBytes)

        val replyParts = reply.split("=", limit = 2)

        if (replyParts.size > 1) {
            val start = replyParts[0]
            val content = replyParts[1].substringBefore("\r\n")

            // A "no data" payload, in any letter case, is returned as the raw reply with its
            // "\r\n" and is not decoded.
            return if (content.lowercase() == "no data") {
                reply
            } else {
                // For "A1B2C3D4" the chunks are A1, B2, C3 and D4, so A1 and D4 are kept and
                // "B2C3" is decoded.
                val hexList = HexUtils.splitHexByWidth(content, 2)
                if (hexList.isNotEmpty()) {
                    val addr = hexList[0]

                    val end = hexList[hexList.size - 1]

                    // Only the middle chunks go through decode. The first and last
                    // two-character chunks are kept as they are.
                    val crc = hexList.drop(1).dropLast(1).joinToString("")

                    "$start=$addr${PayloadEncoder.decode(crc)}$end"
                } else {
                    ""
                }
            }
        }

        // Text without "=" gives "", so startFix is "" and isValid is false.
        return ""
    }
}
