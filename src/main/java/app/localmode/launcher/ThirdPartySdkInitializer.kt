/*
 * Sets the JPush channel, either on the caller's thread or on one background thread.
 */
package app.localmode.launcher

import android.content.Context
import cn.jpush.android.api.JPushInterface
import java.util.concurrent.Executors

/**
 * Hands the third-party SDKs the app's channel: at the start in the background, and again once the signature check
 * has passed.
 */
object ThirdPartySdkInitializer {
    /**
     * One thread, so queued calls run in order, one at a time.
     */
    private val executor = Executors.newSingleThreadExecutor()

    fun initialize(context: Context, appKey: String, channel: String) {
        JPushInterface.setChannel(context, channel)
    }

    fun initializeAsync(context: Context, appKey: String, channel: String) {
        executor.execute { initialize(context, appKey, channel) }
    }
}
