/*
 * Shows the parameters of one group from the cached protocol file, with a tab per child group, and
 * writes new values through the view model. initViewModel picks the group by the GROUP index.
 * initWidget builds the tabs and forwards tab selection to viewModel.select. observeLiveData
 * copies each params list into the adapter and opens the loading and write-result dialogs. Rows
 * hand a write to viewModel.write in one of two ways: the input dialog passes words directly,
 * while write first turns text into words.
 */
package com.draradex.lib.localmodetool.view.activity

import android.app.Dialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.draradex.lib.localmodetool.bean.protocol.Protocol
import com.draradex.lib.localmodetool.bean.protocol.ProtocolParam
import com.draradex.lib.localmodetool.helper.BasicManager
import com.draradex.lib.localmodetool.s1216.model.ModbusModel
import com.draradex.lib.localmodetool.view.activity.databinding.LmtActivityParamlistBinding
import com.draradex.lib.localmodetool.view.activity.databinding.LmtAdapterParamlistBinding
import com.draradex.lib.localmodetool.view.adapter.BindingListAdapter
import com.draradex.lib.localmodetool.view.widget.LmtDialogs
import com.draradex.lib.localmodetool.viewmodel.ParamListViewModel
import com.google.android.material.tabs.TabLayout

/**
 * A group's parameters (extra GROUP: its index in the protocol file), a tab per child group: their values as
 * read, a new one written through the dialog of its type, the switch or the trigger.
 */
class ParamListActivity : AbsActivity<LmtActivityParamlistBinding, ParamListViewModel>() {
    /**
     * The loading dialog now on screen, or null; kept so the next loading change can dismiss it.
     */
    private var loading: Dialog? = null
    private val paramAdapter = BindingListAdapter<ProtocolParam>(R.layout.lmt_adapter_paramlist) { b, param, _ ->
        val binding = b as LmtAdapterParamlistBinding
        val read = param.value != null
        val switch = param.type == ProtocolParam.SWITCH
        val trigger = param.type == ProtocolParam.TRIGGER
        binding.param = param
        // A read value shows as text only for plain types. An unread one shows the no-value mark
        // unless it is a trigger, which always shows its button. Example: a read, writable switch
        // with raw 1 shows a checked, enabled switch and no enter arrow.
        binding.showValue = read && !switch && !trigger
        binding.showNoValue = !read && !trigger
        binding.showUnit = read && !switch && !trigger && param.unit.isNotEmpty()
        binding.showSwitch = read && switch
        binding.showTrigger = trigger
        binding.showEnter = param.writable && !switch && !trigger
        // Any nonzero raw counts as on.
        binding.onOff.isChecked = param.raw != 0L
        binding.onOff.isEnabled = param.writable
        // The switch has already toggled when its click arrives, so isChecked is the new state,
        // written as 1 or 0.
        binding.onOff.setOnClickListener { write(param, if (binding.onOff.isChecked) "1" else "0") }
        binding.trigger.setOnClickListener { write(param, param.trigger) }
        binding.root.setOnClickListener {
            // showEnter is read back as a nullable Boolean, hence the == true. Only writable rows
            // that are neither switch nor trigger open a dialog. The dialog already yields words,
            // so it calls viewModel.write directly.
            if (binding.showEnter == true) LmtDialogs.input(this, param) { viewModel.write(param, it) }
        }
    }

    override fun getLayoutId(): Int = R.layout.lmt_activity_paramlist

    override fun initViewModel() {
        viewModel = ParamListViewModel()
        // The GROUP extra defaults to 0, the first group.
        viewModel.group = Protocol.load(BasicManager.jsonCachePath).groups[intent.getIntExtra(GROUP, 0)]
        bindingView.viewModel = viewModel
    }

    override fun initWidget() {
        bindingView.back.setOnClickListener { finish() }
        bindingView.refresh.setOnClickListener { viewModel.read() }
        bindingView.paramList.layoutManager = LinearLayoutManager(this)
        bindingView.paramList.adapter = paramAdapter
        // Reads viewModel.group, which initViewModel sets, so that must have run first.
        for (child in viewModel.group.childGroups) bindingView.tab.addTab(bindingView.tab.newTab().setText(child.title))
        bindingView.tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = viewModel.select(tab.position)

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    override fun observeLiveData() {
        viewModel.params.observe(this) {
            // Each emission replaces the whole list.
            paramAdapter.dataList.clear()
            paramAdapter.dataList.addAll(it)
            paramAdapter.notifyDataSetChanged()
        }
        viewModel.loading.observe(this) {
            // Dismisses the previous dialog first, so at most one is held.
            loading?.dismiss()
            loading = if (it) LmtDialogs.loading(this) else null
        }
        viewModel.writeResult.observe(this) { LmtDialogs.writeFinish(this, it) }
        // Selects the first tab only after the observers are in place, so its list is received.
        viewModel.select(0)
    }

    private fun write(param: ProtocolParam, value: String) {
        // If toWords refuses the text, nothing is written and nothing is shown.
        param.toWords(value)?.let { viewModel.write(param, it) }
    }

    override fun onDestroy() {
        ModbusModel.clear()
        super.onDestroy()
    }

    companion object {
        const val GROUP = "group"
    }
}
