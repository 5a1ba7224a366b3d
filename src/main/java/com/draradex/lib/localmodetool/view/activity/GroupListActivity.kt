/*
 * Lists the protocol's groups and opens ParamListActivity for a tapped group, or the debug
 * console, behind a password dialog when a password is set. observeLiveData ties the list to the
 * protocol LiveData and the status row to connectState, then loads the protocol and connects.
 * Leaving the screen drops queued Modbus requests and releases the BLE helper.
 */
package com.draradex.lib.localmodetool.view.activity

import android.bluetooth.BluetoothProfile
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.draradex.lib.localmodetool.bean.protocol.ParentGroup
import com.draradex.lib.localmodetool.s1216.model.ModbusModel
import com.draradex.lib.localmodetool.view.activity.databinding.LmtActivityGrouplistBinding
import com.draradex.lib.localmodetool.view.activity.databinding.LmtAdapterGrouplistBinding
import com.draradex.lib.localmodetool.view.adapter.BindingListAdapter
import com.draradex.lib.localmodetool.view.widget.LmtDialogs
import com.draradex.lib.localmodetool.viewmodel.DataSourceViewModel
import com.draradex.localmodelibraryble.helper.BleHelper

/**
 * The tool's first screen: the protocol file's groups (a locked one asks for its password) and the debug
 * console's entry, over the state of the link to the collector.
 */
class GroupListActivity : AbsActivity<LmtActivityGrouplistBinding, DataSourceViewModel>() {
    private val groupAdapter = BindingListAdapter<ParentGroup>(R.layout.lmt_adapter_grouplist) { b, group, position ->
        (b as LmtAdapterGrouplistBinding).category = group
        b.root.setOnClickListener {
            // position is the group's index in the protocol's groups, since the list is refilled
            // from them in order.
            unlock(group.password) { startActivity(Intent(this, ParamListActivity::class.java).putExtra(ParamListActivity.GROUP, position)) }
        }
    }

    override fun getLayoutId(): Int = R.layout.lmt_activity_grouplist

    override fun initViewModel() {
        viewModel = DataSourceViewModel()
        bindingView.viewModel = viewModel
        bindingView.lifecycleOwner = this
    }

    override fun initWidget() {
        bindingView.back.setOnClickListener { finish() }
        bindingView.groupList.layoutManager = LinearLayoutManager(this)
        bindingView.groupList.adapter = groupAdapter
        // Reconnect repeats the same connect call that is made at start-up.
        bindingView.reconnect.setOnClickListener { viewModel.connect(this) }
        bindingView.debug.setOnClickListener {
            unlock(viewModel.protocol.value?.debugPassword.orEmpty()) { startActivity(Intent(this, DebugActivity::class.java)) }
        }
    }

    override fun observeLiveData() {
        viewModel.protocol.observe(this) {
            groupAdapter.dataList.clear()
            // The list is replaced whole and redrawn; a null protocol empties it.
            groupAdapter.dataList.addAll(it?.groups.orEmpty())
            groupAdapter.notifyDataSetChanged()
        }
        viewModel.connectState.observe(this) {
            // Any value other than connected or connecting shows as disconnected.
            bindingView.state.setText(when (it) {
                BluetoothProfile.STATE_CONNECTED -> R.string.lmt_state_connected
                BluetoothProfile.STATE_CONNECTING -> R.string.lmt_state_connecting
                else -> R.string.lmt_state_disconnected
            })
            bindingView.stateView.setImageResource(if (it == BluetoothProfile.STATE_CONNECTED) R.drawable.lmt_state_on else R.drawable.lmt_state_off)
            // The reconnect button shows only for STATE_DISCONNECTED itself.
            bindingView.reconnect.visibility = if (it == BluetoothProfile.STATE_DISCONNECTED) View.VISIBLE else View.GONE
        }
        // Loading and connecting start only after both observers are registered.
        viewModel.load()
        viewModel.connect(this)
    }

    private fun unlock(password: String, then: () -> Unit) {
        // An empty password, as for a group without one, opens at once without a dialog.
        if (password.isEmpty()) then() else LmtDialogs.password(this, password, then)
    }

    override fun onDestroy() {
        // Queued requests are dropped before the BLE helper is released, and super.onDestroy runs
        // last.
        ModbusModel.clear()
        BleHelper.getInstance().release()
        super.onDestroy()
    }
}
