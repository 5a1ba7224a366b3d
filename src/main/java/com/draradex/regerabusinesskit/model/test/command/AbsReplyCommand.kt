/*
 * Base reply type whose checkReply reports SUCCESS for any send command until a subclass overrides
 * it; data starts null.
 */
package com.draradex.regerabusinesskit.model.test.command

import command.SendCommand

open class AbsReplyCommand<SC : SendCommand> {
    open fun checkReply(sendCommand: SC): ReplyCode {
        return ReplyCode.SUCCESS
    }

    var data: ByteArray? = null

    enum class ReplyCode {
        SUCCESS, TIMEOUT, INVALID
    }

    override fun toString(): String {
        return super.toString()
    }

}
