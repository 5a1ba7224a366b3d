/*
 * Parses a reply frame into fixed-position fields and decides whether it answers a given send
 * command. The reply bytes are rendered as hex by toString and split into two-character byte pairs
 * in hexList. Every field slices that list lazily, so nothing is parsed until a field or isValid
 * is first read. A field whose pairs are missing logs an error and becomes an empty string instead
 * of throwing.
 */
package com.draradex.regerakit.s1e0b.pro.model.command.ap

import com.draradex.regerakitpro.bean.AbsReplyCommand
import app.quatelor.HexUtils
import app.quatelor.QuatelorLog

class AP1E0BReplyCommand(
    sendCommand: AP1E0BSendCommand,
    replyBytes: ByteArray,
) : AbsReplyCommand<AP1E0BSendCommand>(sendCommand, replyBytes) {
    /**
     * Index and forced-success flag are read from the send command on first access and exposed
     * through sendIndexValue and isForcedSuccess.
     */
    private val sendIndex: Int by lazy {
        sendCommand.index
    }

    private val forcedSuccess: Boolean by lazy {
        sendCommand.isForcedSuccess
    }

    /**
     * Holds byte pairs in reply order, so bytes 0x59 0x5A give two entries. An empty reply leaves
     * the list empty, and every fixed-position field below then falls back to an empty string.
     */
    private val hexList: ArrayList<String> by lazy {
        toString().run {
            arrayListOf<String>().apply {
                if (this@run.isNotEmpty()) {
                    HexUtils.splitHexByWidth(this@run, 2).forEach {
                        add(it)
                    }
                }
            }
        }
    }

    private val start by lazy {
        try {
            hexList[0] + hexList[1]
        } catch (e: IndexOutOfBoundsException) {
            QuatelorLog.instance.error("ap reply error:no data in \"start\"")
            ""
        }
    }
    private val commAddr by lazy {
        try {
            hexList[2] + hexList[3]
        } catch (e: IndexOutOfBoundsException) {
            QuatelorLog.instance.error("ap reply error:no data in \"commAddr\"")
            ""
        }
    }
    private val block by lazy {
        try {
            hexList[4]
        } catch (e: IndexOutOfBoundsException) {
            QuatelorLog.instance.error("ap reply error:no data in \"block\"")
            ""
        }
    }
    private val functionCode by lazy {
        try {
            hexList[5]
        } catch (e: IndexOutOfBoundsException) {
            QuatelorLog.instance.error("ap reply error:no data in \"functionCode\"")
            ""
        }
    }
    private val startAddr by lazy {
        try {
            hexList[6] + hexList[7]
        } catch (e: IndexOutOfBoundsException) {
            QuatelorLog.instance.error("ap reply error:no data in \"startAddr\"")
            ""
        }
    }
    private val addrSize by lazy {
        try {
            hexList[8] + hexList[9]
        } catch (e: IndexOutOfBoundsException) {
            QuatelorLog.instance.error("ap reply error:no data in \"addrSize\"")
            ""
        }
    }

    /**
     * The payload is every pair from index 10 up to, but not including, the final two checksum
     * pairs. With 12 pairs or fewer the range is empty, so the result is an empty string rather
     * than an error.
     */
    val content by lazy {
        try {
            arrayListOf<String>().apply {
                for (i in 10 until hexList.size - 2) {
                    add(hexList[i])
                }
            }.joinToString("")
        } catch (e: IndexOutOfBoundsException) {
            QuatelorLog.instance.error("ap reply error:no data in \"value\"")
            ""
        }
    }
    /**
     * Takes the last two pairs of the reply, kept in received order.
     */
    private val checksum by lazy {
        try {
            hexList[hexList.size - 2] + hexList[hexList.size - 1]
        } catch (e: IndexOutOfBoundsException) {
            QuatelorLog.instance.error("ap reply error:no data in \"checksum\"")
            ""
        }
    }

    /**
     * A reply is accepted only when its function code is one of the two handled values and the
     * address check for that code passes. Any other or missing code yields false.
     */
    override fun isValid(sendCommand: AP1E0BSendCommand): Boolean {
        val functionCodeMatches = functionCode == "81" ||
                functionCode == "82"
        val dataMatches = when (functionCode) {
            "81" -> {
                // Compares concatenated strings, so both sides must match as text. For a send from
                // 0010 to 0013, the send side gives 1000 plus 0400, so reply pairs 6 to 9 must
                // read 10 00 04 00 in the same letter case.
                sendCommand.startAddr + sendCommand.addrSize == startAddr + addrSize
            }

            "82" -> {
                // For this code only the reply's start address is compared, against a fixed value,
                // and the send command's addresses play no part.
                startAddr == "0600"
            }

            else -> {
                false
            }
        }

        return functionCodeMatches && dataMatches
    }

    override fun toString(): String {
        return HexUtils.bytesToHex(replyBytes)
    }

    val isForcedSuccess: Boolean
        get() = forcedSuccess

    val sendIndexValue: Int
        get() = sendIndex
}
