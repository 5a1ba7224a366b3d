/*
 * Builds a Modbus RTU request as a hex string: slave address, function code and start address.
 * Functions 05 and 06 with a value then add only that value; otherwise the register count, the
 * value byte count and the value follow. A Modbus CRC over that content ends the request.
 */
package com.draradex.regerakit.bean.command.modbus

import com.draradex.regerakit.bean.command.AbsCommandField
import com.draradex.regerakit.constant.ByteLengthType
import app.quatelor.HexUtils

open class SendModbusField(
    private val slaveAddress: String = "01",
    val functionCode: String,
    val regStartAddress: String,
    val regEndAddress: String = regStartAddress,
    val valueField: String = ""
) : AbsCommandField() {
    override fun isReadFunction(): Boolean {
        return functionCode == "03" || functionCode == "04"
    }

    /**
     * The register count is inclusive: start 0010 and end 0012 give 3, and the default end, equal
     * to start, gives 1.
     */
    private val regAddressSize by lazy {
        if (regStartAddress.length != 0 && regEndAddress.length != 0)
            HexUtils.toHex(
                HexUtils.hexToLong(
                    regEndAddress,
                    true,
                    ByteLengthType.Length2
                ) - HexUtils.hexToLong(
                    regStartAddress,
                    true,
                    ByteLengthType.Length2
                ) + 1L, true, ByteLengthType.Length2
            )
        else
            ""
    }

    /**
     * The value's byte count is half its hex length, one byte wide; an empty value omits this
     * field.
     */
    private val valueLength by lazy {
        if (valueField.length > 0)
            HexUtils.toHex((valueField.length / 2).toLong(), true, ByteLengthType.Length1)
        else ""
    }

    private fun buildContent(): String {
        if ((functionCode == "05" || functionCode == "06") && valueField.length > 0)
            return slaveAddress + functionCode + regStartAddress + valueField
        return slaveAddress + functionCode + regStartAddress + regAddressSize + valueLength + valueField
    }

    override fun toString(): String {
        return buildContent() + crc
    }

    private val crc by lazy {
        HexUtils.modbusCrc(buildContent())
    }
}
