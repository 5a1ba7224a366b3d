package com.draradex.regerakit.s1e0b.pro.view

import com.draradex.regerabusinesspro.view.AbsItemListProActivity
import com.draradex.regerabusinesspro.viewModel.ItemListProViewModel
import com.draradex.regerakitpro.entity.CategoryEntity

/**
 * The pager screen for this model. It creates a plain ItemListProViewModel, binds it to the layout
 * with this activity as lifecycle owner, and makes one ItemListPagerFragment per category.
 */
class ItemListActivity : AbsItemListProActivity<ItemListProViewModel, ItemListPagerFragment>() {

    override fun initViewModel() {
        viewModel = ItemListProViewModel(application)
        bindingView.setViewModel(viewModel)
        bindingView.lifecycleOwner = this
    }

    override fun createFragment(category: CategoryEntity) = ItemListPagerFragment(category)
}
