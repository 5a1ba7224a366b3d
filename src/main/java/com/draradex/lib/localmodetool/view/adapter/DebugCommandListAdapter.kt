/*
 * Fills each debug console row from its DebugCommand and lets either copy icon put the command
 * text on the clipboard.
 */
package com.draradex.lib.localmodetool.view.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.draradex.lib.localmodetool.bean.DebugCommand
import com.draradex.lib.localmodetool.view.activity.R
import com.draradex.lib.localmodetool.view.activity.databinding.LmtAdapterDebugCommandListBinding

/** The debug console's lines: frames sent on the right, answers on the left; the icons copy them. */
class DebugCommandListAdapter : BindingListAdapter<DebugCommand>(R.layout.lmt_adapter_debug_command_list, { b, command, _ ->
    val binding = b as LmtAdapterDebugCommandListBinding
    binding.setBean(command)
    binding.setIsSend(command.isSend)
    /**
     * Three quarters of the screen width in pixels, with integer division: 1080 becomes 810.
     */
    binding.setReplyMaxWidth(binding.root.resources.displayMetrics.widthPixels * 3 / 4)
    /**
     * One listener serves both icons, so each copies command.command, whichever side the row
     * shows.
     */
    val copy = View.OnClickListener {
        (it.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(ClipData.newPlainText("command", command.command))
    }
    binding.ivCopySend.setOnClickListener(copy)
    binding.ivCopyReply.setOnClickListener(copy)
})
