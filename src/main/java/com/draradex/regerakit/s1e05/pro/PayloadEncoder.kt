/*
 * Both directions work on hex strings, one byte pair at a time through HexUtils.splitHexPairs, and
 * decode undoes encode.
 */
package com.draradex.regerakit.s1e05.pro

import app.quatelor.HexUtils

/**
 * The byte stuffing of a 1E05 frame between its start (02) and end (03) marks (hex): a 02, 03 or 10 byte goes as 10
 * and the byte with its top bit flipped.
 */
object PayloadEncoder {
    private const val ESCAPE = 0x10

    /**
     * For example, body 01 02 AB becomes 0110 82AB, because 02 xor 80 is 82.
     */
    fun encode(hex: String): String = HexUtils.splitHexPairs(hex).joinToString("") {
        val b = it.toInt(16)
        if (b == 0x02 || b == 0x03 || b == ESCAPE) "10" + byteHex(b xor 0x80) else it.uppercase()
    }

    fun decode(hex: String): String {
        val out = StringBuilder()
        // Set by a 10 pair, which is dropped. The next pair is then xor-ed back with 80. A 10 at
        // the very end appends nothing.
        var escaped = false
        for (pair in HexUtils.splitHexPairs(hex)) {
            val b = pair.toIntOrNull(16)
            when {
                escaped -> {
                    out.append(b?.let { byteHex(it xor 0x80) } ?: pair)
                    escaped = false
                }
                b == ESCAPE -> escaped = true
                else -> out.append(pair.uppercase())
            }
        }
        return out.toString()
    }

    private fun byteHex(b: Int) = String.format("%02X", b)
}
