/*
 * Screen with a horizontal category strip above a pull-to-refresh list of the selected category's
 * items, both loaded from a category file through CategoryPresenter. Selecting a category hands
 * its items to the item adapter and starts a read; the presenter's callback stops the refresh
 * spinner and rebinds the rows. Subclasses change the file through getCategoryList and can use
 * presenter, itemAdapter, getCategory and readValues.
 */
package com.draradex.localmode.daqin_b50d.view.realTime;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.draradex.localmode.daqin_b50d.R;
import com.draradex.localmode.daqin_b50d.databinding.LocalDaqinFragmentItemListBinding;
import com.draradex.localmode.daqin_b50d.entity.Category;
import com.draradex.localmode.daqin_b50d.presenter.CategoryPresenter;
import com.draradex.localmode.daqin_b50d.view.adapter.CategoryAdapter;
import com.draradex.localmode.daqin_b50d.view.adapter.ItemListAdapter;

import java.util.List;

/**
 * The categories of realtime values above the items of the one selected, read from the device when it is
 * selected and on pull-to-refresh.
 */
public class RealtimeFragment extends Fragment {
    protected CategoryPresenter presenter;
    protected final ItemListAdapter itemAdapter = new ItemListAdapter();
    private final CategoryAdapter categoryAdapter = new CategoryAdapter();
    private LocalDaqinFragmentItemListBinding binding;
    private List<Category> categories;

    /**
     * Name of the category file passed to loadCategories. Overriding it is how another screen
     * reuses this one.
     */
    protected String getCategoryList() {
        return "b50d_realtime_category_list.json";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = LocalDaqinFragmentItemListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is made here and released in onDestroyView, so it lives as long as the
        // view.
        presenter = new CategoryPresenter(getContext());
        binding.rvCategories.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.rvCategories.setAdapter(categoryAdapter);
        binding.rvItems.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvItems.setAdapter(itemAdapter);
        binding.srlRefresh.setColorSchemeColors(getResources().getColor(R.color.local_daqin_theme));
        binding.srlRefresh.setOnRefreshListener(this::readValues);
        categoryAdapter.setOnItemClickListener((v, position) -> selectCategory(position));
        categories = presenter.loadCategories(getCategoryList());
        categoryAdapter.setDatas(categories);
        // With no categories nothing is selected and no read starts.
        if (!categories.isEmpty()) selectCategory(0);
    }

    private void selectCategory(int position) {
        // The strip's selected index is what getCategory reads, so it must be set before
        // readValues.
        categoryAdapter.setSelected(position);
        itemAdapter.setDatas(categories.get(position).getItems());
        readValues();
    }

    protected Category getCategory() {
        return categories.get(categoryAdapter.getSelected());
    }

    protected void readValues() {
        binding.srlRefresh.setRefreshing(true);
        // The spinner is turned on in code so that a read started by a tap or a write shows it
        // just as a pull does.
        presenter.read(getCategory(), () -> {
            binding.srlRefresh.setRefreshing(false);
            itemAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public void onDestroyView() {
        presenter.release();
        super.onDestroyView();
    }
}
