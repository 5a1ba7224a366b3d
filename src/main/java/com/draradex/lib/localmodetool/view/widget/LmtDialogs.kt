/*
 * Builds every dialog of the tool on a plain Dialog. show takes or inflates a root view, lets the
 * caller wire it, shows it and sizes it; input picks the layout by parameter type. Each editing
 * dialog turns its text into words through take, which calls ProtocolParam.toWords. On a refusal
 * it warns and keeps the dialog open; otherwise it dismisses the dialog and hands the words on.
 * Nothing is kept between calls, and each returns its new Dialog.
 */
package com.draradex.lib.localmodetool.view.widget

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.pickerview.adapter.NumericWheelAdapter
import com.draradex.lib.localmodetool.bean.protocol.OptionRange
import com.draradex.lib.localmodetool.bean.protocol.ProtocolParam
import com.draradex.lib.localmodetool.view.activity.R
import com.draradex.lib.localmodetool.view.activity.databinding.LmtAdapterOptionlistBinding
import com.draradex.lib.localmodetool.view.activity.databinding.LmtWidgetDatetimepickerBinding
import com.draradex.lib.localmodetool.view.activity.databinding.LmtWidgetDialogInputnumBinding
import com.draradex.lib.localmodetool.view.activity.databinding.LmtWidgetDialogInputpwdBinding
import com.draradex.lib.localmodetool.view.activity.databinding.LmtWidgetDialogInputtxtBinding
import com.draradex.lib.localmodetool.view.activity.databinding.LmtWidgetDialogOptionBinding
import com.draradex.lib.localmodetool.view.activity.databinding.LmtWidgetDialogSliderBinding
import com.draradex.lib.localmodetool.view.activity.databinding.LmtWidgetDialogWritefinishBinding
import com.draradex.lib.localmodetool.view.adapter.BindingListAdapter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** The tool's dialogs, each on its layout: loading, write finished, password, and a parameter's new value. */
object LmtDialogs {
    private fun show(activity: Activity, root: View, init: (Dialog) -> Unit) = Dialog(activity).apply {
        setContentView(root)
        init(this)
        show()
        // The width is set after show, once the window exists with its content. It is 6/7 of the
        // screen with integer division, so 1080 px gives 925.
        window?.setLayout(activity.resources.displayMetrics.widthPixels * 6 / 7, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun <B : ViewDataBinding> show(activity: Activity, layoutId: Int, init: (Dialog, B) -> Unit): Dialog {
        // Inflated with no parent, then given to the dialog as its content.
        val binding: B = DataBindingUtil.inflate(activity.layoutInflater, layoutId, null, false)
        return show(activity, binding.root) { init(it, binding) }
    }

    fun loading(activity: Activity) = Dialog(activity).apply {
        setContentView(R.layout.lmt_widget_dialog_loading)
        // Not cancellable, so only a dismiss from the caller closes it, as ParamListActivity does
        // when loading turns false.
        setCancelable(false)
        show()
    }

    fun writeFinish(activity: Activity, success: Boolean) = show<LmtWidgetDialogWritefinishBinding>(activity, R.layout.lmt_widget_dialog_writefinish) { d, b ->
        b.success = success
        b.confirm.setOnClickListener { d.dismiss() }
    }

    /** Asks for the password; onOk runs once it is given right. */
    fun password(activity: Activity, password: String, onOk: () -> Unit) = show<LmtWidgetDialogInputpwdBinding>(activity, R.layout.lmt_widget_dialog_inputpwd) { d, b ->
        b.cancel.setOnClickListener { d.dismiss() }
        b.confirm.setOnClickListener {
            // A wrong password shows the warning and keeps the dialog open; onOk runs only after a
            // match and after the dialog is dismissed.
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
            // Starts at the current raw value, so the option whose key matches is marked. Clicking
            // a row changes it and redraws every row, so only one icon shows.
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
            // The chosen key is passed as text. A refused value leaves the dialog open without a
            // warning, since the warn given here does nothing.
            b.tvConfirm.setOnClickListener { take(d, param, selected.toString(), onValue) {} }
        }
        ProtocolParam.SLIDER -> show<LmtWidgetDialogSliderBinding>(activity, R.layout.lmt_widget_dialog_slider) { d, b ->
            b.parameter = param
            val value = { progress: Int -> param.format(param.minValue + param.ratio * progress.toBigDecimal()) }
            // The bar counts steps of ratio between minValue and maxValue, and progress is raw
            // less minValue in steps. Example: minValue 10, maxValue 30 and ratio 0.5 give max 40.
            // Raw 30 then gives progress 30 − 20 = 10, shown as 10 + 0.5 × 10 = 15.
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
            // Confirms the formatted value at the current step, so toWords gets the same text the
            // user saw.
            b.confirm.setOnClickListener { take(d, param, value(b.seekBar.progress), onValue) {} }
        }
        ProtocolParam.DATETIME -> dateTime(activity, param, onValue)
        ProtocolParam.TEXT -> show<LmtWidgetDialogInputtxtBinding>(activity, R.layout.lmt_widget_dialog_inputtxt) { d, b ->
            b.parameter = param
            // Starts from the current value; an unread value leaves the field empty.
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

    /** Six wheels: year, month, day, hour, minute, second; "now" turns them to the phone's time. */
    private fun dateTime(activity: Activity, param: ProtocolParam, onValue: (IntArray) -> Unit): Dialog {
        val b = LmtWidgetDatetimepickerBinding.inflate(activity.layoutInflater)
        val wheels = arrayOf(b.year, b.month, b.day, b.hour, b.min, b.second)
        // Index i of ranges belongs to wheel i, in the same order as wheels.
        val ranges = arrayOf(2000..2099, 1..12, 1..31, 0..23, 0..59, 0..59)
        val set = { words: IntArray ->
            wheels.forEachIndexed { i, w ->
                w.setAdapter(NumericWheelAdapter(ranges[i].first, ranges[i].last))
                // Wheel items count from the range start: month 3 is item 2, and year 2024 is item
                // 24.
                w.currentItem = words[i] - ranges[i].first
            }
        }
        // Locale.US keeps the digits and the format the same whatever the phone's locale.
        val now = { SimpleDateFormat(ProtocolParam.DATE_FORMAT, Locale.US).format(Date()) }
        b.tvTitle.text = param.title
        set(param.toWords(param.value.orEmpty()) ?: param.toWords(now())!!)
        // Resets the wheels to the phone's current time without writing anything.
        b.btnCurrent.setOnClickListener { set(param.toWords(now())!!) }
        return show(activity, b.root) { d ->
            b.cancel.setOnClickListener { d.dismiss() }
            b.confirm.setOnClickListener {
                val words = IntArray(6) { ranges[it].first + wheels[it].currentItem }
                // Calendar months start at 0, hence the − 1. Day 1 keeps the set from rolling over
                // into the next month before the month's length is read.
                val days = Calendar.getInstance().apply { set(words[0], words[1] - 1, 1) }.getActualMaximum(Calendar.DAY_OF_MONTH)
                // A day past the month's end is pulled back: day 31 in April becomes 30.
                words[2] = words[2].coerceAtMost(days)
                take(d, param, ProtocolParam.dateTime(words), onValue) {}
            }
        }
    }

    private fun take(d: Dialog, param: ProtocolParam, text: String, onValue: (IntArray) -> Unit, warn: () -> Unit) {
        // A refused text runs warn and returns, leaving the dialog open. An accepted one closes
        // the dialog, then hands the words to onValue.
        val words = param.toWords(text) ?: return warn()
        d.dismiss()
        onValue(words)
    }
}
