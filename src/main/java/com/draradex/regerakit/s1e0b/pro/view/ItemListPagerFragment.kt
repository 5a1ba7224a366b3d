/*
 * Gives each category page of this kit a view model built on this kit's CategoryModel for that
 * page's category, bound to the page's layout.
 */
package com.draradex.regerakit.s1e0b.pro.view

import com.draradex.regerabusinesspro.view.AbsItemListPagerProFragment
import com.draradex.regerabusinesspro.viewModel.ItemListProViewModel
import com.draradex.regerakit.s1e0b.pro.model.CategoryModel
import com.draradex.regerakitpro.entity.CategoryEntity

class ItemListPagerFragment(category: CategoryEntity? = null) : AbsItemListPagerProFragment<ItemListProViewModel>(category) {

    /**
     * Called by the base onCreateView once bindingView is inflated, ahead of load.
     */
    override fun initViewModel() {
        viewModel = ItemListProViewModel(requireActivity().application)
        viewModel.setModel(CategoryModel(category))
        viewModel.setCategory(category)
        bindingView.setViewModel(viewModel)
        bindingView.lifecycleOwner = this
    }
}
