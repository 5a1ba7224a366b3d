/*
 * Builds the outgoing frame for a command. The plain body (header, command id, function code and
 * value) gets a CRC. Body and CRC are then encoded with PayloadEncoder and wrapped between the
 * unencoded "02" and "03" bytes. The result is turned into bytes. An empty value marks the command
 * as a read.
 */
package com.draradex.regerakit.s1e05.pro.model.command.ap

import app.quatelor.HexUtils
import com.draradex.regerakitpro.bean.AbsSendCommand

import com.draradex.regerakit.s1e05.pro.CrcLog
import com.draradex.regerakit.s1e05.pro.PayloadEncoder

class AP1E05SendCommand(
    val sendIndex: Int = 0,
    val functionCode: String = "",
    private val regStartAddress: String = "",
    private val regEndAddress: String = regStartAddress,
    private val value: String = "",
    val forcedSuccess: Boolean = false,
) : AbsSendCommand() {

    private val prefix = "02"

    private val headerCode = "0001"

    private val commandId = "0001"

    private val suffix = "03"

    /**
     * The CRC covers the body before encoding, so it checks the plain fields and not the encoded
     * form.
     */
    private val crc: String by lazy { CrcLog.calculate(getBody()) }

    override val isRead: Boolean by lazy { value == "" }

    override val valueField: String by lazy { value }

    private fun getBody(): String {
        return headerCode + commandId + functionCode + value
    }

    private fun getChecksumBody(): String {
        // The CRC is added after the value and encoded together with the body.
        return PayloadEncoder.encode(headerCode + commandId + functionCode + value + crc)
    }

    private fun getContent(): String {
        return prefix + getChecksumBody() + suffix
    }

    override fun toString(): String {
        return getContent()
    }

    /**
     * Only the framing bytes stay raw hex. The part between them is whatever PayloadEncoder.encode
     * produces.
     */
    override val byteArray: ByteArray by lazy { HexUtils.hexToBytes(toString()) }
}
