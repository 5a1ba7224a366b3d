/*
 * Runs Modbus commands one at a time over one shared link. send queues each command with its
 * listener and starts the next command if none is in flight. Each reply or failure clears busy,
 * tells that command's listener, and starts the next queued command, so the queue drains in order.
 * The link is built on first use from the communication type and kept until release.
 */
package com.draradex.regerabusinesskit.model

import android.app.Application
import com.draradex.regerabusinesskit.model.command.modbus.ModbusCommand
import com.draradex.regerabusinesskit.model.link.BleLink
import com.draradex.regerabusinesskit.model.link.Link
import com.draradex.regerabusinesskit.model.link.WifiLink
import com.draradex.regerakit.bean.command.modbus.SendModbusField
import com.draradex.regerakit.constant.CommunicationType
import com.draradex.regerakit.constant.ReplyFailedCode
import com.draradex.regerakit.manager.QuatelorManager

/**
 * Sends the kit's Modbus commands one after another over its link to the collector (Wi-Fi or BLE, as
 * [QuatelorManager] says) and tells each command's listener how it went.
 */
object CommandModel {
    private val queue = ArrayDeque<Pair<ModbusCommand, CommandListener>>()
    private var link: Link? = null
    private var busy = false
    /**
     * The counter keeps growing, but each command gets only its low 16 bits, so the 65536th
     * command gets serial 0.
     */
    private var serial = 0

    fun command(field: SendModbusField) = ModbusCommand(field, ++serial and 0xFFFF)

    fun send(application: Application, commands: List<ModbusCommand>, listener: CommandListener) {
        commands.forEach { queue.addLast(it to listener) }
        next(application)
    }

    /** Drops the commands still waiting for this listener. */
    fun cancel(listener: CommandListener) {
        queue.removeAll { it.second === listener }
    }

    private fun next(application: Application) {
        // Only one command is ever in flight; later sends just queue, and the reply callbacks
        // start them.
        if (busy) return
        val (command, listener) = queue.removeFirstOrNull() ?: return
        busy = true
        val l = link ?: (if (QuatelorManager.communicationType == CommunicationType.Bluetooth) BleLink(application) else WifiLink()).also { link = it }
        l.send(command.toBytes(), { reply ->
            busy = false
            // A reply that does not answer this command counts as a failure with Invalid, and the
            // queue still moves on.
            if (command.reply(reply)) listener.onCommandReply(command) else listener.onCommandFailed(command, ReplyFailedCode.Invalid)
            next(application)
        }, { code ->
            busy = false
            listener.onCommandFailed(command, code)
            next(application)
        })
    }

    /** Ends the kit's link to the collector. */
    fun release() {
        queue.clear()
        link?.close()
        link = null
        busy = false
    }
}
