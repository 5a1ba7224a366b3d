/*
 * Reads every field straight from the hex text by character offset, two characters a byte, and
 * recomputes it on each access. A read reply of 01 03 04 000A 0014 plus its CRC is 18 characters,
 * so registers gives (18 - 10) / 4 = 2 words, 10 and 20.
 */
package com.draradex.lib.localmodetool.bean.command

import app.codec.HexUtils

/** A Modbus RTU reply (hex, with its CRC): slave, function, and for a read the registers. */
class RModbus(val hex: String) {
    val function: Int get() = HexUtils.hexToInt(hex.substring(2, 4))

    /** The CRC is right and the function has no exception bit. */
    val valid: Boolean
        get() = hex.length >= 10 && crc(hex.substring(0, hex.length - 4)) == hex.takeLast(4) && function < 0x80

    /** The registers a read returned (after slave, function and byte count). */
    fun registers(): IntArray = IntArray((hex.length - 10) / 4) { HexUtils.hexToInt(hex.substring(6 + 4 * it, 10 + 4 * it)) }

    companion object {
        /** CRC-16/MODBUS of a frame, as it follows the frame: low byte first. */
        fun crc(hex: String): String = HexUtils.reverseHexByteOrder(HexUtils.crc16Hex(HexUtils.hexToBytes(hex)))
    }
}
