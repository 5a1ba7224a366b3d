/*
 * One command of a command group, and its conversion into the request field that ItemListViewModel
 * sends.
 */
package com.draradex.regerakit.entity.item

import com.draradex.regerakit.bean.command.modbus.SendModbusField
import com.draradex.regerakit.constant.FunctionCodeType
import java.io.Serializable

/**
 * One command of a command group: a Modbus request with its registers and value (hex).
 */
class ExtensionCommandAction(
    val functionCode: FunctionCodeType = FunctionCodeType.Write10,
    val startAddress: String = "",
    val endAddress: String = "",
    val value: String = "",
) : Serializable {
    /**
     * An empty end address makes a one-register request at the start address. The value goes in as
     * given, unchecked.
     */
    fun toField() = SendModbusField(functionCode = functionCode.value, regStartAddress = startAddress, regEndAddress = endAddress.ifEmpty { startAddress }, valueField = value)
}
