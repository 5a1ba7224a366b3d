/*
 * CommandModel expects each send to end in onReply or onFailed, and it sends nothing else until
 * then.
 */
package com.draradex.regerabusinesskit.model.link

import com.draradex.regerakit.constant.ReplyFailedCode

/**
 * The kit's link to the collector. Callbacks come on the main thread.
 */
interface Link {
    fun send(bytes: ByteArray, onReply: (ByteArray) -> Unit, onFailed: (ReplyFailedCode) -> Unit)

    fun close()
}
