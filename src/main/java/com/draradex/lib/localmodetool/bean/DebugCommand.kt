/*
 * Stamps each line with the local time at its creation, and spaces a command into byte pairs only
 * when all of it is upper-case hex pairs.
 */
package com.draradex.lib.localmodetool.bean

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A line of the debug console: a frame sent, or what came back (a frame, or why none did). */
class DebugCommand(val command: String, val isSend: Boolean) {
    val time: String = SimpleDateFormat("HH:mm:ss", Locale.US).format(Date())

    /** A frame with a space between its bytes. */
    fun commandContainSpaces(): String = if (command.matches(HEX)) command.chunked(2).joinToString(" ") else command

    companion object {
        /**
         * "0103A1" shows as "01 03 A1"; "0103A", or anything in lower case, stays as it is.
         */
        val HEX = Regex("([0-9A-F]{2})+")
    }
}
