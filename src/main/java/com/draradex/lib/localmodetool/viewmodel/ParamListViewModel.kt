/*
 * Reads and writes the registers behind one child group's parameters through ModbusModel. group
 * must be assigned before title or select() are used, or lateinit throws. select() swaps params to
 * a child group and calls read(). read() fires one request per non-trigger parameter and re-posts
 * the list once every answer has come. write() reports success through writeResult and then
 * re-reads that one parameter.
 */
package com.draradex.lib.localmodetool.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.draradex.lib.localmodetool.bean.command.RModbus
import com.draradex.lib.localmodetool.bean.protocol.ParentGroup
import com.draradex.lib.localmodetool.bean.protocol.ProtocolParam
import com.draradex.lib.localmodetool.constant.ReplyFailedCode
import com.draradex.lib.localmodetool.s1216.model.ModbusModel
import com.draradex.lib.localmodetool.s1216.model.ModelCallback

/** A group's parameters, a child group at a time: their registers read from the inverter, and written. */
class ParamListViewModel : ViewModel() {
    lateinit var group: ParentGroup
    val title: String get() = group.title

    /** The selected child group's parameters, posted again once their values have come. */
    val params = MutableLiveData<List<ProtocolParam>>()
    val loading = MutableLiveData<Boolean>()

    /** Whether the last write succeeded. */
    val writeResult = MutableLiveData<Boolean>()

    fun select(index: Int) {
        // index must lie within group.childGroups.
        params.value = group.childGroups[index].params
        read()
    }

    /** Reads every parameter shown but the triggers. */
    fun read() {
        val list = params.value ?: return
        val toRead = list.filter { it.type != ProtocolParam.TRIGGER }
        // Called before the batch is queued.
        ModbusModel.clear()
        // With nothing to read, loading goes false and the loop never runs, so the list is not
        // posted again.
        loading.value = toRead.isNotEmpty()
        var left = toRead.size
        // left counts answers still due. Success and failure each call then() once, so the last
        // answer of the batch, whichever it is, clears loading and re-posts the same list so
        // observers redraw the parsed values.
        for (param in toRead) read(param) {
            if (--left == 0) {
                loading.value = false
                params.value = list
            }
        }
    }

    private fun read(param: ProtocolParam, then: () -> Unit) = ModbusModel.read(param.address, param.length, object : ModelCallback {
        override fun replySuccess(modbus: RModbus) {
            param.parse(modbus.registers())
            then()
        }

        override fun replyFailed(rModbus: RModbus?, failedCode: ReplyFailedCode) {
            // A failed read clears the parameter's value rather than keeping the old one.
            param.value = null
            then()
        }
    })

    /** Writes the words, shows whether that worked, then reads the parameter again. */
    fun write(param: ProtocolParam, words: IntArray) {
        loading.value = true
        ModbusModel.write(param.address, words, object : ModelCallback {
            override fun replySuccess(modbus: RModbus) = done(true)

            override fun replyFailed(rModbus: RModbus?, failedCode: ReplyFailedCode) = done(false)

            fun done(success: Boolean) {
                loading.value = false
                writeResult.value = success
                // The re-read runs whether the write succeeded or not. Posting params.value back
                // to itself notifies observers without a new list.
                read(param) { params.value = params.value }
            }
        })
    }
}
