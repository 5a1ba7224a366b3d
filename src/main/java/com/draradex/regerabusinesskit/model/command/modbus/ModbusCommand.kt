/*
 * Builds one Modbus request in the frame format the current link needs and checks a reply against
 * it. The frame kind is fixed when the command is made, from QuatelorManager's communication type,
 * so reply parses with the matching reply class. A reply that checks out stores its register
 * values in value; any other reply leaves value as it was.
 */
package com.draradex.regerabusinesskit.model.command.modbus

import app.quatelor.HexUtils
import com.draradex.regerabusinesskit.model.command.BaseCommand
import com.draradex.regerakit.bean.command.AbsReplyCommand.ReplyCode
import com.draradex.regerakit.bean.command.ap.APReplyCommand
import com.draradex.regerakit.bean.command.ap.APSendCommand
import com.draradex.regerakit.bean.command.at.ATReplyCommand
import com.draradex.regerakit.bean.command.at.ATSendCommand
import com.draradex.regerakit.bean.command.modbus.SendModbusField
import com.draradex.regerakit.constant.ByteLengthType
import com.draradex.regerakit.constant.CommunicationType
import com.draradex.regerakit.manager.QuatelorManager

/**
 * One Modbus request to the inverter, framed for the link the kit uses (a logger frame over Wi-Fi, `AT+INVDATA` over
 * BLE), and the register values (hex) its reply brought.
 */
open class ModbusCommand(val field: SendModbusField, serial: Int) : BaseCommand() {

    /**
     * Over Wi-Fi, the frame carries CommandModel's 16-bit serial as a 2-byte hex string, along
     * with the collector's serial number.
     */
    val sendCommand = if (QuatelorManager.communicationType == CommunicationType.Bluetooth) ATSendCommand(field)
    else APSendCommand(serialNo = HexUtils.toHex(serial.toLong(), false, ByteLengthType.Length2), deviceSN = loggerSn(), businessField = field)

    /**
     * Empty until a reply checks out; only reply and subclasses can set it.
     */
    var value = ""
        protected set

    override fun toBytes(): ByteArray = sendCommand.toBytes()

    /** Checks the reply against this request; when it answers it, keeps the values it read. */
    open fun reply(bytes: ByteArray): Boolean {
        val (code, modbus) = when (val send = sendCommand) {
            is ATSendCommand -> ATReplyCommand(bytes).let { it.checkReply(send) to it.modbusField }
            else -> @Suppress("UNCHECKED_CAST") APReplyCommand(bytes).let { it.checkReply(send as APSendCommand<SendModbusField>) to it.modbusField }
        }
        // The success check is made once and gates both the stored value and the result.
        if (code == ReplyCode.SUCCESS) value = modbus.valueField
        return code == ReplyCode.SUCCESS
    }

    override fun toString(): String = sendCommand.toString()

    /**
     * If toLongOrNull cannot read the trimmed serial number, it becomes 0 before it is
     * hex-encoded.
     */
    private companion object {
        /** The collector's serial number as the frame carries it: 4 bytes, low byte first. */
        fun loggerSn(): String = HexUtils.splitHexPairs(
            HexUtils.toHex(QuatelorManager.deviceSn.trim().toLongOrNull() ?: 0L, true, ByteLengthType.Length4)
        ).reversed().joinToString("")
    }
}
