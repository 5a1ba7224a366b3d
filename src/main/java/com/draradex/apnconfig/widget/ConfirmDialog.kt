package com.draradex.apnconfig.widget

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.draradex.apnconfig.BR
import com.draradex.apnconfig.R

/**
 * Success dialog of a read (isQuery) or a save; a touch outside closes it.
 */
class ConfirmDialog(context: Context, isQuery: Boolean) : Dialog(context, R.style.APNConfigoDialogStyle) {
    init {
        setContentView(resultView(context, R.layout.apnconfig_dialog_success, isQuery))
        setCanceledOnTouchOutside(true)
    }
}

internal fun resultView(context: Context, layout: Int, isQuery: Boolean) =
    DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), layout, null, false).run {
        setVariable(BR.isQuery, isQuery)
        executePendingBindings()
        root
    }
