/*
 * Base for a category's item-list screen. onCreate binds the layout and makes the view model. It
 * loads the items for the file names and category in the launch intent, lets ItemListView wire up
 * the list, and then starts the first read. Leaving the screen drops the commands this view model
 * still has queued.
 */
package com.draradex.regerabusinesskit.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.draradex.regerabusinesskit.R
import com.draradex.regerabusinesskit.databinding.RegerabusinesskitActivityItemListBinding
import com.draradex.regerabusinesskit.model.CommandModel
import com.draradex.regerabusinesskit.viewModel.ItemListViewModel

/**
 * The items of a category with the values read from the inverter (see [ItemListView]).
 */
abstract class AbsItemListActivity : AppCompatActivity() {
    lateinit var viewModel: ItemListViewModel
    lateinit var bindingView: RegerabusinesskitActivityItemListBinding

    /** The category shown: the one the main screen opened. */
    protected open fun getCategoryCode(): String = intent.getStringExtra(EXTRA_CATEGORY_CODE) ?: ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindingView = DataBindingUtil.setContentView(this, R.layout.regerabusinesskit_activity_item_list)
        viewModel = ItemListViewModel(application)
        bindingView.setViewModel(viewModel)
        bindingView.lifecycleOwner = this
        bindingView.tvTitle.text = intent.getStringExtra(EXTRA_TITLE)
        // Missing extras become empty strings, so load always gets three strings.
        viewModel.load(intent.getStringExtra(EXTRA_ITEM_LIST_FILE_NAME) ?: "", intent.getStringExtra(EXTRA_COMMAND_LIST_FILE_NAME) ?: "", getCategoryCode())
        ItemListView(this, this, bindingView, viewModel)
        viewModel.read()
    }

    override fun onDestroy() {
        // The view model is the listener its commands were queued with; a command already sent
        // still reports to it.
        CommandModel.cancel(viewModel)
        super.onDestroy()
    }

    companion object {
        const val EXTRA_CATEGORY_CODE = "categoryCode"
        const val EXTRA_TITLE = "title"
        const val EXTRA_ITEM_LIST_FILE_NAME = "itemListFileName"
        const val EXTRA_COMMAND_LIST_FILE_NAME = "commandListFileName"
        const val EXTRA_CATEGORY_LIST_FILE_NAME = "categoryListFileName"
    }
}
