/*
 * One page of items for a single catalog, which it reads from its arguments. Each page owns a
 * presenter wired to a ParamsItemCallback. Every resume reloads the catalog's items, and each load
 * is passed back to the presenter as a refresh pass. Pull-to-refresh reloads the items, and a tap
 * hands the item to the presenter, which answers by asking the callback for a dialog, picker or
 * message. The parent's refresh re-sends the current list without reloading it.
 */
package com.draradex.localmode.deye_5411_full.view.params;

import com.draradex.localmode.deye_5411_full.contract.CategoryChangeListener;
import com.draradex.localmode.deye_5411_full.contract.ParamsContract;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bigkoo.pickerview.TimePickerView;
import com.draradex.localmode.deye_5411_full.R;
import com.draradex.localmode.deye_5411_full.bean.item.BaseItemEntity;
import com.draradex.localmode.deye_5411_full.bean.item.CatalogEntity;
import com.draradex.localmode.deye_5411_full.databinding.LocalDy5411FragmentItemListBinding;
import com.draradex.localmode.deye_5411_full.presenter.ParamsPresenter;
import com.draradex.localmode.deye_5411_full.view.adapter.ItemListAdapter;
import com.draradex.localmode.deye_5411_full.view.base.AbsBaseAdapter;
import com.draradex.localmode.deye_5411_full.view.base.AbsBaseFragment;
import com.draradex.localmode.deye_5411_full.widget.InputDialog;
import com.draradex.localmode.deye_5411_full.widget.SingleChoiceDialog;

public class ParamsItemListFragment extends AbsBaseFragment<LocalDy5411FragmentItemListBinding> {
    /**
     * ParamsFragment writes the same key as a literal string.
     */
    public static final String CATALOG_KEY = "catalog";

    /**
     * Stays null when the page has no arguments, and is then passed to the presenter as null.
     */
    private CatalogEntity catalog;

    /**
     * These fields are package-private so ParamsItemCallback can reach them.
     */
    CategoryChangeListener categoryListener;
    ParamsPresenter presenter;
    ItemListAdapter itemAdapter;

    InputDialog inputDialog;
    TimePickerView timePicker;
    SingleChoiceDialog singleChoiceDialog;

    private final SwipeRefreshLayout.OnRefreshListener refreshListener = () -> {
        // The swipe spinner is cleared at once; the callback's own loading view shows progress
        // instead.
        getBinding().swipeRefresh.setRefreshing(false);
        requestData();
    };

    private final AbsBaseAdapter.OnItemClickListener itemClickListener = new AbsBaseAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // The item is looked up by position at click time, so it reflects the adapter's
            // current list.
            BaseItemEntity item = itemAdapter.getItem(position);
            presenter.handleItemClick(item);
        }
    };

    /**
     * Built when the fragment is constructed, so it already exists when createPresenter attaches
     * it.
     */
    private final ParamsContract.ParamsCallback presenterCallback = new ParamsItemCallback(this);

    void requestData() {
        presenter.loadItems(catalog);
    }

    void submitData() {
        // Hands the list the adapter currently shows back to the presenter, tied to this page's
        // catalog.
        presenter.refreshItems(catalog, itemAdapter.getDatas());
    }

    @Override
    public void refresh() {
        super.refresh();
        // A refresh from the parent re-submits the current items instead of reloading them.
        submitData();
    }

    @Override
    protected void initArguments() {
        super.initArguments();
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        catalog = (CatalogEntity) args.getSerializable(CATALOG_KEY);
    }

    @Override
    protected void createPresenter() {
        super.createPresenter();
        presenter = new ParamsPresenter(getContext());
        presenter.attach(presenterCallback);
    }

    @Override
    protected void initViews() {
        super.initViews();
        getBinding().swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.local_deye_5411_theme));
        getBinding().rvItems.setLayoutManager(new LinearLayoutManager(getContext()));
        itemAdapter = new ItemListAdapter();
        getBinding().rvItems.setAdapter(itemAdapter);
    }

    @NonNull
    @Override
    protected LocalDy5411FragmentItemListBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return LocalDy5411FragmentItemListBinding.inflate(inflater, container, false);
    }

    // Redeclared in this package so the presenter callback can reach the binding.
    @NonNull
    @Override
    protected LocalDy5411FragmentItemListBinding getBinding() {
        return super.getBinding();
    }

    @Override
    protected void initListener() {
        super.initListener();
        getBinding().swipeRefresh.setOnRefreshListener(refreshListener);
        itemAdapter.setItemClickListener(itemClickListener);
    }

    public void setCategoryListener(CategoryChangeListener changeCategoryListener) {
        this.categoryListener = changeCategoryListener;
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached before the view goes away.
        presenter.detach();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        getBinding().getRoot().requestLayout();
        // Also runs on the first resume after onViewCreated, so this is the initial load as well.
        requestData();
    }
}
