/*
 * ModbusModel also reports Timeout when the logger frame cannot be built.
 */
package com.draradex.lib.localmodetool.constant

/** Why a request got no usable reply: it could not be sent, no reply came in time, or the reply failed its checks. */
enum class ReplyFailedCode {
    SendFailed,
    Timeout,
    Invalid
}
