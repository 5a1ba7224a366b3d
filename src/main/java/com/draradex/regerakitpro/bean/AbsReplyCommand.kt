package com.draradex.regerakitpro.bean

/**
 * A pro kit's reply frame to a request.
 */
abstract class AbsReplyCommand<SC : AbsSendCommand>(val sendCommand: SC, val replyBytes: ByteArray) {
    /** True when this reply answers the request. */
    abstract fun isValid(sendCommand: SC): Boolean
}
