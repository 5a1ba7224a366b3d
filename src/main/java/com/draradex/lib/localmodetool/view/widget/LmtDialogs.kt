package com.draradex.lib.localmodetool.view.widget

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.SeekBar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.draradex.lib.localmodetool.bean.protocol.OptionRange
import com.draradex.lib.localmodetool.bean.protocol.ProtocolParam
import com.draradex.lib.localmodetool.view.activity.R
import com.draradex.lib.localmodetool.view.activity.databinding.LmtAdapterOptionlistBinding
import com.draradex.lib.localmodetool.view.activity.databinding.LmtWidgetDialogInputnumBinding
import com.draradex.lib.localmodetool.view.activity.databinding.LmtWidgetDialogInputpwdBinding
import com.draradex.lib.localmodetool.view.activity.databinding.LmtWidgetDialogInputtxtBinding
import com.draradex.lib.localmodetool.view.activity.databinding.LmtWidgetDialogOptionBinding
import com.draradex.lib.localmodetool.view.activity.databinding.LmtWidgetDialogSliderBinding
import com.draradex.lib.localmodetool.view.activity.databinding.LmtWidgetDialogWritefinishBinding
import com.draradex.lib.localmodetool.view.adapter.BindingListAdapter

/** The tool's dialogs, each on its layout: loading, write finished, password, and a parameter's new value. */
object LmtDialogs {
    private fun <B : ViewDataBinding> show(activity: Activity, layoutId: Int, init: (Dialog, B) -> Unit): Dialog {
        val binding: B = DataBindingUtil.inflate(activity.layoutInflater, layoutId, null, false)
        return Dialog(activity).apply {
            setContentView(binding.root)
            init(this, binding)
            show()
        }
    }

    fun loading(activity: Activity) = show<ViewDataBinding>(activity, R.layout.lmt_widget_dialog_loading) { d, _ -> d.setCancelable(false) }

    fun writeFinish(activity: Activity, success: Boolean) = show<LmtWidgetDialogWritefinishBinding>(activity, R.layout.lmt_widget_dialog_writefinish) { d, b ->
        b.success = success
        b.confirm.setOnClickListener { d.dismiss() }
    }

    /** Asks for the password; onOk runs once it is given right. */
    fun password(activity: Activity, password: String, onOk: () -> Unit) = show<LmtWidgetDialogInputpwdBinding>(activity, R.layout.lmt_widget_dialog_inputpwd) { d, b ->
        b.cancel.setOnClickListener { d.dismiss() }
        b.confirm.setOnClickListener {
            if (b.password.text.toString() != password) b.showWarning = true else {
                d.dismiss()
                onOk()
            }
        }
    }

    /** Asks for the parameter's new value by its type; onValue gets the words to write, a value refused warns instead. */
    fun input(activity: Activity, param: ProtocolParam, onValue: (IntArray) -> Unit) = when (param.type) {
        ProtocolParam.OPTION -> show<LmtWidgetDialogOptionBinding>(activity, R.layout.lmt_widget_dialog_option) { d, b ->
            b.parameter = param
            var selected = param.raw
            val adapter = BindingListAdapter<OptionRange>(R.layout.lmt_adapter_optionlist) { row, option, _ ->
                (row as LmtAdapterOptionlistBinding).option = option
                row.icon.visibility = if (option.key == selected) View.VISIBLE else View.INVISIBLE
                row.root.setOnClickListener {
                    selected = option.key
                    b.optionList.adapter?.notifyDataSetChanged()
                }
            }
            adapter.dataList.addAll(param.options)
            b.optionList.layoutManager = LinearLayoutManager(activity)
            b.optionList.adapter = adapter
            b.tvCancel.setOnClickListener { d.dismiss() }
            b.tvConfirm.setOnClickListener { take(d, param, selected.toString(), onValue) {} }
        }
        ProtocolParam.SLIDER -> show<LmtWidgetDialogSliderBinding>(activity, R.layout.lmt_widget_dialog_slider) { d, b ->
            b.parameter = param
            val value = { progress: Int -> param.format(param.minValue + param.ratio * progress.toBigDecimal()) }
            b.seekBar.max = ((param.maxValue - param.minValue) / param.ratio).toInt()
            b.seekBar.progress = (param.raw - (param.minValue / param.ratio).toLong()).toInt()
            b.tvValue.text = value(b.seekBar.progress)
            b.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    b.tvValue.text = value(progress)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}

                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })
            b.cancel.setOnClickListener { d.dismiss() }
            b.confirm.setOnClickListener { take(d, param, value(b.seekBar.progress), onValue) {} }
        }
        ProtocolParam.TEXT, ProtocolParam.DATETIME -> show<LmtWidgetDialogInputtxtBinding>(activity, R.layout.lmt_widget_dialog_inputtxt) { d, b ->
            b.parameter = param
            b.etValue.setText(param.value)
            b.cancel.setOnClickListener { d.dismiss() }
            b.confirm.setOnClickListener { take(d, param, b.etValue.text.toString(), onValue) { b.showWarning = true } }
        }
        else -> show<LmtWidgetDialogInputnumBinding>(activity, R.layout.lmt_widget_dialog_inputnum) { d, b ->
            b.parameter = param
            b.tvRangeValue.text = param.format(param.minValue) + " ~ " + param.format(param.maxValue)
            b.etValue.setText(param.value)
            b.cancel.setOnClickListener { d.dismiss() }
            b.confirm.setOnClickListener { take(d, param, b.etValue.text.toString(), onValue) { b.showWarning = true } }
        }
    }

    private fun take(d: Dialog, param: ProtocolParam, text: String, onValue: (IntArray) -> Unit, warn: () -> Unit) {
        val words = param.toWords(text) ?: return warn()
        d.dismiss()
        onValue(words)
    }
}
