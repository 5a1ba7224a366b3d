/*
 * Builds the AT request text and bytes for one read or write. toString joins the prefix, the body
 * length and the body. The body wraps the encoded fields and their CRC between a version tag and
 * an end tag.
 */
package com.draradex.regerakit.s1e05.pro.model.command.at

import com.draradex.regerakitpro.bean.AbsSendCommand
import com.draradex.regerakit.s1e05.pro.CrcLog
import com.draradex.regerakit.s1e05.pro.PayloadEncoder

class AT1E05SendCommand(
    val sendIndex: Int = 0,
    val functionCode: String = "",
    private val regStartAddress: String = "",
    private val regEndAddress: String = regStartAddress,
    private val value: String = "",
    val forcedSuccess: Boolean = false,
) : AbsSendCommand() {

    private val prefix = "AT+INVDATA="

    /**
     * Half the body's character count, which is its number of two-character pairs, so a
     * 24-character body gives "12,".
     */
    private val businessLength by lazy {
        "${body.length / 2},"
    }

    private val body: String
        get() = "$versionTag$encodedCrc$endTag"

    /**
     * Covers the same fields as the encoded payload, without the CRC itself, and is appended to
     * them before encoding.
     */
    private val crc: String by lazy {
        CrcLog.calculate(crcInput)
    }

    private val crcInput: String
        get() = "$deviceAddr$sequence$functionCode$value"

    private val encodedCrc: String
        get() = PayloadEncoder.encode("$deviceAddr$sequence$functionCode$value$crc")

    private val lineEnding = "\r\n"

    private val versionTag = "02"

    private val deviceAddr = "0001"

    private val sequence = "0001"

    private val endTag = "03"

    // An empty value means a read request
    override val isRead: Boolean by lazy {
        value == ""
    }

    override val valueField: String by lazy {
        value
    }

    /**
     * Computed once, from toString with the platform default charset.
     */
    override val byteArray: ByteArray by lazy {
        toString().toByteArray()
    }

    override fun toString(): String {
        return prefix + businessLength + body + lineEnding
    }
}
