/*
 * Turns a collector's AT text reply into Modbus bytes and checks them against the request's Modbus
 * field.
 */
package com.draradex.regerakit.bean.command.at

import app.quatelor.HexUtils
import com.draradex.regerakit.bean.command.AbsReplyCommand
import com.draradex.regerakit.bean.command.modbus.ReplyModbusField

/**
 * The collector's answer to `AT+INVDATA`: `+ok=<Modbus RTU reply hex>` (`+ok=NO DATA` when the inverter kept silent).
 */
class ATReplyCommand(byteArray: ByteArray) : AbsReplyCommand<ATSendCommand>(byteArray) {

    private val text by lazy { String(byteArray).trim() }

    val modbusField by lazy { ReplyModbusField(byteList) }

    override fun parseBytes(): ArrayList<String> {
        // Anything but "+ok=" (in any case) followed by whole hex pairs leaves the byte list empty
        // for checkModbus to judge. That includes the NO DATA answer.
        val hex = text.substringAfter('=', "")
        return if (text.startsWith("+ok=", true) && hex.matches(Regex("([0-9A-Fa-f]{2})+")))
            ArrayList(HexUtils.splitHexPairs(hex.uppercase()).toList()) else ArrayList()
    }

    override fun checkReply(sendCommand: ATSendCommand): ReplyCode = checkModbus(sendCommand.businessField, byteList)
}
