/*
 * Shows the parameter items of one catalog, passed in through the fragment arguments. On every
 * resume and on pull-to-refresh it asks its own presenter for the item list. When
 * PresenterCallback receives the items, it stores them in the adapter and calls loadItemsWithTime
 * so the presenter reads their current values. Tapping an item hands it to the presenter, which
 * answers through PresenterCallback, for example by opening a picker or dialog whose result is
 * written back. The package-visible fields are shared with PresenterCallback, which reads and
 * replaces them.
 */
package com.draradex.localmode.deye_5406_wifi.view.params;

import com.draradex.localmode.deye_5406_wifi.contract.PageSwitchCallback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bigkoo.pickerview.TimePickerView;
import com.draradex.localmode.deye_5406_wifi.R;
import com.draradex.localmode.deye_5411_full.bean.item.BaseItemEntity;
import com.draradex.localmode.deye_5411_full.bean.item.CatalogEntity;
import com.draradex.localmode.deye_5406_wifi.databinding.LocalDeye5406FragmentItemListBinding;
import com.draradex.localmode.deye_5406_wifi.presenter.ParamPresenter;
import com.draradex.localmode.deye_5406_wifi.view.adapter.ItemListAdapter;
import com.draradex.localmode.deye_5406_wifi.view.base.AbsBaseAdapter;
import com.draradex.localmode.deye_5406_wifi.view.base.AbsBaseFragment;
import com.draradex.localmode.deye_5406_wifi.widget.ChoiceDialog;
import com.draradex.localmode.deye_5411_full.widget.InputDialog;

/**
 * 参数设置 Fragment<br>
 */


public class ParamsItemListFragment extends AbsBaseFragment<LocalDeye5406FragmentItemListBinding> {

    /**
     * Key under which ParamsFragment stores this page's catalog.
     */
    public static final String ARG_CATALOG = "catalog";

    /**
     * Each of these three fields holds the most recently opened dialog, so that a later close
     * request from the presenter can dismiss it.
     */
    TimePickerView timePicker;

    ChoiceDialog choiceDialog;

    InputDialog inputDialog;

    ItemListAdapter itemAdapter;

    ParamPresenter presenter;

    /**
     * Set by ParamsFragment before the page is shown. PresenterCallback.setPageSwitchEnabled calls
     * it without a null check.
     */
    PageSwitchCallback parentCallback;

    /**
     * Stays null when no arguments were set. The presenter then receives null.
     */
    private CatalogEntity catalog;

    void loadItems() {
        presenter.loadItems(catalog);
    }

    /**
     * Reads values for the items already in the adapter, so it only has an effect after showItems
     * has filled the list.
     */
    void loadItemsWithTime() {
        presenter.readItemValues(catalog, itemAdapter.getDataList());
    }


    private final SwipeRefreshLayout.OnRefreshListener refreshListener = () -> {
        // The swipe spinner is cleared at once, before the reload starts.
        getBinding().refreshLayout.setRefreshing(false);
        loadItems();
    };

    private final AbsBaseAdapter.OnItemClickListener itemClickListener = new AbsBaseAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            BaseItemEntity item = itemAdapter.getItem(position);
            presenter.handleItemClick(item);
        }
    };

    @Override
    public void refreshData() {
        super.refreshData();
        // A parent refresh re-reads only the values of the items on screen, without reloading the
        // item list.
        loadItemsWithTime();
    }

    @Override
    protected void initArguments() {
        super.initArguments();
        Bundle bundle = getArguments();
        if (bundle != null) {
            catalog = (CatalogEntity) bundle.getSerializable(ARG_CATALOG);
        }

    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        presenter = new ParamPresenter(getContext());
        // 添加推送回调
        presenter.attachView(new PresenterCallback(this));
    }

    @Override
    protected void initViews() {
        super.initViews();
        // 设置颜色
        getBinding().refreshLayout.setColorSchemeColors(getResources().getColor(R.color.local_deye_5406_theme));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        getBinding().recyclerView.setLayoutManager(layoutManager);
        itemAdapter = new ItemListAdapter();
        getBinding().recyclerView.setAdapter(itemAdapter);
    }

    // 重写以便同包的 PresenterCallback 访问绑定
    @NonNull
    @Override
    protected LocalDeye5406FragmentItemListBinding getBinding() {
        return super.getBinding();
    }

    @NonNull
    @Override
    protected LocalDeye5406FragmentItemListBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return LocalDeye5406FragmentItemListBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initListener() {
        super.initListener();
        getBinding().refreshLayout.setOnRefreshListener(refreshListener);
        itemAdapter.setOnItemClickListener(itemClickListener);
    }

    public void setParentCallback(PageSwitchCallback parentCallback) {
        this.parentCallback = parentCallback;
    }

    @Override
    public void onDestroyView() {
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        getBinding().getRoot().requestLayout();
        // Reloads the item list on every resume, including the first time the page appears.
        loadItems();
    }
}
