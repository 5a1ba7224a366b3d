/*
 * Converts values between hex, binary, ASCII and numeric forms, and computes Modbus CRC-16 and
 * sum-based checksums over hex strings. Most outputs pass through padHex, which left-fills with
 * zeros to a width from ByteLengthType.value (two hex digits or eight bits per unit) and
 * uppercases. The swap flag means something different in each method: full-width printing in
 * toHex, unsigned parsing in hexToLong, hex rather than binary width in padHex. hexToBytes and
 * splitHexPairs both prepend a zero to odd-length input before cutting it into pairs.
 */
package app.quatelor

import android.util.Log
import com.draradex.regerakit.constant.ByteLengthType
import java.util.Locale

private const val HEX_RADIX = 16
private const val BINARY_RADIX = 2

object HexUtils {

/**
 * 将数值转换为指定字节长度的 Hex 字符串
 * @param byteLength 字节长度, 默认为 1
 * @param swap 为 true 时按 Long 整体转换, 不按字节长度截断
 * @example 17 -> 11
 */
fun toHex(
    byteValue: Long,
    swap: Boolean = false,
    byteLength: ByteLengthType = ByteLengthType.Length1
): String {
    // With swap the whole Long is printed, so a negative value gives 16 digits; otherwise it is
    // masked to the width, e.g. -1 at Length1 becomes "ff".
    val hex = when (swap) {
        true -> java.lang.Long.toHexString(byteValue)
        false -> when (byteLength) {
            ByteLengthType.Length1 -> Integer.toHexString(byteValue.toInt() and 0xFF)
            ByteLengthType.Length2 -> Integer.toHexString(byteValue.toInt() and 0xFFFF)
            ByteLengthType.Length4 -> Integer.toHexString(byteValue.toInt())
            ByteLengthType.Length8 -> java.lang.Long.toHexString(byteValue)
        }
    }
    return padHex(hex, true, byteLength)
}

/**
 * Hex 转换为 二进制 字符串
 * @param swap 为 true 时按无符号解析, 并按字节长度补零
 * @example 11 -> 00010001
 */
fun hexToBinary(
    hexString: String,
    swap: Boolean = false,
    byteLength: ByteLengthType = ByteLengthType.Length1,
): String {
    val hex = hexToLong(hexString, swap, byteLength)
    val binary = java.lang.Long.toBinaryString(hex)
    // Only the unsigned path is zero-filled; a negative signed value prints all 64 bits from
    // toBinaryString.
    return if (swap) padHex(binary, false, byteLength) else binary
}

/**
 * Hex 转换为 Long
 * @param swap 为 true 时按无符号解析, 否则按字节长度取有符号值
 */
fun hexToLong(
    hexString: String,
    swap: Boolean = false,
    byteLength: ByteLengthType = ByteLengthType.Length1
): Long {
    // An empty string gives 0 without parsing; any parse failure below also ends in 0.
    if (hexString.isEmpty()) return 0L

    return try {
        if (swap) {
            when (byteLength) {
                // These widths parse through Int, so a value above 0x7FFFFFFF throws and returns
                // 0.
                ByteLengthType.Length1 -> hexString.toInt(HEX_RADIX).toLong()
                ByteLengthType.Length2 -> hexString.toInt(HEX_RADIX).toLong()
                ByteLengthType.Length4 -> hexString.toBigInteger(HEX_RADIX).toLong()
                ByteLengthType.Length8 -> hexString.toBigInteger(HEX_RADIX).toLong()
            }
        } else {
            when (byteLength) {
                // The signed path narrows to the width: "FF" at Length1 and "FFFF" at Length2 both
                // become -1.
                ByteLengthType.Length1 -> hexString.toBigInteger(HEX_RADIX).toByte().toLong()
                ByteLengthType.Length2 -> hexString.toInt(HEX_RADIX).toShort().toLong()
                ByteLengthType.Length4 -> hexString.toBigInteger(HEX_RADIX).toInt().toLong()
                ByteLengthType.Length8 -> hexString.toBigInteger(HEX_RADIX).toLong()
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        0L
    }
}

/**
 * 二进制 转换为 Hex 字符串
 * @example 00010001 -> 11
 */
fun binaryToHex(
    binary: String,
    swap: Boolean = false,
    byteLength: ByteLengthType = ByteLengthType.Length1,
): String {
    val hex = when (byteLength) {
        // Length1 parses as a Short, so more than 15 significant bits throws, and this method
        // catches nothing.
        ByteLengthType.Length1 -> binary.toShort(radix = BINARY_RADIX)
        ByteLengthType.Length2 -> binary.toInt(radix = BINARY_RADIX)
        ByteLengthType.Length4 -> when (swap) {
            true -> binary.toLong(radix = BINARY_RADIX)
            false -> binary.toInt(radix = BINARY_RADIX)
        }
        ByteLengthType.Length8 -> when (swap) {
            true -> binary.toLong(radix = BINARY_RADIX)
            false -> binary.toInt(radix = BINARY_RADIX)
        }
    }
    return toHex(hex.toLong(), swap, byteLength)
}

/**
 * 将指定的字节数组转换为 Hex 字符串
 */
fun bytesToHex(bytes: ByteArray): String {
    val sb = StringBuilder()
    for (byteValue in bytes) {
        // Masking with 0xFF keeps negative bytes positive, so byte -1 becomes "FF".
        sb.append(padHex(Integer.toHexString(byteValue.toInt() and 0xFF), true, ByteLengthType.Length1))
    }
    return sb.toString().uppercase(Locale.getDefault())
}

/**
 * 将 Hex 字符串转换为字节数组
 */
fun hexToBytes(str: String): ByteArray {
    val strBuf = StringBuilder(str)

    // A leading zero fixes odd length, so "ABC" is read as 0A BC.
    if (str.length % 2 != 0) {
        strBuf.insert(0, '0')
    }

    val bytes = ByteArray(strBuf.length / 2)
    for (i in bytes.indices) {
        val subStr = strBuf.substring(i * 2, i * 2 + 2)
        // toByte wraps values above 127, so "FF" is stored as -1.
        bytes[i] = subStr.toBigInteger(HEX_RADIX).toByte()
    }
    return bytes
}

/**
 * 将十六进制字符串转换回ASCII
 */
fun hexToAscii(hexStr: String): String {
    val output = StringBuilder("")
    for (string in splitHexPairs(hexStr)) {
        val decimal = string.toInt(HEX_RADIX)
        // Each pair becomes one char code; trim then drops surrounding whitespace, so "4120" gives
        // "A".
        output.append(decimal.toChar())
    }
    return output.toString().trim()
}

/**
 * 将字符串转换为 ASCII 字节数组的 HEX 字符串
 */
fun asciiToHex(data: String, swap: Boolean = false, byteLength: ByteLengthType = ByteLengthType.Length1,): String {
    val hexString = StringBuilder()

    for (index in data.indices) {
        Log.e("TAG", "asciiToHex: $index => [${data[index]}] => ${data[index].code}")
        // Each char code is masked to one byte, so chars above 0xFF lose their high bits.
        hexString.append(toHex(data[index].code.toLong(), false, ByteLengthType.Length1))
    }

    val hex = hexString.toString()

    return padHex(hex, true, byteLength)
}

/**
 * 将字节长度对应的 HEX 补零 (swap 为 false 时按二进制位数补齐)
 */
fun padHex(hex: String, swap: Boolean, byteLength: ByteLengthType = ByteLengthType.Length2, highCharacter: String = "0"): String {
    val hexDest = StringBuilder(hex)
    val padding = if (swap) byteLength.value * 2 else byteLength.value * 8
    // A negative len means the input is already wider than the width; nothing is cut.
    val len = padding - hex.length
    for (i in 0 until len) {
        hexDest.insert(0, highCharacter)
    }
    return hexDest.toString().uppercase(Locale.getDefault())
}

/**
 * 设置二进制字符串中的 BIT
 */
fun setBit(byte: String, bitIndex: Int, state: Boolean): String {
    val sb = StringBuilder(byte)
    // bitIndex counts from the right starting at 0, so index 0 is the last char; an index past the
    // left end leaves the string unchanged.
    val errorIndex = byte.length - bitIndex

    try {
        val bit = if (state) '1' else '0'
        sb.replace(errorIndex - 1, errorIndex, "$bit")
    } catch (e: IndexOutOfBoundsException) {
        // 位索引越界时保持原值
    }
    return sb.toString()
}

/**
 * 获取二进制字符串中的 BIT
 */
fun isBitSet(byte: String, bitIndex: Int): Boolean {
    var result: Int = 0
    // Uses the same right-to-left index as setBit; an out-of-range index reads as not set.
    val errorIndex = byte.length - bitIndex - 1
    try {
        result = byte[errorIndex].digitToInt()
    } catch (e: IndexOutOfBoundsException) {
        // 位索引越界时视为未设置
    }

    return if (result == 1) true else false
}

/**
 * Same algorithm as Crc16Checksum: the returned digits are low byte first, the order Modbus frames
 * carry the CRC in.
 */
fun modbusCrc(command: String): String {
    var crc = 0xFFFF
    val bytes = hexToBytes(command)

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
    val modbusValue = toHex(crc.toLong(), false, ByteLengthType.Length2)
    return "${modbusValue.substring(2, 4)}${modbusValue.substring(0, 2)}"
}

/**
 * Sums the input as hex byte pairs and keeps the low byte: "0102FF" sums to 258, giving "02".
 * Odd-length input makes substring run past the end and throw.
 */
fun lrcChecksum(command: String): String {
    val len = command.length
    var sum = 0

    var i = 0
    while (i < len) {
        val hexString = command.substring(i, i + 2)
        sum += hexString.toInt(HEX_RADIX)
        i += 2
    }
    return toHex((sum % 256).toLong(), false, ByteLengthType.Length1)
}

/**
 * 将字符分割 HEX 字符对
 */
fun splitHexPairs(hex: String?): Array<String> {
    // Null or empty input gives an empty array rather than one empty pair.
    if (hex.isNullOrEmpty()) return emptyArray()

    // 确保字符串长度是偶数
    val paddedHex = if (hex.length % 2 != 0) "0$hex" else hex

    val hexPairs = Array(paddedHex.length / 2) { "" }
    for (index in hexPairs.indices) {
        hexPairs[index] = paddedHex.substring(index * 2, index * 2 + 2)
    }
    return hexPairs
}

fun splitHexByWidth(data: String, width: Int): Array<String> {
    // 确保字符串长度是偶数
    val paddedHex = if (data.length % 2 != 0) "0$data" else data

    // Only whole chunks are kept: "0102030" pads to "00102030", and width 3 yields "001" and
    // "020", dropping the trailing "30".
    val hexPairs = Array(paddedHex.length / width) { "" }
    for (index in hexPairs.indices) {
        hexPairs[index] = paddedHex.substring(index * width, index * width + width)
    }
    return hexPairs
}
}
