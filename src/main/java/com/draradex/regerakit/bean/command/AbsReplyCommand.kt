package com.draradex.regerakit.bean.command

abstract class AbsReplyCommand<SC : AbsSendCommand>(val byteArray: ByteArray) {
    abstract fun checkReply(sendCommand: SC): ReplyCode

    enum class ReplyCode {
        SUCCESS, TIMEOUT, INVALID
    }

    /**
     * parseBytes runs at most once, on the first read of byteList, not during construction.
     */
    private val byteList by lazy {
        parseBytes()
    }

    abstract fun parseBytes(): ArrayList<String>
}
