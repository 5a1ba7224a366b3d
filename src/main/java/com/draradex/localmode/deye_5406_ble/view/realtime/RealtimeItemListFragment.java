/*
 * Shows the items of one real-time catalog and keeps their values current. RealtimeFragment
 * creates it with a catalog argument and itself as the switch listener. On every resume, loadItems
 * fetches the item list, and the callback's onItemsLoaded sets the rows and then starts a value
 * read. Pull-to-refresh and refresh() only re-read values and leave the item list as it is. Values
 * arrive row by row through onItemUpdated, and onComplete enables the activity's refresh control
 * again after the parent had disabled it.
 */
package com.draradex.localmode.deye_5406_ble.view.realtime;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.draradex.localmode.deye_5406_ble.R;
import com.draradex.localmode.deye_5411_full.bean.item.BaseItemEntity;
import com.draradex.localmode.deye_5411_full.bean.item.CatalogEntity;
import com.draradex.localmode.deye_5406_ble.databinding.LocalDeye5406FragmentItemListBinding;
import com.draradex.localmode.deye_5406_ble.presenter.RealtimePresenter;
import com.draradex.localmode.deye_5406_ble.view.MainActivity;
import com.draradex.localmode.deye_5406_ble.view.adapter.ItemListAdapter;
import com.draradex.localmode.deye_5406_ble.view.base.AbsBaseFragment;

import java.util.List;

import com.draradex.localmode.deye_5406_ble.contract.CatalogSwitchListener;
import com.draradex.localmode.deye_5406_ble.contract.RealtimeContract;

/**
 * Real-time secondary page list fragment
 *
 */
public class RealtimeItemListFragment extends AbsBaseFragment<LocalDeye5406FragmentItemListBinding> {
    /**
     * RealtimeFragment fills this key when it builds the child, so the argument is always present
     * in that path.
     */
    public static final String CATALOG_ARG = "catalog";
    private RealtimePresenter presenter;
    private ItemListAdapter itemAdapter;
    /**
     * Set by RealtimeFragment.createFragments and used by onSwitchEnabled to lock or unlock
     * catalog switching on the parent.
     */
    private CatalogSwitchListener listener;
    private CatalogEntity catalog;

    @Override
    protected void initArguments() {
        super.initArguments();
        Bundle bundle = getArguments();
        if (bundle != null) {
            catalog = (CatalogEntity) bundle.getSerializable(CATALOG_ARG);
        }
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        // Each child has its own RealtimePresenter, separate from the parent's, and receives
        // results only for its own catalog.
        presenter = new RealtimePresenter(getContext());
        presenter.attachView(presenterCallback);
    }

    @Override
    protected void initView() {
        super.initView();
        getBinding().swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.local_deye_5406_theme));
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        itemAdapter = new ItemListAdapter();
        getBinding().recyclerView.setAdapter(itemAdapter);
    }

    @NonNull
    @Override
    protected LocalDeye5406FragmentItemListBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return LocalDeye5406FragmentItemListBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initListener() {
        super.initListener();
        getBinding().swipeRefreshLayout.setOnRefreshListener(refreshListener);
    }

    private final SwipeRefreshLayout.OnRefreshListener refreshListener = () -> {
        // The spinner is stopped straight away. The read that follows is tracked by setOperable,
        // not by the spinner.
        getBinding().swipeRefreshLayout.setRefreshing(false);
        refreshItemStates();
    };

    @Override
    public void onDestroyView() {
        presenter.detachView();
        super.onDestroyView();
    }

    private void loadItems() {
        // Fetches the item definitions for this catalog. Values are read afterwards from
        // onItemsLoaded.
        presenter.loadItems(catalog);
    }

    private void refreshItemStates() {
        // Reads values for the catalog's items without reloading the list.
        presenter.readValues(catalog);
    }

    @Override
    public void refresh() {
        // RealtimeFragment calls this only on the page that is currently selected.
        super.refresh();
        refreshItemStates();
    }

    public void setListener(CatalogSwitchListener listener) {
        this.listener = listener;
    }

    private final RealtimeContract.Callback presenterCallback = new RealtimeContract.Callback() {
        @Override
        public void onCatalogsLoaded(List<CatalogEntity> catalogList) {

        }

        @Override
        public void onItemsLoaded(List<BaseItemEntity> items) {
            // Rows are set before the read starts, so each later onItemUpdated has a row to update
            // at item.getIndex().
            itemAdapter.setDatas(items);

            refreshItemStates();
        }

        @Override
        public void onItemsRefreshed(List<BaseItemEntity> items) {
            itemAdapter.setDatas(items);
        }

        @Override
        public void onSwitchEnabled(boolean isGoing) {
            // Passes the busy state up so the parent blocks tab clicks and swiping.
            listener.setSwitchEnabled(isGoing);
        }

        @Override
        public void setOperable(boolean isGoing) {
            // Only pull-to-refresh is gated, because rows here have no click handler.
            getBinding().swipeRefreshLayout.setEnabled(isGoing);
        }

        @Override
        public void onItemUpdated(BaseItemEntity item) {
            // Partial row update using the item as the payload. The index has to match the adapter
            // position.
            itemAdapter.notifyItemChanged(item.getIndex(), item);
        }

        @Override
        public void onComplete() {
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).setRefreshEnabled(true);
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // A fresh item list, and then fresh values, are loaded every time the page resumes.
        getBinding().getRoot().requestLayout();
        loadItems();
    }
}
