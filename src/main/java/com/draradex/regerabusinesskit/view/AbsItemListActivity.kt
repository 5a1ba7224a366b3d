package com.draradex.regerabusinesskit.view

import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.draradex.regerabusinesskit.R
import com.draradex.regerabusinesskit.databinding.RegerabusinesskitActivityItemListBinding
import com.draradex.regerabusinesskit.model.CommandModel
import com.draradex.regerabusinesskit.view.adapter.RowAdapter
import com.draradex.regerabusinesskit.viewModel.ItemListViewModel
import com.draradex.regerakit.constant.InteractionType
import com.draradex.regerakit.entity.item.ExtensionItem

/**
 * The items of a category with the values read from the inverter; "Read" reads again, a tap on a writable item asks
 * for its new value as its interaction says.
 */
abstract class AbsItemListActivity : AppCompatActivity() {
    lateinit var viewModel: ItemListViewModel
    lateinit var bindingView: RegerabusinesskitActivityItemListBinding
    private val adapter = RowAdapter { edit(viewModel.items[it]) }

    /** The category shown: the one the main screen opened. */
    protected open fun getCategoryCode(): String = intent.getStringExtra(EXTRA_CATEGORY_CODE) ?: ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindingView = DataBindingUtil.setContentView(this, R.layout.regerabusinesskit_activity_item_list)
        viewModel = ItemListViewModel(application)
        bindingView.setViewModel(viewModel)
        bindingView.lifecycleOwner = this
        bindingView.tvTitle.text = intent.getStringExtra(EXTRA_TITLE)
        bindingView.rvItems.layoutManager = LinearLayoutManager(this)
        bindingView.rvItems.adapter = adapter
        viewModel.load(intent.getStringExtra(EXTRA_ITEM_LIST_FILE_NAME) ?: "", intent.getStringExtra(EXTRA_COMMAND_LIST_FILE_NAME) ?: "", getCategoryCode())
        viewModel.values.observe(this, Observer { values ->
            adapter.rows = viewModel.items.map { item -> item.name to (values[item.code]?.let { "$it ${item.unit}".trim() } ?: "") }
        })
        viewModel.message.observe(this, Observer { bindingView.tvMessage.text = it })
        bindingView.btnRefresh.setOnClickListener { viewModel.read() }
        viewModel.read()
    }

    override fun onDestroy() {
        CommandModel.cancel(viewModel)
        super.onDestroy()
    }

    private fun edit(item: ExtensionItem) {
        if (!item.isWritable()) return
        val current = viewModel.values.value?.get(item.code) ?: ""
        val builder = AlertDialog.Builder(this).setTitle(item.name).setNegativeButton(R.string.regerabusinesskit_cancel, null)
        val keys = item.options.keys.toList()
        val labels = item.options.values.toTypedArray()
        when (item.interaction) {
            InteractionType.SingleChoice, InteractionType.OnOff -> builder.setItems(labels) { _, which -> write(item, keys[which]) }
            InteractionType.MultipleChoice -> {
                val checked = BooleanArray(labels.size) { labels[it] in current.split(", ") }
                builder.setMultiChoiceItems(labels, checked) { _, which, isChecked -> checked[which] = isChecked }
                    .setPositiveButton(R.string.regerabusinesskit_confirm) { _, _ -> write(item, keys.filterIndexed { i, _ -> checked[i] }.joinToString(",")) }
            }
            InteractionType.Setting -> builder.setPositiveButton(R.string.regerabusinesskit_confirm) { _, _ -> write(item, "") }
            else -> {
                val view = layoutInflater.inflate(R.layout.regerabusinesskit_dialog_input, null)
                val input = view.findViewById<EditText>(R.id.et_value)!!
                input.setText(current.removeSuffix(item.unit).trim())
                builder.setView(view).setPositiveButton(R.string.regerabusinesskit_confirm) { _, _ -> write(item, input.text.toString()) }
            }
        }
        builder.show()
    }

    private fun write(item: ExtensionItem, input: String) {
        if (!viewModel.write(item, input)) bindingView.tvMessage.setText(R.string.regerabusinesskit_invalid_value)
    }

    companion object {
        const val EXTRA_CATEGORY_CODE = "categoryCode"
        const val EXTRA_TITLE = "title"
        const val EXTRA_ITEM_LIST_FILE_NAME = "itemListFileName"
        const val EXTRA_COMMAND_LIST_FILE_NAME = "commandListFileName"
    }
}
