/*
 * Plugs this module's view model and per-category page fragment into the generic pro item list
 * activity by overriding its two factory hooks.
 */
package com.draradex.regerakit.s3202.pro.view

import com.draradex.regerabusinesspro.view.AbsItemListProActivity
import com.draradex.regerakit.s3202.pro.viewModel.ItemListViewModel
import com.draradex.regerakitpro.entity.CategoryEntity

class ItemListActivity : AbsItemListProActivity<ItemListViewModel, ItemListPagerFragment>() {

    override fun initViewModel() {
        viewModel = ItemListViewModel(application)
        bindingView.setViewModel(viewModel)
        // Setting the lifecycle owner lets data binding observe live data in the view model, so
        // bound views update.
        bindingView.lifecycleOwner = this
    }

    override fun createFragment(category: CategoryEntity): ItemListPagerFragment {
        return ItemListPagerFragment(category)
    }

}
