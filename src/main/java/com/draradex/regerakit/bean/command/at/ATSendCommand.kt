/*
 * Wraps a Modbus request in the collector's AT text command, sent as its bytes.
 */
package com.draradex.regerakit.bean.command.at

import com.draradex.regerakit.bean.command.AbsSendCommand
import com.draradex.regerakit.bean.command.modbus.SendModbusField

/**
 * The Modbus request sent through the collector over BLE: `AT+INVDATA=<byte count>,<Modbus RTU hex>`.
 */
class ATSendCommand(val businessField: SendModbusField) : AbsSendCommand() {

    override fun toBytes(): ByteArray = toString().toByteArray()

    override fun toString(): String {
        val modbus = businessField.toString().uppercase()
        // There are two hex digits per byte, so a 16-digit request gives a count of 8. The line
        // ends with CRLF.
        return "AT+INVDATA=${modbus.length / 2},$modbus\r\n"
    }
}
