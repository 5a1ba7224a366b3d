/*
 * A loading dialog that shows the variable-free loading layout and cannot be cancelled by the back
 * key or an outside touch, so only code that calls dismiss can close it.
 */
package com.draradex.apnconfig.widget

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.draradex.apnconfig.R

class LoadingDialog(context: Context) : Dialog(context, R.style.APNConfigoDialogStyle) {
    init {
        setContentView(DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), R.layout.apnconfig_dilog_loading, null, false).root)
        setCancelable(false)
    }
}
