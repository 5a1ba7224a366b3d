package com.draradex.apnconfig.widget

import android.app.Dialog
import android.content.Context
import com.draradex.apnconfig.R

/**
 * Failure dialog of a read (isQuery) or a save; a touch outside closes it.
 */
class MessageDialog(context: Context, isQuery: Boolean) : Dialog(context, R.style.APNConfigoDialogStyle) {
    init {
        setContentView(resultView(context, R.layout.apnconfig_dialog_failed, isQuery))
        setCanceledOnTouchOutside(true)
    }
}
