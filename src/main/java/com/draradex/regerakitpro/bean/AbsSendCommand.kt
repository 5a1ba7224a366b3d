/*
 * Subclasses supply the read flag, the value and the encoded frame bytes.
 */
package com.draradex.regerakitpro.bean

/**
 * A pro kit's request frame: a read when it carries no value.
 */
abstract class AbsSendCommand {
    abstract val isRead: Boolean

    abstract val valueField: String

    abstract val byteArray: ByteArray
}
