/*
 * Backs a hex console for raw Modbus frames. Input is normalised by hex(): spaces dropped,
 * upper-cased, and matched against DebugCommand.HEX. calcCRC and send both rely on it. send()
 * posts the outgoing frame with flag true and, when ModbusModel answers, posts the reply with flag
 * false, so observers see both in order.
 */
package com.draradex.lib.localmodetool.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.draradex.lib.localmodetool.bean.DebugCommand
import com.draradex.lib.localmodetool.bean.command.RModbus
import com.draradex.lib.localmodetool.constant.ReplyFailedCode
import com.draradex.lib.localmodetool.s1216.model.ModbusModel
import com.draradex.lib.localmodetool.s1216.model.ModelCallback

/** The debug console: Modbus RTU frames typed in hex go to the inverter; each, and its answer, is listed. */
class DebugViewModel : ViewModel() {
    val commandLiveData = MutableLiveData<DebugCommand>()

    /** -1: the command was sent, the field clears. */
    val toastLiveData = MutableLiveData<Int>()

    /** The CRC of the hex typed, as it follows the frame; "" when the text is no hex. */
    fun calcCRC(input: String): String = hex(input)?.let { RModbus.crc(it) }.orEmpty()

    fun send(input: String) {
        // Text that is not hex is dropped silently: nothing is posted and nothing is sent.
        val hex = hex(input) ?: return
        commandLiveData.value = DebugCommand(hex, true)
        toastLiveData.value = -1
        ModbusModel.send(hex, object : ModelCallback {
            override fun replySuccess(modbus: RModbus) {
                commandLiveData.value = DebugCommand(modbus.hex, false)
            }

            override fun replyFailed(rModbus: RModbus?, failedCode: ReplyFailedCode) {
                // A failure with no frame shows the ReplyFailedCode's name in place of a hex
                // reply.
                commandLiveData.value = DebugCommand(rModbus?.hex ?: failedCode.name, false)
            }
        })
    }

    /**
     * For example "01 03 00 00" becomes "01030000". Only plain spaces are stripped, so tabs or
     * other separators make the match fail.
     */
    private fun hex(input: String) = input.replace(" ", "").uppercase().takeIf { it.matches(DebugCommand.HEX) }
}
