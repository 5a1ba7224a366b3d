/*
 * Builds a pro item list as a row of tabs above a ViewPager2. The pages are created by the
 * subclass, one per listed category. Tabs and pages share indexes, and selecting a page recolors
 * the tabs and scrolls its tab into view. initViewModel runs right after the layout is set.
 */
package com.draradex.regerabusinesspro.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.quatelor.readAssetText
import com.draradex.regerabusinesskit.view.AbsItemListActivity
import com.draradex.regerabusinesspro.viewModel.ItemListProViewModel
import com.draradex.regerakitpro.entity.CategoryEntity
import com.draradex.regerapro.R
import com.draradex.regerapro.databinding.RegeraproActivityItemListBinding
import serialization.CodeJson

/**
 * A pro kit's item list: a page per category of its category file, opened on the category the main screen chose; a
 * tab's tap turns to its page.
 */
abstract class AbsItemListProActivity<VM : ItemListProViewModel, F : AbsItemListPagerProFragment<VM>> : AppCompatActivity() {
    lateinit var viewModel: VM
    lateinit var bindingView: RegeraproActivityItemListBinding

    protected abstract fun initViewModel()

    abstract fun createFragment(category: CategoryEntity): F

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindingView = DataBindingUtil.setContentView(this, R.layout.regerapro_activity_item_list)
        initViewModel()
        val file = intent.getStringExtra(AbsItemListActivity.EXTRA_CATEGORY_LIST_FILE_NAME) ?: ""
        // Categories with a negative page are dropped. Tabs and pages are built from this one
        // filtered list, so their indexes line up.
        val categories = CodeJson.parseList(readAssetText(this, file), CategoryEntity::class.java).filter { it.page >= 0 }
        val tabs = categories.mapIndexed { index, category ->
            TextView(this).apply {
                text = category.name
                setPadding(24, 24, 24, 24)
                // A tap sets the page with ViewPager2's default smooth scroll, which then fires
                // onPageSelected.
                setOnClickListener { bindingView.vpPages.currentItem = index }
                bindingView.lyTabs.addView(this)
            }
        }
        bindingView.vpPages.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = categories.size

            // Each page is built by the subclass for the category at that index.
            override fun createFragment(position: Int) = this@AbsItemListProActivity.createFragment(categories[position])
        }
        bindingView.vpPages.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Only the selected tab takes the theme color; all others get the secondary text
                // color.
                tabs.forEachIndexed { index, tab ->
                    tab.setTextColor(ContextCompat.getColor(this@AbsItemListProActivity, if (index == position) R.color.regerabusinesskit_theme else R.color.regerabusinesskit_text_secondary))
                }
                // Posted so the tab has been laid out and its left edge is known. The scroll is
                // done by the tab row's parent view.
                bindingView.lyTabs.post { (bindingView.lyTabs.parent as View).scrollTo(tabs[position].left, 0) }
            }
        })
        val code = intent.getStringExtra(AbsItemListActivity.EXTRA_CATEGORY_CODE)
        // With no category code in the intent, or one not listed, indexOfFirst gives -1, which
        // becomes the first page. false skips the animation.
        bindingView.vpPages.setCurrentItem(categories.indexOfFirst { it.code == code }.coerceAtLeast(0), false)
    }
}
