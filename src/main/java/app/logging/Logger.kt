/*
 * Wraps Android logging: warn reaches Log.w only while debugEnabled is true, and ignoreLog
 * discards everything.
 */
package app.logging

import android.util.Log

object Logger {
    private val debugEnabled = false

    fun ignoreLog(tag: String?, message: String, e: Throwable? = null) {
    }

    fun warn(tag: String?, message: String, e: Throwable? = null) {
        if (!debugEnabled) return
        Log.w(tag, message, e)
    }
}
