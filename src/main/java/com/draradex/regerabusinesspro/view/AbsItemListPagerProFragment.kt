package com.draradex.regerabusinesspro.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.draradex.regerabusinesskit.R
import com.draradex.regerabusinesskit.databinding.RegerabusinesskitActivityItemListBinding
import com.draradex.regerabusinesskit.model.CommandModel
import com.draradex.regerabusinesskit.view.AbsItemListActivity
import com.draradex.regerabusinesskit.view.ItemListView
import com.draradex.regerabusinesspro.viewModel.ItemListProViewModel
import com.draradex.regerakitpro.entity.CategoryEntity

/**
 * A category's page of a pro kit's item list: its items, read when the page shows. The category goes into the
 * arguments, which a page that the system recreates (through the no-argument constructor) gets back.
 */
abstract class AbsItemListPagerProFragment<VM : ItemListProViewModel>(category: CategoryEntity?) : Fragment() {
    init {
        if (category != null) arguments = Bundle().apply { putSerializable(ARG_CATEGORY, category) }
    }

    val category get() = requireArguments().getSerializable(ARG_CATEGORY) as CategoryEntity
    lateinit var viewModel: VM
    lateinit var bindingView: RegerabusinesskitActivityItemListBinding

    /** Sets [viewModel] with the kit's model and this page's category, and binds it. */
    protected abstract fun initViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindingView = DataBindingUtil.inflate(inflater, R.layout.regerabusinesskit_activity_item_list, container, false)
        initViewModel()
        bindingView.tvTitle.text = category.name
        val intent = requireActivity().intent
        viewModel.load(
            intent.getStringExtra(AbsItemListActivity.EXTRA_ITEM_LIST_FILE_NAME) ?: "",
            intent.getStringExtra(AbsItemListActivity.EXTRA_COMMAND_LIST_FILE_NAME) ?: ""
        )
        return bindingView.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ItemListView(requireContext(), viewLifecycleOwner, bindingView, viewModel)
    }

    override fun onResume() {
        super.onResume()
        viewModel.read()
    }

    override fun onDestroyView() {
        CommandModel.cancel(viewModel)
        super.onDestroyView()
    }

    companion object {
        private const val ARG_CATEGORY = "category"
    }
}
