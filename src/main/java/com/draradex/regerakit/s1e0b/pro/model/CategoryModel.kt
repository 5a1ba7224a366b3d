/*
 * Each item field becomes a Command that builds one request for a fixed block and sends it raw, or
 * over Bluetooth as a text line. A reply counts only after AP1E0BReplyCommand validates it against
 * that same request.
 */
package com.draradex.regerakit.s1e0b.pro.model

import app.quatelor.HexUtils
import com.draradex.regerabusinesskit.model.command.modbus.ModbusCommand
import com.draradex.regerabusinesspro.model.AbsCategoryModel
import com.draradex.regerakit.bean.command.modbus.SendModbusField
import com.draradex.regerakit.s1e0b.pro.model.command.ap.AP1E0BReplyCommand
import com.draradex.regerakit.s1e0b.pro.model.command.ap.AP1E0BSendCommand
import com.draradex.regerakitpro.constant.RequestType
import com.draradex.regerakitpro.entity.CategoryEntity
import com.draradex.regerakitpro.manager.QuatelorProManager

/**
 * The 1E0B inverter's frames (`595A ...`; over BLE in `AT+INVDATA`, the reply `+ok=<hex>`): function 01 reads the
 * registers, 02 writes them.
 */
class CategoryModel(category: CategoryEntity) : AbsCategoryModel(category) {
    override fun command(field: SendModbusField): ModbusCommand = Command(field)

    private class Command(field: SendModbusField) : ModbusCommand(field, 0) {
        private val bluetooth = QuatelorProManager.requestType == RequestType.BLUETOOTH
        // Reads use function 01 and writes 02, whatever function code the field itself carries.
        private val send = AP1E0BSendCommand(
            block = BLOCK, functionCode = if (field.isReadFunction()) "01" else "02",
            regStartAddress = field.regStartAddress, regEndAddress = field.regEndAddress, value = field.valueField,
        )

        override fun toBytes(): ByteArray =
            if (bluetooth) "AT+INVDATA=${send.byteArray.size},$send\r\n".toByteArray() else send.byteArray

        override fun reply(bytes: ByteArray): Boolean {
            val frame = if (!bluetooth) bytes
            else String(bytes).trim().substringAfter("+ok=", "").takeIf { it.matches(HEX) }?.let { HexUtils.hexToBytes(it) } ?: return false
            val reply = AP1E0BReplyCommand(send, frame)
            if (!reply.isValid(send)) return false
            value = reply.content
            return true
        }
    }

    private companion object {
        const val BLOCK = "01"
        val HEX = Regex("([0-9A-Fa-f]{2})+")
    }
}
