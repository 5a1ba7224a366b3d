/*
 * A debug screen where the user types a command, can append a CRC to it, and sends it through the
 * view model; each command the view model publishes is added to a list. The view model is built
 * directly with its constructor and bound to the layout with this activity as lifecycle owner, so
 * layout bindings follow its LiveData.
 */
package com.draradex.lib.localmodetool.view.activity

import androidx.recyclerview.widget.LinearLayoutManager

import com.draradex.lib.localmodetool.view.activity.databinding.LmtActivityDebugBinding
import com.draradex.lib.localmodetool.view.adapter.DebugCommandListAdapter
import com.draradex.lib.localmodetool.viewmodel.DebugViewModel

class DebugActivity : AbsActivity<LmtActivityDebugBinding, DebugViewModel>() {

    /**
     * Assigned in initWidget; observeCommandList writes to it, so it must exist before any
     * commandLiveData value arrives or the lateinit access throws.
     */
    private lateinit var mCommandListAdapter: DebugCommandListAdapter

    override fun getLayoutId(): Int {
        return R.layout.lmt_activity_debug
    }

    override fun initViewModel() {
        viewModel = DebugViewModel()
        bindingView.viewModel = viewModel
        bindingView.lifecycleOwner = this
    }

    override fun initWidget() {
        super.initWidget()
        bindingView.back.setOnClickListener {
            finish()
        }
        bindingView.commandList.layoutManager = LinearLayoutManager(this)
        mCommandListAdapter = DebugCommandListAdapter()
        bindingView.commandList.adapter = mCommandListAdapter
        bindingView.crc.setOnClickListener {
            val input = bindingView.etCommand.text.toString()
            val crc = viewModel.calcCRC(input)
            // The CRC is appended to the typed text and written back, e.g. input "0103" with CRC
            // "ABCD" becomes "0103ABCD", so the next send includes it.
            val result = input + crc
            bindingView.etCommand.setText(result)
        }
        bindingView.send.setOnClickListener {
            viewModel.send(bindingView.etCommand.text.toString())
        }
    }

    override fun observeLiveData() {
        observeInput()
        observeCommandList()
    }

    private fun observeCommandList() {
        viewModel.commandLiveData.observe(this) { command ->
            mCommandListAdapter.dataList.add(command)
            // After the add the new row is at the last index, e.g. size 4 gives position 3, so
            // only that row is bound.
            mCommandListAdapter.notifyItemInserted(mCommandListAdapter.dataList.size - 1)
        }
    }

    private fun observeInput() {
        viewModel.toastLiveData.observe(this) {
            // Only -1 clears the command field; other values are ignored here.
            if (it == -1) {
                bindingView.etCommand.setText("")
            }
        }
    }
}
