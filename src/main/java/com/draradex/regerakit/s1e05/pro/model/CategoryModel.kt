/*
 * For each item field, command builds a Command that frames the request both ways. It sends the AT
 * form over Bluetooth and the AP form otherwise, and checks the reply with the matching reply
 * command before cutting the item's value out.
 */
package com.draradex.regerakit.s1e05.pro.model

import com.draradex.regerabusinesskit.model.command.modbus.ModbusCommand
import com.draradex.regerabusinesspro.model.AbsCategoryModel
import com.draradex.regerakit.bean.command.modbus.SendModbusField
import com.draradex.regerakit.s1e05.pro.model.command.ap.AP1E05ReplyCommand
import com.draradex.regerakit.s1e05.pro.model.command.ap.AP1E05SendCommand
import com.draradex.regerakit.s1e05.pro.model.command.at.AT1E05ReplyCommand
import com.draradex.regerakit.s1e05.pro.model.command.at.AT1E05SendCommand
import com.draradex.regerakitpro.constant.RequestType
import com.draradex.regerakitpro.entity.CategoryEntity
import com.draradex.regerakitpro.manager.QuatelorProManager

/**
 * The 1E05 inverter's frames (`02 ... 03`; in `AT+INVDATA` over BLE): a read function gives the block of registers
 * from 0000, of which an item takes its own; a write carries the start address and the words.
 */
class CategoryModel(category: CategoryEntity) : AbsCategoryModel(category) {
    override fun command(field: SendModbusField): ModbusCommand = Command(field)

    private class Command(field: SendModbusField) : ModbusCommand(field, 0) {
        // Read once when the command is built, so a later change of requestType does not switch a
        // command that already exists.
        private val bluetooth = QuatelorProManager.requestType == RequestType.BLUETOOTH
        // Reads pass an empty value into both send commands.
        private val written = if (field.isReadFunction()) "" else field.regStartAddress + field.valueField
        private val ap = AP1E05SendCommand(functionCode = field.functionCode, regStartAddress = field.regStartAddress, regEndAddress = field.regEndAddress, value = written)
        private val at = AT1E05SendCommand(functionCode = field.functionCode, regStartAddress = field.regStartAddress, regEndAddress = field.regEndAddress, value = written)

        override fun toBytes(): ByteArray = if (bluetooth) at.byteArray else ap.byteArray

        override fun reply(bytes: ByteArray): Boolean {
            // An invalid reply gives null content, and reply then returns false without touching
            // value.
            val content = (if (bluetooth) AT1E05ReplyCommand(at, bytes).takeIf { it.isValid(at) }?.content
            else AP1E05ReplyCommand(ap, bytes).takeIf { it.isValid(ap) }?.content) ?: return false
            if (!field.isReadFunction()) return true
            // Each register is four hex characters. For start 0002 and end 0003, the slice runs
            // from character 8 up to 16 of the block.
            val end = (field.regEndAddress.toInt(16) + 1) * 4
            // A block too short for the end register fails here instead of throwing from
            // substring.
            if (content.length < end) return false
            value = content.substring(field.regStartAddress.toInt(16) * 4, end)
            return true
        }
    }
}
