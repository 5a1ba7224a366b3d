/*
 * Builds a Modbus request frame for slave 01 from a function code and an inclusive address range.
 * In init it derives the register count, the byte count and a CRC-16 over the body, and toString
 * appends the CRC and uppercases the result.
 */
package modbus.command

import app.quatelor.Crc16Checksum
import app.quatelor.HexUtils
import com.draradex.regerakit.constant.ByteLengthType
import com.draradex.regerakit.constant.FunctionCodeType
import java.util.Locale

class ModbusRequest(
    private val response: Boolean,
    private val functionCode: FunctionCodeType,
    private val startAddress: String,
    private val endAddress: String,
    private val valueField: String = ""
) {
    private var slaveAddress = "01"
    var registerCount = ""

    var valueLength = ""

    var crc = ""
    /**
     * The order matters here: the CRC hashes the frame body, which needs registerCount and
     * valueLength already set.
     */
    init {
        computeRegisterCount()
        computeValueLength()
        computeCrc()
    }

    private fun buildFrameBody(): String {
        val sb = StringBuilder()
        sb.append(slaveAddress)
        sb.append(functionCode.value)
        sb.append(startAddress)
        // Write06 without the response flag leaves out both the register count and the byte count,
        // so its body is address, function, start and values.
        if (response || functionCode != FunctionCodeType.Write06){
            sb.append(registerCount)
        }
        if (!response) {
            if (functionCode != FunctionCodeType.Write06) {
                sb.append(valueLength)
            }
            sb.append(valueField)
        }
        return sb.toString()
    }

    private fun computeRegisterCount() {
        val start = HexUtils.hexToLong(startAddress, false, ByteLengthType.Length2)
        val end = HexUtils.hexToLong(endAddress, false, ByteLengthType.Length2)
        // The range is inclusive, so start 0x0000 and end 0x0009 give 10 registers.
        val count = end - start + 1
        this.registerCount = HexUtils.toHex(count, false, ByteLengthType.Length2)
    }

    private fun computeCrc() {
        this.crc = Crc16Checksum.checksumCrc16(buildFrameBody())
    }

    private fun computeValueLength() {
        if (!response && valueField.isNotEmpty()) {
            // Each byte takes two hex characters, so valueField "00010002" gives a length of 4.
            this.valueLength = HexUtils.toHex((valueField.length / 2).toLong(), false, ByteLengthType.Length1)
        }
    }

    override fun toString(): String {
        return buildFrameBody().plus(crc).uppercase(Locale.ROOT)
    }
}
