/*
 * Loads one category's items and all command groups from asset files, then drives reads and writes
 * through CommandModel. CommandModel calls back into onCommandReply and onCommandFailed, which
 * route each request through two pending collections. load must run first. The screen observes
 * values and message. A write batch that ends with no failure triggers a fresh read.
 */
package com.draradex.regerabusinesskit.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.quatelor.readAssetText
import com.draradex.regerabusinesskit.R
import com.draradex.regerabusinesskit.model.CommandListener
import com.draradex.regerabusinesskit.model.CommandModel
import com.draradex.regerabusinesskit.model.command.modbus.ModbusCommand
import com.draradex.regerakit.bean.command.modbus.SendModbusField
import com.draradex.regerakit.constant.InteractionType
import com.draradex.regerakit.constant.ReplyFailedCode
import com.draradex.regerakit.entity.item.CommandGroup
import com.draradex.regerakit.entity.item.ExtensionItem
import serialization.CodeJson

/**
 * The items of one category: reads their registers from the inverter, and writes the value the user sets followed
 * by the item's command group, then reads again.
 */
open class ItemListViewModel(app: Application) : AndroidViewModel(app), CommandListener {
    var items: List<ExtensionItem> = emptyList()
        private set
    private var groups: List<CommandGroup> = emptyList()
    /**
     * Maps each pending read request to its item. Entries leave on reply or failure, so an empty
     * map means the read round has ended.
     */
    private val reads = HashMap<ModbusCommand, ExtensionItem>()
    /**
     * Requests of the current write still unanswered; written acts only once this is empty.
     */
    private val writes = HashSet<ModbusCommand>()
    /**
     * Set by any failed write request and cleared when a write starts. It decides between the
     * failure message and a fresh read.
     */
    private var writeFailed = false

    /** The value shown, by item code. */
    val values = MutableLiveData<Map<String, String>>(emptyMap())
    val message = MutableLiveData("")

    fun load(itemListFileName: String, commandListFileName: String, categoryCode: String) {
        val context = getApplication<Application>()
        // Only items of the given category are kept; the command groups stay whole and are matched
        // per item at write time.
        items = CodeJson.parseList(readAssetText(context, itemListFileName), ExtensionItem::class.java).filter { it.categoryCode == categoryCode }
        groups = CodeJson.parseList(readAssetText(context, commandListFileName), CommandGroup::class.java)
    }

    fun read() {
        // Setting and write-only items are skipped. Each request goes into reads before sending,
        // so its reply can find the item.
        val commands = items.filter { it.isReadable() }.map { item ->
            command(SendModbusField(functionCode = item.readFunctionCode.value, regStartAddress = item.startAddress, regEndAddress = item.end))
                .also { reads[it] = item }
        }
        if (commands.isEmpty()) return
        message.value = text(R.string.regerabusinesskit_reading)
        CommandModel.send(getApplication(), commands, this)
    }

    /** Writes the value entered or the option chosen (its key), then the item's command group; false when it is not valid. */
    fun write(item: ExtensionItem, input: String): Boolean {
        val fields = ArrayList<SendModbusField>()
        // A Setting item has no value to write, so only its command group is sent and the input is
        // not checked.
        if (item.interaction != InteractionType.Setting) {
            val value = item.encode(input) ?: return false
            fields += SendModbusField(functionCode = item.writeFunctionCode.value, regStartAddress = item.startAddress, regEndAddress = item.end, valueField = value)
        }
        // Group commands follow the value request and are matched on both category and item code.
        groups.filter { it.categoryCode == item.categoryCode && it.itemCode == item.code }.flatMap { it.commands }.mapTo(fields) { it.toField() }
        val commands = fields.map { command(it) }
        if (commands.isEmpty()) return true
        writes += commands
        writeFailed = false
        message.value = text(R.string.regerabusinesskit_writing)
        CommandModel.send(getApplication(), commands, this)
        return true
    }

    override fun onCommandReply(modbusCommand: ModbusCommand) {
        val item = reads.remove(modbusCommand)
        if (item != null) {
            // The map is replaced rather than changed in place, so observers see a new value. It
            // starts as an empty map, which the !! relies on.
            values.value = values.value!! + (item.code to show(item, modbusCommand.value))
            if (reads.isEmpty()) message.value = text(R.string.regerabusinesskit_read_done)
        } else if (writes.remove(modbusCommand)) {
            written()
        }
    }

    override fun onCommandFailed(modbusCommand: ModbusCommand?, replyFailedCode: ReplyFailedCode) {
        val item = reads.remove(modbusCommand)
        if (item != null) {
            values.value = values.value!! + (item.code to "--")
            message.value = text(R.string.regerabusinesskit_read_failed)
        } else if (writes.remove(modbusCommand)) {
            // One failure marks the whole batch failed, yet written still waits for the remaining
            // requests.
            writeFailed = true
            written()
        }
    }

    /** The request for these registers, framed for the link. */
    protected open fun command(field: SendModbusField): ModbusCommand = CommandModel.command(field)

    /** The value shown for the registers an item read (hex). */
    protected open fun show(item: ExtensionItem, hex: String): String = item.parse(hex)

    private fun written() {
        if (writes.isNotEmpty()) return
        // After a clean write the items are read again so the shown values are refreshed.
        if (writeFailed) message.value = text(R.string.regerabusinesskit_write_failed) else read()
    }

    private fun text(id: Int) = getApplication<Application>().getString(id)
}
