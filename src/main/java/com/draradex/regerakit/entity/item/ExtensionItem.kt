/*
 * Turns an item's register hex into display text, and user input back into register hex. parse and
 * encode both pass through order and then pick a path by interaction type, falling back to the
 * parser rule. raw and fixed carry each rule's signed or unsigned range in either direction, and
 * the ratio handles decimals.
 */
package com.draradex.regerakit.entity.item

import app.quatelor.HexUtils
import com.draradex.regerakit.constant.ByteOrderType
import com.draradex.regerakit.constant.DateTimeType
import com.draradex.regerakit.constant.FunctionCodeType
import com.draradex.regerakit.constant.InteractionType
import com.draradex.regerakit.constant.ParserRuleType
import com.draradex.regerakit.constant.ReadWriteType
import java.io.Serializable
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * An item of the item file: its registers (hex addresses, start to end), how to read and write them, how their value
 * reads (parser rule, byte order, ratio, unit, options of a choice, date fields) and how the user sets it.
 */
class ExtensionItem(
    val categoryCode: String = "",
    val code: String = "",
    val name: String = "",
    val startAddress: String = "",
    val endAddress: String = "",
    val readFunctionCode: FunctionCodeType = FunctionCodeType.Read03,
    val writeFunctionCode: FunctionCodeType = FunctionCodeType.Write10,
    val readWrite: ReadWriteType = ReadWriteType.OnlyRead,
    val interaction: InteractionType = InteractionType.InputNum,
    val parserRule: ParserRuleType = ParserRuleType.Unsigned16,
    val byteOrder: ByteOrderType = ByteOrderType.HighToLow16,
    val dateTime: DateTimeType = DateTimeType.YearMonthDayHourMinuteSecound,
    val ratio: Double = 1.0,
    val unit: String = "",
    val min: Double? = null,
    val max: Double? = null,
    /** Value (decimal; the bit index for a multiple choice) to the text shown. */
    val options: Map<String, String> = emptyMap(),
) : Serializable {

    val end get() = endAddress.ifEmpty { startAddress }

    /**
     * This is the distance between the two addresses as numbers, plus one. Start "0010" and end
     * "0011" give 2 registers, so encode produces 8 hex digits.
     */
    private val registerCount get() = (HexUtils.hexToLong(end, true, LENGTH2) - HexUtils.hexToLong(startAddress, true, LENGTH2) + 1).toInt()

    /**
     * Setting items are never read because they hold no value; their write sends only their
     * command group.
     */
    fun isReadable() = readWrite != ReadWriteType.OnlyWrite && interaction != InteractionType.Setting

    fun isWritable() = readWrite != ReadWriteType.OnlyRead

    /** The value the registers (hex, as read) hold, as shown. */
    fun parse(hex: String): String {
        val h = order(hex)
        return when (interaction) {
            // Each 4-digit word becomes one format argument. There must be at least as many words
            // as the pattern has fields, or String.format throws.
            InteractionType.DateTime -> formatDate(h.chunked(4).map { it.toInt(16) })
            // The raw number is looked up as a decimal key. If no option matches, the bare number
            // is shown.
            InteractionType.SingleChoice, InteractionType.OnOff -> raw(h).let { options[it.toString()] ?: it.toString() }
            // Example: raw 5, binary 101, with keys 0, 1 and 2 shows the texts of keys 0 and 2,
            // joined by commas.
            InteractionType.MultipleChoice -> raw(h).let { v -> options.filterKeys { v shr it.toInt() and 1L == 1L }.values.joinToString(", ") }
            else -> when (parserRule) {
                // Trailing zero bytes, the padding that encode adds, are dropped before decoding.
                ParserRuleType.ASCII -> HexUtils.hexToAscii(h.replace(Regex("(00)+$"), ""))
                // Each byte becomes eight binary digits: "0105" gives "0000000100000101".
                ParserRuleType.Binary -> h.chunked(2).joinToString("") { it.toInt(16).toString(2).padStart(8, '0') }
                // The last 8 hex digits are IEEE 754 float bits. "41200000" is 10.0, so with ratio
                // 1.0 it shows "10".
                ParserRuleType.FLOAT -> BigDecimal(java.lang.Float.intBitsToFloat(h.takeLast(8).toLong(16).toInt()).toString())
                    .multiply(BigDecimal.valueOf(ratio)).stripTrailingZeros().toPlainString()
                else -> scaled(BigDecimal.valueOf(raw(h)))
            }
        }
    }

    /** The registers' value (hex, as written) for the text entered or the option chosen; null when it is not valid. */
    fun encode(input: String): String? {
        val width = registerCount * 4
        val hex = try {
            when {
                // Needs exactly one number per register, each up to 0xFFFF. "12:30" on two
                // registers gives "000C001E" before byte ordering.
                interaction == InteractionType.DateTime ->
                    Regex("\\d+").findAll(input).map { it.value.toInt() }.toList()
                        .takeIf { it.size == registerCount && it.all { v -> v <= 0xFFFF } }
                        ?.joinToString("") { Integer.toHexString(it).padStart(4, '0') }
                // The input is comma-separated bit indices: "0,2" sets bits 0 and 2, giving value
                // 5.
                interaction == InteractionType.MultipleChoice -> fixed(input.split(",").filter { it.isNotBlank() }.sumOf { 1L shl it.trim().toInt() }, width)
                interaction == InteractionType.SingleChoice || interaction == InteractionType.OnOff -> fixed(input.trim().toLong(), width)
                // Takes the UTF-8 bytes of the text, null if they exceed the registers, otherwise
                // zero-padded. "AB" on two registers gives "41420000".
                parserRule == ParserRuleType.ASCII -> HexUtils.bytesToHex(input.toByteArray()).takeIf { it.length <= width }?.padEnd(width, '0')
                parserRule == ParserRuleType.Binary -> fixed(input.trim().toLong(2), width)
                else -> {
                    val entered = BigDecimal(input.trim())
                    // The bounds apply to the number as entered, before the ratio.
                    if (min != null && entered < BigDecimal.valueOf(min) || max != null && entered > BigDecimal.valueOf(max)) return null
                    // Ratio 0.1 and input "12.35" give 123.5, which rounds half up to 124, hex
                    // 007C, on one Unsigned16 register.
                    val value = entered.divide(BigDecimal.valueOf(ratio), 0, RoundingMode.HALF_UP)
                    // FLOAT skips that rounding. It stores the quotient's float bits, masked to 32
                    // bits.
                    if (parserRule == ParserRuleType.FLOAT) fixed(java.lang.Float.floatToIntBits(entered.divide(BigDecimal.valueOf(ratio)).toFloat()).toLong() and 0xFFFFFFFFL, width)
                    else fixed(value.longValueExact(), width)
                }
            }
        } catch (e: RuntimeException) {
            // Malformed numbers, values beyond a long and failed divisions all end here as null.
            null
        }
        return hex?.uppercase()?.let { order(it) }
    }

    /** The raw number of the parser rule; signed rules take the sign of their width. */
    private fun raw(h: String): Long {
        val (bits, signed) = when (parserRule) {
            ParserRuleType.Unsigned8 -> 8 to false
            ParserRuleType.Signed8 -> 8 to true
            ParserRuleType.Signed16 -> 16 to true
            ParserRuleType.Unsigned32 -> 32 to false
            ParserRuleType.Signed32 -> 32 to true
            else -> 16 to false
        }
        val v = h.takeLast(bits / 4).toLong(16)
        // Uses two's complement in the rule's width. Signed16 "FFFE" is 65534, at least 0x8000, so
        // it becomes -2.
        return if (signed && v >= 1L shl (bits - 1)) v - (1L shl bits) else v
    }

    /** The number in the parser rule's range, as hex of the registers' width; null out of range. */
    private fun fixed(v: Long, width: Int): String? {
        val (lo, hi) = when (parserRule) {
            ParserRuleType.Unsigned8 -> 0L to 0xFFL
            ParserRuleType.Signed8 -> -0x80L to 0x7FL
            ParserRuleType.Signed16 -> -0x8000L to 0x7FFFL
            ParserRuleType.Unsigned32, ParserRuleType.FLOAT -> 0L to 0xFFFFFFFFL
            ParserRuleType.Signed32 -> -0x80000000L to 0x7FFFFFFFL
            // Binary allows as many bits as the registers hold, capped at 62 so the shift fits a
            // long.
            ParserRuleType.Binary -> 0L to (1L shl minOf(width * 4, 62)) - 1
            else -> 0L to 0xFFFFL
        }
        if (v < lo || v > hi) return null
        // Negative 8- and 16-bit values are masked to their width. Other rules keep the full
        // pattern, trimmed by takeLast, so Signed32 -2 becomes "fffffffe".
        val bits = when (parserRule) {
            ParserRuleType.Unsigned8, ParserRuleType.Signed8 -> 0xFFL
            ParserRuleType.Unsigned16, ParserRuleType.Signed16 -> 0xFFFFL
            else -> -1L
        }
        return java.lang.Long.toHexString(v and bits).takeLast(width).padStart(width, '0')
    }

    private fun scaled(v: BigDecimal): String {
        val r = BigDecimal.valueOf(ratio)
        // Shows as many decimals as the ratio has. Ratio 0.1 and raw -2 give "-0.2"; ratio 10.0
        // and raw 5 give "50".
        return v.multiply(r).setScale(maxOf(0, r.stripTrailingZeros().scale()), RoundingMode.HALF_UP).toPlainString()
    }

    private fun formatDate(f: List<Int>): String {
        val pattern = when (dateTime) {
            DateTimeType.YearMonthDayHourMinuteSecound -> "%04d-%02d-%02d %02d:%02d:%02d"
            DateTimeType.YearMonthDayHourMinuteSecoundWeek -> "%04d-%02d-%02d %02d:%02d:%02d %d"
            DateTimeType.YearMonthDay -> "%04d-%02d-%02d"
            DateTimeType.HourMinute -> "%02d:%02d"
            DateTimeType.TimeQuantum -> "%02d:%02d-%02d:%02d"
            DateTimeType.MonthDay -> "%02d-%02d"
        }
        return String.format(pattern, *f.toTypedArray())
    }

    /** Register words in the byte order of the item to high-to-low and back (the swap is its own inverse). */
    private fun order(hex: String): String {
        var words = hex.chunked(4)
        val v = byteOrder.value
        // Values 1, 3 and 5 swap the two bytes of each word.
        if (v == 1 || v == 3 || v == 5) words = words.map { it.drop(2) + it.take(2) }
        // Values 2 and 3 swap words in pairs: "12345678" with value 3 gives "78563412".
        if (v == 2 || v == 3) words = words.chunked(2).flatMap { it.reversed() }
        return words.joinToString("")
    }

    private companion object {
        val LENGTH2 = com.draradex.regerakit.constant.ByteLengthType.Length2
    }
}
