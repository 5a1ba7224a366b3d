/*
 * Wires the item-list screen to its view model. Each new values map rebuilds the rows from the
 * view model's items, messages go to the message text, and the button reads again. A tap on a row
 * opens a dialog chosen by the item's interaction, and the chosen or typed value goes to the view
 * model's write. A refused value shows an invalid-value message.
 */
package com.draradex.regerabusinesskit.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.draradex.regerabusinesskit.R
import com.draradex.regerabusinesskit.databinding.RegerabusinesskitActivityItemListBinding
import com.draradex.regerabusinesskit.view.adapter.RowAdapter
import com.draradex.regerabusinesskit.viewModel.ItemListViewModel
import com.draradex.regerakit.constant.InteractionType
import com.draradex.regerakit.entity.item.ExtensionItem

/**
 * The items of a category with the values read from the inverter; "Read" reads again, a tap on a writable item asks
 * for its new value as its interaction says.
 */
class ItemListView(
    private val context: Context,
    owner: LifecycleOwner,
    private val bindingView: RegerabusinesskitActivityItemListBinding,
    private val viewModel: ItemListViewModel,
) {
    /**
     * Row positions match viewModel.items, because the rows are built from that list in order.
     */
    private val adapter = RowAdapter { edit(viewModel.items[it]) }

    init {
        bindingView.rvItems.layoutManager = LinearLayoutManager(context)
        bindingView.rvItems.adapter = adapter
        viewModel.values.observe(owner, Observer { values ->
            adapter.rows = viewModel.items.map { item -> item.name to (values[item.code]?.let { "$it ${item.unit}".trim() } ?: "") }
        })
        viewModel.message.observe(owner, Observer { bindingView.tvMessage.text = it })
        bindingView.btnRefresh.setOnClickListener { viewModel.read() }
    }

    private fun edit(item: ExtensionItem) {
        if (!item.isWritable()) return
        val current = viewModel.values.value?.get(item.code) ?: ""
        val builder = AlertDialog.Builder(context).setTitle(item.name).setNegativeButton(R.string.regerabusinesskit_cancel, null)
        // Keys and labels come from the same map in the same order, so a label's index finds its
        // key.
        val keys = item.options.keys.toList()
        val labels = item.options.values.toTypedArray()
        when (item.interaction) {
            InteractionType.SingleChoice, InteractionType.OnOff -> builder.setItems(labels) { _, which -> write(item, keys[which]) }
            InteractionType.MultipleChoice -> {
                // Preticks the labels found in the current text, split on comma and space; the
                // chosen keys are written joined by a bare comma. For example, current "A, B"
                // preticks A and B.
                val checked = BooleanArray(labels.size) { labels[it] in current.split(", ") }
                builder.setMultiChoiceItems(labels, checked) { _, which, isChecked -> checked[which] = isChecked }
                    .setPositiveButton(R.string.regerabusinesskit_confirm) { _, _ -> write(item, keys.filterIndexed { i, _ -> checked[i] }.joinToString(",")) }
            }
            // Only a confirm; it writes an empty input.
            InteractionType.Setting -> builder.setPositiveButton(R.string.regerabusinesskit_confirm) { _, _ -> write(item, "") }
            else -> {
                val view = LayoutInflater.from(context).inflate(R.layout.regerabusinesskit_dialog_input, null)
                val input = view.findViewById<EditText>(R.id.et_value)!!
                // Starts with the current value, minus its unit.
                input.setText(current.removeSuffix(item.unit).trim())
                builder.setView(view).setPositiveButton(R.string.regerabusinesskit_confirm) { _, _ -> write(item, input.text.toString()) }
            }
        }
        builder.show()
    }

    private fun write(item: ExtensionItem, input: String) {
        if (!viewModel.write(item, input)) bindingView.tvMessage.setText(R.string.regerabusinesskit_invalid_value)
    }
}
