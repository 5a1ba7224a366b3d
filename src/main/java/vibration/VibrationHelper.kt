/*
 * From API 26 the vibration is built as a one-shot VibrationEffect; older versions get the
 * deprecated duration call with the same length.
 */
package vibration

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

object VibrationHelper {
    /** One vibration of [milliseconds] at the default strength; does nothing on a phone without a vibrator. */
    fun vibrate(context: Context, milliseconds: Long) {
        // A missing service, or one that is not a Vibrator, returns quietly instead of throwing.
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        if (!vibrator.hasVibrator()) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(milliseconds)
        }
    }
}
