/*
 * Builds a request frame as a hex string and as bytes. The body joins a fixed header and flag with
 * the block, function code, start address, address count and value. The CRC is then appended to
 * form the frame that toString and byteArray return. Addresses and the CRC are written low byte
 * first, and every derived value is computed lazily on first use.
 */
package com.draradex.regerakit.s1e0b.pro.model.command.ap

import com.draradex.regerakitpro.bean.AbsSendCommand
import app.quatelor.HexUtils
import com.draradex.regerakit.constant.ByteLengthType

class AP1E0BSendCommand(
    val index: Int = 0,
    private val block: String = "",
    private val functionCode: String = "",
    private val regStartAddress: String = "",
    private val regEndAddress: String = regStartAddress,
    private val value: String = "",
    private val forcedSuccess: Boolean = false,
) : AbsSendCommand() {
    private val header = "595A"
    private val flag = "0001"

    /**
     * Pads the start address to two bytes and then swaps the bytes, so 0012 becomes 1200.
     */
    val startAddr: String by lazy {
        val formatAddress = HexUtils.padHex(regStartAddress, true, ByteLengthType.Length2)
        HexUtils.splitHexByWidth(formatAddress, 2).run {
            get(1) + get(0)
        }
    }

    /**
     * The register count is inclusive: start 0010 and end 0013 give 4, written 0004 and swapped to
     * 0400. With the default end equal to start, the count is 1, written 0100.
     */
    val addrSize: String by lazy {
        val startAddr = HexUtils.hexToLong(regStartAddress, true, ByteLengthType.Length2)
        val endAddr = HexUtils.hexToLong(regEndAddress, true, ByteLengthType.Length2)

        val addressSize = HexUtils.toHex(endAddr - startAddr + 1, true, ByteLengthType.Length2)
        val formatAddressSize = HexUtils.padHex(addressSize, true, ByteLengthType.Length2)

        HexUtils.splitHexByWidth(formatAddressSize, 2).run {
            get(1) + get(0)
        }
    }

    // CRC-16 (Modbus: init 0xFFFF, reflected poly 0xA001) over the body, low byte first
    private val crc by lazy {
        val bytes = HexUtils.hexToBytes(buildBody())
        var crc = 0xFFFF

        for (byte in bytes) {
            crc = crc xor byte.toInt().and(0xFF)

            repeat(8) {
                crc = if (crc.and(0x01) != 0) {
                    crc.shr(1).xor(0xA001)
                } else {
                    crc.shr(1)
                }
            }
        }

        // Swaps the four hex digits into low-byte-first order, so 1234 becomes 3412. This relies
        // on toHex returning exactly four characters.
        HexUtils.toHex(crc.toLong(), true, ByteLengthType.Length2).run {
            substring(2, 4) + substring(0, 2)
        }
    }

    /**
     * Marks the command as a read when the function code is 01 or ends in 01, such as 0301.
     */
    private val readFlag by lazy {
        functionCode == "01" ||
                functionCode.endsWith("01")
    }
    private val valueString by lazy {
        value
    }
    /**
     * Parses the full frame, CRC included, back into bytes.
     */
    override val byteArray by lazy { HexUtils.hexToBytes(this@AP1E0BSendCommand.toString()) }

    override val valueField: String
        get() = valueString

    override val isRead: Boolean
        get() = readFlag

    /**
     * The value is appended exactly as given, with no padding or byte swapping.
     */
    private fun buildBody() = "$header$flag$block$functionCode$startAddr$addrSize$value"
    private fun buildFrame() = "${buildBody()}$crc"

    override fun toString(): String {
        return buildFrame()
    }

    val isForcedSuccess: Boolean
        get() = forcedSuccess
}
