/*
 * Splits a hex Modbus frame into named fields by position. The response flag chooses the layout: a
 * request has address, function, a two-part start address, a two-part quantity and CRC, while a
 * response has address, function, byte count, values and CRC. Each parse in init reads parts by
 * index; when an index is out of range it logs and leaves the field empty instead of throwing.
 * toString rebuilds the frame from the parsed fields in uppercase.
 */
package modbus.command

import app.quatelor.HexUtils
import app.quatelor.QuatelorLog
import java.util.Locale

class ModbusFrame(
    private val response: Boolean,
    private val commandContent: String
) {
    var slaveAddress = ""
        private set
    var functionCode = ""
        private set
    var valueLength = ""
        private set
    var valueField = ""
        private set
    var startAddress = ""
        private set
    var addressSize = ""
        private set
    var crc = ""
        private set

    var parts: Array<String> = HexUtils.splitHexPairs(commandContent)

    init {
        // Empty input skips every parse, so all fields stay empty and toString returns an empty
        // string.
        if (parts.isNotEmpty()){
            parseSlaveAddress()
            parseFunctionCode()
            parseValueLength()
            parseValueField()
            parseStartAddress()
            parseAddressSize()
            parseCrc()
        }
    }

    private fun buildFrameBody(): String {
        val sb = StringBuilder()
        sb.append(slaveAddress)
        sb.append(functionCode)
        if (response) {
            sb.append(valueLength)
            sb.append(valueField)
        } else {
            sb.append(startAddress)
            sb.append(addressSize)
        }
        return sb.toString()
    }

    private fun parseAddressSize() {
        this.addressSize = try {
            if (!this.response) {
                parts[4] + parts[5]
            } else ""
        } catch (e: IndexOutOfBoundsException) {
            QuatelorLog.instance.error("parsing error: no data in \"AddressSize\"")
            ""
        }
    }

    private fun parseCrc() {
        this.crc = try {
            // The CRC is always the last two parts, so with eight parts it is parts[6] + parts[7].
            // A single part gives index -1, which is caught.
            parts[parts.size - 2] + parts[parts.size - 1]
        } catch (e: IndexOutOfBoundsException) {
            QuatelorLog.instance.error("parsing error: no data in \"CRC\"")
            ""
        }
    }

    private fun parseFunctionCode() {
        this.functionCode = try {
            parts[1]
        } catch (e: IndexOutOfBoundsException) {
            QuatelorLog.instance.error("parsing error: no data in \"FunctionCode\"")
            ""
        }
    }

    private fun parseSlaveAddress() {
        this.slaveAddress = try {
            parts[0]
        } catch (e: IndexOutOfBoundsException) {
            QuatelorLog.instance.error("parsing error: no data in \"SlaveAddress\"")
            ""
        }
    }

    private fun parseStartAddress() {
        this.startAddress = try {
            if (!this.response) {
                parts[2] + parts[3]
            } else ""
        } catch (e: IndexOutOfBoundsException) {
            QuatelorLog.instance.error("parsing error: no data in \"StartAddress\"")
            ""
        }
    }

    private fun parseValueField() {
        this.valueField = try {
            if (this.response) {
                val builder = StringBuilder()
                (3..(parts.size - 3)).forEach { builder.append(parts[it]) }
                builder.toString()
            } else ""
        } catch (e: IndexOutOfBoundsException) {
            QuatelorLog.instance.error("parsing error: no data in \"ValueField\"")
            ""
        }
    }

    private fun parseValueLength() {
        this.valueLength = try {
            if (this.response) {
                // The byte count is stored as read and is not checked against the value field's
                // length.
                parts[2]
            } else ""
        } catch (e: IndexOutOfBoundsException) {
            QuatelorLog.instance.error("parsing error: no data in \"ValueLength\"")
            ""
        }
    }

    /**
     * Locale.ROOT keeps the casing from varying with the device locale.
     */
    override fun toString(): String {
        return buildFrameBody()
            .plus(crc)
            .uppercase(Locale.ROOT)
    }
}
