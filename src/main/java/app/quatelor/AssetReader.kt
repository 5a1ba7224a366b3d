/*
 * Reads a whole text asset into one string, dropping line breaks; a missing asset or any read
 * error yields an empty string.
 */
package app.quatelor

import android.content.Context
import java.io.BufferedReader
import java.io.InputStreamReader

fun readAssetText(context: Context, fileName: String): String {
    try {
        val jsonInputStream = context.assets?.open(fileName)
        val sb = StringBuilder()
        val bufferedReader = BufferedReader(InputStreamReader(jsonInputStream))
        bufferedReader.use {
            while (true) {
                val line = it.readLine() ?: break
                // Line terminators are not re-added, so lines "a" and "b" join as "ab".
                sb.append(line)
            }
        }
        return sb.toString()
    } catch (e: Exception) {
        return ""
    }
}
