/*
 * A page fragment for one category builds its own view model, gives it a category model and the
 * category, then binds it to the layout.
 */
package com.draradex.regerakit.s3202.pro.view

import com.draradex.regerabusinesspro.view.AbsItemListPagerProFragment
import com.draradex.regerakit.s3202.pro.model.CategoryModel
import com.draradex.regerakit.s3202.pro.viewModel.ItemListViewModel
import com.draradex.regerakitpro.entity.CategoryEntity

class ItemListPagerFragment(category: CategoryEntity? = null) :
    AbsItemListPagerProFragment<ItemListViewModel>(category) {

    override fun initViewModel() {
        viewModel = ItemListViewModel(requireActivity().application)
        // The category comes from the constructor and may be null by default; both setters run
        // before binding.
        viewModel.setModel(CategoryModel(category))
        viewModel.setCategory(category)

        bindingView.setViewModel(viewModel)
        bindingView.lifecycleOwner = this
    }
}
