/*
 * The reasons passed to a listener's onCommandFailed.
 */
package com.draradex.regerakit.constant;

/**
 * Why a command got no usable reply: it could not be sent, no reply came in time, or the reply failed its checks.
 */
public enum ReplyFailedCode {
    SendFailed,
    Timeout,
    Invalid
}
