/*
 * Dialogs that report the result of an APN read or save. ResultDialog inflates the given layout
 * through data binding, sets the isQuery variable so the binding picks the read or save message,
 * and applies it at once. It then closes itself two seconds after it is shown. ConfirmDialog
 * passes the success layout and MessageDialog passes the failure layout.
 */
package com.draradex.apnconfig.widget

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.draradex.apnconfig.BR
import com.draradex.apnconfig.R

/**
 * Success dialog of a read (isQuery) or a save.
 */
class ConfirmDialog(context: Context, isQuery: Boolean) : ResultDialog(context, R.layout.apnconfig_dialog_success, isQuery)

/**
 * A result that closes itself after two seconds, or at a touch outside.
 */
open class ResultDialog(context: Context, layout: Int, isQuery: Boolean) : Dialog(context, R.style.APNConfigoDialogStyle) {
    init {
        // Inflated with no parent, so the root's layout parameters come from the dialog window.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), layout, null, false)
        binding.setVariable(BR.isQuery, isQuery)
        // Applies the text immediately instead of waiting for the next frame, so the message is
        // already set when the dialog first appears.
        binding.executePendingBindings()
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)
        // The timer starts at each show, not at construction. The isShowing check skips the
        // dismiss if a touch outside has already closed the dialog within the 2000 ms.
        setOnShowListener { binding.root.postDelayed({ if (isShowing) dismiss() }, 2000) }
    }
}
