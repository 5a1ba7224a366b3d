/*
 * A thin wrapper that hands the hex string straight to Crc16Checksum and returns its result
 * unchanged.
 */
package com.draradex.regerakit.s1e05.pro

import app.quatelor.Crc16Checksum

/**
 * The check of a 1E05 frame: CRC-16/MODBUS of its body (hex), low byte first.
 */
object CrcLog {
    fun calculate(hex: String): String = Crc16Checksum.checksumCrc16(hex)
}
