/*
 * Builds an AP frame as a hex string made of the start marker, the body length with its bytes
 * reversed, the control code, the serial number, the device SN, the body, an LRC checksum and the
 * end marker. The body joins the frame type, the sensor type, three time fields and the business
 * field's string form. Length and checksum are computed lazily on first use and then reused.
 * buildBody and buildCrcSource feed them, toString assembles the frame, and toBytes converts that
 * full frame to bytes.
 */
package com.draradex.regerakit.bean.command.ap

import com.draradex.regerakit.bean.command.AbsCommandField
import com.draradex.regerakit.bean.command.AbsSendCommand
import com.draradex.regerakit.constant.ByteLengthType
import app.quatelor.HexUtils

data class APSendCommand<BF : AbsCommandField>(
    private val start: String = "A5",
    private val controlCode: String = "1045",
    private val serialNo: String = "0000",
    private val deviceSN: String,

    private val frameType: String = "02",
    private val sensorType: String = "0000",

    private val deliveryTime: String = "00000000",
    private val powerOnTime: String = "00000000",
    private val offsetTime: String = "00000000",
    val businessField: BF,

    private val end: String = "15"
) : AbsSendCommand() {

    fun prepare() {
        // 空实现
    }

    // 数据长度：按字节分段后倒序拼接
    private val dataLength by lazy {
        val builder = StringBuilder()
        // Body length counts bytes as hex characters divided by two. The two-byte hex is split
        // into pairs and reversed, so if toHex gives "0013" for a 19-byte body, the field becomes
        // "1300".
        for (s in HexUtils.splitHexPairs(HexUtils.toHex((buildBody().length / 2).toLong(), true, ByteLengthType.Length2))
            .reversed()) {
            builder.append(s)
        }
        builder.toString()
    }

    private val checksum by lazy {
        // The LRC covers the length field through the body, but not the start and end markers.
        HexUtils.lrcChecksum(buildCrcSource())
    }

    private fun buildBody(): String {
        return frameType + sensorType + deliveryTime + powerOnTime + offsetTime + businessField
    }

    private fun buildCrcSource(): String {
        return dataLength + controlCode + serialNo + deviceSN + buildBody()
    }

    // 将整帧字符串转换为字节数组
    override fun toBytes(): ByteArray = HexUtils.hexToBytes(toString())

    /**
     * Compares all constructor fields, with businessField compared by its own equals. The
     * star-projected type check lets frames with different field type arguments match by value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is APSendCommand<*>) return false

        if (start != other.start) return false
        if (controlCode != other.controlCode) return false
        if (serialNo != other.serialNo) return false
        if (deviceSN != other.deviceSN) return false
        if (frameType != other.frameType) return false
        if (sensorType != other.sensorType) return false
        if (deliveryTime != other.deliveryTime) return false
        if (powerOnTime != other.powerOnTime) return false
        if (offsetTime != other.offsetTime) return false
        if (businessField != other.businessField) return false
        if (end != other.end) return false

        return true
    }

    override fun hashCode(): Int {
        var result = start.hashCode()
        result = 31 * result + controlCode.hashCode()
        result = 31 * result + serialNo.hashCode()
        result = 31 * result + deviceSN.hashCode()
        result = 31 * result + frameType.hashCode()
        result = 31 * result + sensorType.hashCode()
        result = 31 * result + deliveryTime.hashCode()
        result = 31 * result + powerOnTime.hashCode()
        result = 31 * result + offsetTime.hashCode()
        result = 31 * result + businessField.hashCode()
        result = 31 * result + end.hashCode()
        return result
    }

    override fun toString(): String {
        return start + buildCrcSource() + checksum + end
    }
}
