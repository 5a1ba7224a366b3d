/*
 * Holds one debug log record: a type code, a time, date text and a message.
 */
package com.draradex.apconfig.log

class APDebugLog(val type: Int, val time: Long, val date: String, val message: String)
