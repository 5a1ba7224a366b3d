/*
 * Converts between one parameter's register words, high word first, and its shown value. parse
 * joins the words into one number, applies the sign, and sets raw and value by type; toWords goes
 * the other way and returns null for refused input. For a number, "123.4" with ratio 0.1 becomes
 * 1234, but "123.45" does not divide exactly and is refused.
 */
package com.draradex.lib.localmodetool.bean.protocol

import org.json.JSONObject
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * A parameter of the protocol file: the holding registers it takes (address, length words) and how they read as
 * its value: a number (times ratio, signed or not, also for a slider), text (two ASCII characters a word), a date
 * and time (six words: year, month, day, hour, minute, second), an option, a switch (1 on, 0 off) or a trigger
 * (only written, its value "trigger"). A value written must lie within min..max (by default what the registers
 * hold) and have no more decimals than the ratio.
 */
class ProtocolParam(json: JSONObject) {
    val title: String = json.getString("title")
    val unit: String = json.optString("unit")
    val type: String = json.optString("type", NUMBER)
    /**
     * Integer.decode reads "0x10", "#10" or decimal, but a leading 0 means octal; a bad address
     * throws at construction.
     */
    val address: Int = Integer.decode(json.getString("address"))
    val length: Int = json.optInt("length", if (type == DATETIME) 6 else 1)
    val writable: Boolean = json.optBoolean("writable", true)
    val trigger: String = json.optString("trigger", "1")
    val options: List<OptionRange> = json.optJSONArray("options").let { a -> List(a?.length() ?: 0) { OptionRange(a!!.getJSONObject(it)) } }
    val ratio: BigDecimal = BigDecimal(json.optString("ratio", "1"))
    private val signed = json.optBoolean("signed")
    private val bits = 16 * length
    /**
     * Infix shl binds looser than minus, so 1L shl bits - 1 is 2 to the power of bits - 1. One
     * unsigned word with ratio 0.1 spans 0..6553.5; a signed one spans -3276.8..3276.7.
     */
    val minValue: BigDecimal = json.optString("min").toBigDecimalOrNull()
        ?: ratio.multiply(BigDecimal.valueOf(if (signed) -(1L shl bits - 1) else 0L))
    val maxValue: BigDecimal = json.optString("max").toBigDecimalOrNull()
        ?: ratio.multiply(BigDecimal.valueOf(if (signed) (1L shl bits - 1) - 1 else (1L shl bits) - 1))

    /** The value read last, as shown; null before a read and after a failed one. */
    var value: String? = null

    /** The number the registers held at the last read. */
    var raw: Long = 0

    /** Takes the words read from the registers. */
    fun parse(words: IntArray) {
        var n = 0L
        // High word first, each masked to 16 bits: [0x0001, 0x0002] gives 65538.
        for (w in words) n = n shl 16 or (w.toLong() and 0xFFFF)
        // The top bit of the full width is the sign, so one word of 0xFFFF becomes -1.
        if (signed && n >= 1L shl bits - 1) n -= 1L shl bits
        raw = n
        value = when (type) {
            // Two ASCII characters a word, high byte first, with trailing NULs and spaces cut:
            // [0x4142, 0x4300] reads "ABC".
            TEXT -> String(ByteArray(2 * words.size) { (words[it / 2] shr 8 * (1 - it % 2)).toByte() }, Charsets.US_ASCII).trimEnd('\u0000', ' ')
            DATETIME -> dateTime(words)
            // An option with no matching key shows the raw number.
            OPTION -> options.firstOrNull { it.key == n }?.title ?: n.toString()
            else -> format(ratio.multiply(BigDecimal.valueOf(n)))
        }
    }

    /**
     * Decimals follow the ratio: 0.10 strips to scale 1, so raw 1234 shows as "123.4"; a ratio of
     * 10 strips to scale -1, which is held at 0.
     */
    fun format(v: BigDecimal): String = v.setScale(ratio.stripTrailingZeros().scale().coerceAtLeast(0), RoundingMode.HALF_UP).toPlainString()

    /** The words to write for the value a user gave (an option's or a switch's key), or null when it is refused. */
    fun toWords(input: String): IntArray? = when (type) {
        // More than 2 × length bytes is refused, and fewer are padded with zero bytes; a non-ASCII
        // character encodes as '?'.
        TEXT -> input.toByteArray(Charsets.US_ASCII).takeIf { it.size <= 2 * length }?.let { b ->
            IntArray(length) { (b.getOrElse(2 * it) { 0 }.toInt() and 0xFF shl 8) or (b.getOrElse(2 * it + 1) { 0 }.toInt() and 0xFF) }
        }
        // The parser is not lenient, so an impossible day or hour is refused; text after the
        // pattern is ignored by parse.
        DATETIME -> runCatching { SimpleDateFormat(DATE_FORMAT, Locale.US).apply { isLenient = false }.parse(input.trim())!! }.getOrNull()?.let {
            Calendar.getInstance().apply { time = it }.run {
                intArrayOf(get(Calendar.YEAR), get(Calendar.MONTH) + 1, get(Calendar.DAY_OF_MONTH), get(Calendar.HOUR_OF_DAY), get(Calendar.MINUTE), get(Calendar.SECOND))
            }
        }
        else -> input.trim().toBigDecimalOrNull()?.takeIf { it in minValue..maxValue }
            ?.let { runCatching { it.divide(ratio).toBigIntegerExact().toLong() }.getOrNull() }
            ?.let { n -> IntArray(length) { (n shr 16 * (length - 1 - it)).toInt() and 0xFFFF } }
    }

    companion object {
        const val NUMBER = "number"
        const val TEXT = "text"
        const val OPTION = "option"
        const val SWITCH = "switch"
        const val TRIGGER = "trigger"
        const val SLIDER = "slider"
        const val DATETIME = "datetime"
        const val DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"

        /** Year, month, day, hour, minute and second as DATE_FORMAT writes them. */
        fun dateTime(words: IntArray) = "%04d-%02d-%02d %02d:%02d:%02d".format(*words.toTypedArray())
    }
}
