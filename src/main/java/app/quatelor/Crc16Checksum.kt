/*
 * Computes a Modbus-style CRC-16 (start 0xFFFF, reflected polynomial 0xA001) over a hex string and
 * returns four hex digits, low byte first.
 */
package app.quatelor

import app.quatelor.HexUtils.hexToBytes
import app.quatelor.HexUtils.toHex
import com.draradex.regerakit.constant.ByteLengthType

object Crc16Checksum {

fun checksumCrc16(scope: String): String {
    val bytes = hexToBytes(scope)
    var crc = 0xFFFF

    for (byte in bytes) {
        crc = crc xor (byte.toInt() and 0xFF)

        for (i in 0 until 8) {
            if ((crc and 0x0001) != 0) {
                crc = (crc shr 1) xor 0xA001
            } else {
                crc = crc shr 1
            }
        }
    }

    val bytesValue = toHex(crc.toLong(), false, ByteLengthType.Length2)
    // The two byte halves are swapped, so a crc of 0x1234 comes back as "3412".
    return "${bytesValue.substring(2, 4)}${bytesValue.substring(0, 2)}"
}
}
