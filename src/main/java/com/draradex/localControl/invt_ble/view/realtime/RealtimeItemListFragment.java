/*
 * Shows the items of one catalog, taken from the fragment arguments, in a list with pull to
 * refresh. Each onResume asks the presenter for the catalog's items. When onItemsLoaded delivers
 * them, the list is filled and a value read is requested, and the results come back as whole-list
 * updates or single-item changes. A pull to refresh stops the spinner at once and only requests
 * another read, while the presenter decides whether pulling is allowed at all.
 */
package com.draradex.localControl.invt_ble.view.realtime;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.draradex.localControl.invt_ble.R;
import com.draradex.localControl.invt_ble.bean.item.BaseItemEntity;
import com.draradex.localControl.invt_ble.bean.item.CatalogEntity;
import com.draradex.localControl.invt_ble.databinding.LocalInvtBleFragmentItemListBinding;
import com.draradex.localControl.invt_ble.presenter.CatalogPresenter;
import com.draradex.localControl.invt_ble.view.adapter.ItemListAdapter;
import com.draradex.localControl.invt_ble.view.base.AbsBaseFragment;

import java.util.List;

import com.draradex.localControl.invt_ble.contract.DataCallbacks;

public class RealtimeItemListFragment extends AbsBaseFragment<LocalInvtBleFragmentItemListBinding> {
    /**
     * The key under which RealtimeFragment stores each page's catalog in the argument Bundle.
     */
    public static final String CATALOG_KEY = "catalog";
    private CatalogEntity catalog;
    private CatalogPresenter presenter;
    private ItemListAdapter itemAdapter;

    private void startListening() {
        presenter.loadItems(catalog);
    }

    private void requestData() {
        presenter.readValues(catalog);
    }

    @Override
    protected void initArguments() {
        super.initArguments();
        Bundle args = getArguments();
        // With no arguments, catalog stays null and is handed to the presenter as null.
        if (args != null) {
            catalog = (CatalogEntity) args.getSerializable(CATALOG_KEY);
        }
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        presenter = new CatalogPresenter(getContext());
        presenter.setCallback(presenterCallback);
    }

    @Override
    protected void initView() {
        super.initView();
        getBinding().refreshLayout.setColorSchemeColors(getResources().getColor(R.color.local_invt_ble_theme));
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        itemAdapter = new ItemListAdapter();
        getBinding().recyclerView.setAdapter(itemAdapter);
    }

    @NonNull
    @Override
    protected LocalInvtBleFragmentItemListBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return LocalInvtBleFragmentItemListBinding.inflate(inflater, parent, false);
    }

    @Override
    protected void initListener() {
        super.initListener();
        getBinding().refreshLayout.setOnRefreshListener(refreshListener);
    }

    @Override
    public void onDestroyView() {
        presenter.release();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        getBinding().getRoot().requestLayout();
        // This runs on every resume, so coming back to the page reloads the item list and, through
        // onItemsLoaded, starts a fresh read.
        startListening();
    }

    private final SwipeRefreshLayout.OnRefreshListener refreshListener = () -> {
        // The spinner is hidden straight away. Any new values are shown by the presenter callbacks
        // below, not by this listener.
        getBinding().refreshLayout.setRefreshing(false);
        requestData();
    };

    private final DataCallbacks.Callback presenterCallback = new DataCallbacks.Callback() {
        @Override
        public void onItemsLoaded(List<BaseItemEntity> items) {
            itemAdapter.setDatas(items);
            // Values are requested only after the rows are set, so the updates that follow have
            // rows to land on.
            requestData();
        }

        @Override
        public void onCatalogsLoaded(List<CatalogEntity> catalogEntities) {

        }

        @Override
        public void onRefreshEnabledChanged(boolean enabled) {
            // Lets the presenter switch pull to refresh on or off.
            getBinding().refreshLayout.setEnabled(enabled);
        }

        @Override
        public void onItemsUpdated(List<BaseItemEntity> items) {
            // Replaces the whole list with the updated items.
            itemAdapter.setDatas(items);
        }

        @Override
        public void onItemChanged(BaseItemEntity item) {
            // Only the row at item.getIndex() is rebound, with the item as payload, so that index
            // has to match the item's position in the list the adapter holds.
            itemAdapter.notifyItemChanged(item.getIndex(), item);
        }
    };
}
