/*
 * Base for command payloads; each subclass tells whether it is a read.
 */
package com.draradex.regerakit.bean.command

/**
 * The business part a command frame carries (the Modbus request or reply).
 */
abstract class AbsCommandField {
    abstract fun isReadFunction(): Boolean
}
