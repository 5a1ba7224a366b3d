/*
 * Base for a kit's main screen. A subclass supplies the view model and the intents. onCreate loads
 * the categories, fills the header, and wires the tabs, the list and the buttons. Each tab
 * refilters the categories into shown, which tap positions index. Every screen it opens gets the
 * view model's file names as extras. The shared command link ends only when the screen finishes.
 */
package com.draradex.regerabusinesskit.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.draradex.regerabusinesskit.R
import com.draradex.regerabusinesskit.databinding.RegerabusinesskitActivityMainBinding
import com.draradex.regerabusinesskit.model.CommandModel
import com.draradex.regerabusinesskit.view.adapter.RowAdapter
import com.draradex.regerabusinesskit.viewModel.AbsMainViewModel
import com.draradex.regerakit.constant.CommunicationType
import com.draradex.regerakit.entity.item.CategoryEntity
import com.draradex.regerakit.manager.QuatelorManager

/**
 * A kit's main screen: the categories of its inverter model, on one page or on two (data, settings); a tap opens a
 * category's item list. The flow and fault-log screens show when the kit has them. Leaving it ends the link to the
 * collector.
 */
abstract class AbsMainActivity<VM : AbsMainViewModel> : AppCompatActivity() {
    lateinit var viewModel: VM
    lateinit var bindingView: RegerabusinesskitActivityMainBinding
    private var twoPages = false
    /**
     * The categories on screen, in row order; tap positions index into this list.
     */
    private var shown: List<CategoryEntity> = emptyList()
    private val adapter = RowAdapter { open(getItemListIntent(), shown[it].code, shown[it].name) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindingView = DataBindingUtil.setContentView(this, R.layout.regerabusinesskit_activity_main)
        // Must set viewModel, because loadCategories below reads it.
        initViewModel()
        viewModel.loadCategories(this)
        // Trimmed so an empty type or serial number leaves no stray space.
        bindingView.tvTitle.text = "${QuatelorManager.deviceType} ${QuatelorManager.deviceSn}".trim()
        bindingView.tvSubtitle.setText(
            if (viewModel.getCommunicationType() == CommunicationType.Bluetooth) R.string.regerabusinesskit_bluetooth else R.string.regerabusinesskit_wifi
        )
        bindingView.rvCategories.layoutManager = LinearLayoutManager(this)
        bindingView.rvCategories.adapter = adapter
        bindingView.tvPageData.setOnClickListener { showPage(0) }
        bindingView.tvPageSettings.setOnClickListener { showPage(1) }
        button(bindingView.btnFlow) { getFlowIntent() }
        button(bindingView.btnFaultLog) { getFaultLogIntent() }
        // Two pages only when some category has a page above 0.
        initPages(viewModel.categories.any { it.page > 0 })
    }

    protected abstract fun initViewModel()

    abstract fun getItemListIntent(): Intent

    open fun getFaultLogIntent(): Intent? = null

    open fun getFlowIntent(): Intent? = null

    /** With two pages the categories are listed page by page, with one all on it. */
    protected open fun initPages(showTwoPages: Boolean) {
        twoPages = showTwoPages
        bindingView.lyPages.visibility = if (showTwoPages) View.VISIBLE else View.GONE
        showPage(0)
    }

    private fun showPage(page: Int) {
        // With two pages, a tab lists the categories whose page equals its index. With one page,
        // it lists every category with page 0 or more, so a negative page never shows. For
        // example, with pages 0, 1 and -1, tab 0 lists the first and tab 1 the second.
        shown = viewModel.categories.filter { if (twoPages) it.page == page else it.page >= 0 }
        // Rows show names only; the value column stays empty.
        adapter.rows = shown.map { it.name to "" }
        tab(bindingView.tvPageData, page == 0)
        tab(bindingView.tvPageSettings, page == 1)
    }

    private fun tab(view: TextView, selected: Boolean) =
        view.setTextColor(ContextCompat.getColor(this, if (selected) R.color.regerabusinesskit_theme else R.color.regerabusinesskit_text_secondary))

    private fun button(button: Button, intent: () -> Intent?) {
        // The intent function runs here once to decide visibility, and again on each tap.
        button.visibility = if (intent() == null) View.GONE else View.VISIBLE
        // Opens with an empty category code and the button's text as the title.
        button.setOnClickListener { open(intent()!!, "", button.text.toString()) }
    }

    private fun open(intent: Intent, categoryCode: String, title: String) {
        startActivity(
            intent.putExtra(AbsItemListActivity.EXTRA_CATEGORY_CODE, categoryCode)
                .putExtra(AbsItemListActivity.EXTRA_TITLE, title)
                .putExtra(AbsItemListActivity.EXTRA_ITEM_LIST_FILE_NAME, viewModel.getItemListFileName())
                .putExtra(AbsItemListActivity.EXTRA_COMMAND_LIST_FILE_NAME, viewModel.getCommandListFileName())
                .putExtra(AbsItemListActivity.EXTRA_CATEGORY_LIST_FILE_NAME, viewModel.getCategoryListFileName())
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // The isFinishing check keeps the link through a rotation and ends it when the user
        // leaves.
        if (isFinishing) CommandModel.release()
    }
}
