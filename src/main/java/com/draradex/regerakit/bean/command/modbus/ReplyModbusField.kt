/*
 * Splits a Modbus reply, held as a list of hex byte strings, into named parts and rebuilds it as
 * one hex string. For functions 03 and 04 the parts are slave, function, byte count, data and CRC.
 * For any other function they are slave, function, two-byte address, the next two bytes and CRC.
 * Each part is parsed lazily, and a missing index is logged and gives an empty string.
 */
package com.draradex.regerakit.bean.command.modbus

import com.draradex.regerakit.bean.command.AbsCommandField
import app.quatelor.QuatelorLog

open class ReplyModbusField(val dataList: ArrayList<String>) : AbsCommandField() {
    override fun isReadFunction(): Boolean {
        return functionCode == "03" || functionCode == "04"
    }

    private val slaveAddress by lazy {
        dataList.run {
            try {
                this[0]
            } catch (e: IndexOutOfBoundsException) {
                QuatelorLog.instance.error("parsing error: slaveAddress no data")
                ""
            }
        }
    }

    private val functionCode by lazy {
        dataList.run {
            try {
                this[1]
            } catch (e: IndexOutOfBoundsException) {
                QuatelorLog.instance.error("parsing error: functionCode no data")
                ""
            }
        }
    }

    private val valueLength by lazy {
        dataList.run {
            try {
                if (isReadFunction()) {
                    this[2]
                } else
                    ""
            } catch (e: IndexOutOfBoundsException) {
                QuatelorLog.instance.error("parsing error: valueLength no data")
                ""
            }
        }
    }

    /**
     * Joins every entry between the byte count and the two CRC entries. For 01 03 02 00 0A plus
     * two CRC bytes, indexes 3..4 give "000A". With fewer than six entries the range is empty, and
     * so is the result.
     */
    val valueField by lazy {
        dataList.run {
            try {
                if (isReadFunction()) {
                    val sb = StringBuilder()
                    for (i in 3..size - 3) {
                        sb.append(dataList[i])
                    }
                    sb.toString()
                } else
                    ""
            } catch (e: IndexOutOfBoundsException) {
                QuatelorLog.instance.error("parsing error: valueField no data")
                ""
            }
        }
    }

    private val regStartAddress by lazy {
        dataList.run {
            try {
                if (!isReadFunction()) {
                    this[2] + this[3]
                } else {
                    ""
                }
            } catch (e: IndexOutOfBoundsException) {
                QuatelorLog.instance.error("parsing error: regStartAddress no data")
                ""
            }
        }
    }

    private val regAddressSize by lazy {
        dataList.run {
            try {
                if (!isReadFunction()) this[4] + this[5] else ""
            } catch (e: IndexOutOfBoundsException) {
                QuatelorLog.instance.error("parsing error: regAddressSize no data")
                ""
            }
        }
    }

    /**
     * Takes the last two entries only once the field after the function code has parsed. A reply
     * of just slave and function therefore yields an empty CRC rather than reusing those header
     * bytes.
     */
    private val crc by lazy {
        dataList.run {
            try {
                if (
                    (isReadFunction()
                            && valueLength.isEmpty()) ||
                    (!isReadFunction()
                            && regStartAddress.isEmpty())
                )
                    ""
                else
                    this[this.size - 2] + this[this.size - 1]
            } catch (e: IndexOutOfBoundsException) {
                QuatelorLog.instance.error("parsing error: crc no data")
                ""
            }
        }
    }

    /**
     * Rebuilds the frame from the parsed parts. Missing parts simply drop out, and the byte count
     * is kept as received rather than recomputed.
     */
    override fun toString(): String {
        val body =
            if (isReadFunction()) valueLength + valueField
            else regStartAddress + regAddressSize
        return slaveAddress + functionCode + body + crc
    }
}
