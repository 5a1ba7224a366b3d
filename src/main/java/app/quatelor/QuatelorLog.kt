/*
 * A single process-wide logger: warning and error reach Logcat only after configure(true), while
 * verbose, debug and info always discard their messages.
 */
package app.quatelor

import android.util.Log

object QuatelorLog {
    private var debugEnabled = false
    private var tag = "QuatelorKit"
    val instance: QuatelorLog get() = this

    fun configure(debug: Boolean, tag: String = this.tag) {
        this.debugEnabled = debug
        this.tag = tag
    }

    fun verbose(msg: String) {}
    fun debug(msg: String)   {}
    fun info(msg: String)    {}
    fun warning(msg: String) { if (debugEnabled) Log.w(tag, msg) }
    fun error(msg: String)   { if (debugEnabled) Log.e(tag, msg) }
}
