/*
 * Lists the items of one parameter catalog and lets the user edit them. The catalog comes from the
 * fragment arguments. An ItemPresenter reports back through a ParamsCallback built around this
 * fragment. Every resume and every pull-to-refresh reloads the item list through refreshData, and
 * the callback's onItemsLoaded then reads the current values. A row click goes to
 * presenter.clickItem.
 */
package com.draradex.localmode.deye_5406_ble.view.params;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bigkoo.pickerview.TimePickerView;
import com.draradex.localmode.deye_5406_ble.R;
import com.draradex.localmode.deye_5411_full.bean.item.BaseItemEntity;
import com.draradex.localmode.deye_5411_full.bean.item.CatalogEntity;
import com.draradex.localmode.deye_5406_ble.databinding.LocalDeye5406FragmentItemListBinding;
import com.draradex.localmode.deye_5406_ble.presenter.ItemPresenter;
import com.draradex.localmode.deye_5406_ble.view.adapter.ItemListAdapter;
import com.draradex.localmode.deye_5406_ble.view.base.AbsBaseAdapter;
import com.draradex.localmode.deye_5406_ble.view.base.AbsBaseFragment;
import com.draradex.localmode.deye_5411_full.widget.InputDialog;
import com.draradex.localmode.deye_5406_ble.widget.SingleChoiceDialog;

import com.draradex.localmode.deye_5406_ble.contract.CatalogSwitchListener;
import com.draradex.localmode.deye_5406_ble.contract.ParamsContract;

/**
 * Parameters secondary page list fragment
 *
 */
public class ParamsItemListFragment extends AbsBaseFragment<LocalDeye5406FragmentItemListBinding> {
    /**
     * Key under which the caller stores a Serializable CatalogEntity in the arguments bundle.
     */
    public static final String CATALOG_ARG = "catalog";
    /**
     * These fields are package-private so that ParamsCallback can drive the adapter, the dialogs
     * and the listener.
     */
    ItemPresenter presenter;
    ItemListAdapter itemAdapter;
    SingleChoiceDialog singleChoiceDialog;
    InputDialog inputDialog;
    TimePickerView timePicker;
    CatalogSwitchListener listener;

    /**
     * Stays null when no arguments were given, and in that case null is what gets passed to the
     * presenter.
     */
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
        presenter = new ItemPresenter(getContext());
        // presenterCallback is a field initializer, so it already exists when this lifecycle hook
        // runs.
        presenter.attachView(presenterCallback);
    }

    @Override
    protected void initView() {
        super.initView();
        getBinding().swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.local_deye_5406_theme));
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // initListener registers the click listener on itemAdapter, so it depends on initView
        // having created the adapter first.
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
        itemAdapter.setOnItemClickListener(itemClickListener);
    }

    private final SwipeRefreshLayout.OnRefreshListener refreshListener = () -> {
        // The swipe spinner is stopped right away. Progress is shown by the callback's showLoading
        // instead.
        getBinding().swipeRefreshLayout.setRefreshing(false);
        refreshData();
    };

    private final AbsBaseAdapter.ItemClickListener itemClickListener = new AbsBaseAdapter.ItemClickListener() {
        @Override
        public void onItemClick(View view, int index) {
            // Maps the clicked position back to its entity. The presenter decides which editor to
            // open, if any.
            presenter.clickItem((BaseItemEntity) itemAdapter.getItem(index));
        }
    };

    @Override
    public void onDestroyView() {
        // Detaches before super, so the presenter stops calling back into views that are being
        // torn down.
        presenter.detachView();
        super.onDestroyView();
    }

    /**
     * Reloads the item definitions. onItemsLoaded then follows with loadCatalogItems to fetch
     * their values.
     */
    final void refreshData() {
        presenter.loadItems(catalog);
    }

    final void loadCatalogItems() {
        // Reads values for exactly the items the adapter holds at that moment.
        presenter.readValues(catalog, itemAdapter.getDatas());
    }

    public void setListener(CatalogSwitchListener listener) {
        this.listener = listener;
    }

    /**
     * Passes this while the fragment is still being constructed. ParamsCallback only stores the
     * reference, so nothing here touches the views early.
     */
    private final ParamsContract.Callback presenterCallback = new ParamsCallback(this);

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume means that coming back to this page always fetches fresh
        // definitions and values.
        getBinding().getRoot().requestLayout();
        refreshData();
    }
}
