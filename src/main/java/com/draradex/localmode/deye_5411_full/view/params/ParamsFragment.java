/*
 * Tab screen with a horizontal strip of catalogs above a ViewPager2 that holds one item-list page
 * per catalog. When its presenter reports the catalogs, the strip, the page list and the pager
 * adapter are all filled from that one list. A strip click and a page swipe both go through
 * selectPage, which keeps the highlight, the strip scroll and the current page on the same
 * position. Child pages call back through setInputEnabled to lock both inputs, and refresh passes
 * on to the page that is currently selected.
 */
package com.draradex.localmode.deye_5411_full.view.params;

import com.draradex.localmode.deye_5411_full.contract.CategoryChangeListener;
import com.draradex.localmode.deye_5411_full.contract.ParamsContract;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.draradex.basecomponent.fragment.AbstractFragment;
import com.draradex.localmode.deye_5411_full.bean.item.BaseItemEntity;
import com.draradex.localmode.deye_5411_full.bean.item.CatalogEntity;
import com.draradex.localmode.deye_5411_full.databinding.LocalDy5411FragmentRealtimeBinding;
import com.draradex.localmode.deye_5411_full.presenter.ParamsPresenter;
import com.draradex.localmode.deye_5411_full.view.adapter.CatalogAdapter;
import com.draradex.localmode.deye_5411_full.view.adapter.ViewPagerAdapter;
import com.draradex.localmode.deye_5411_full.view.base.AbsBaseAdapter;
import com.draradex.localmode.deye_5411_full.view.base.AbsBaseFragment;

import java.util.ArrayList;
import java.util.List;

public final class ParamsFragment extends AbsBaseFragment<LocalDy5411FragmentRealtimeBinding> implements CategoryChangeListener {
    /** Argument set by realtime(): the pages show the realtime catalogs instead of the parameter ones. */
    private static final String REALTIME_KEY = "realtime";

    /**
     * Replaced on each catalog load, so index i here matches catalog i in the strip.
     */
    private List<AbstractFragment> fragments = new ArrayList<>();
    private CatalogAdapter catalogAdapter;
    private ViewPagerAdapter pagerAdapter;
    private ParamsPresenter presenter;

    private final AbsBaseAdapter.OnItemClickListener itemClickListener = (view, position) -> selectPage(position);
    /**
     * A click calls setCurrentItem, which fires onPageSelected and runs selectPage a second time
     * with the same position. The adapter's same-position check skips the second redraw.
     */
    private final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            selectPage(position);
        }
    };

    /**
     * Only the catalog result is used here. Each page has its own presenter and callback for item
     * events, so the item callbacks do nothing in this fragment.
     */
    private final ParamsContract.ParamsCallback presenterCallback = new ParamsContract.ParamsCallback() {
        @Override
        public void onItemsLoaded(List<BaseItemEntity> datas) {
        }

        @Override
        public void onCatalogsLoaded(List<CatalogEntity> datas) {
            catalogAdapter.setDatas(datas);
            fragments = createFragments(datas);
            pagerAdapter.setFragments(fragments);
        }

        @Override
        public void setRefreshEnabled(boolean enabled) {
        }

        @Override
        public void onItemsReset(List<BaseItemEntity> datas) {
        }

        @Override
        public void setCategoryEnabled(boolean enable) {
        }

        @Override
        public void showMessage(String content) {
        }

        @Override
        public void onWriteSuccess() {
        }

        @Override
        public void onItemChanged(BaseItemEntity itemEntity) {
        }

        @Override
        public void setLoadingVisible(boolean show) {
        }

        @Override
        public void showInputDialog(boolean show, BaseItemEntity item) {
        }

        @Override
        public void showTimePicker(boolean show, BaseItemEntity item) {
        }

        @Override
        public void setContentVisible(boolean show, BaseItemEntity item) {
        }

        @Override
        public void showSingleChoiceDialog(boolean show, BaseItemEntity item) {
        }
    };

    /** The realtime tab: one read-only item page per realtime catalog. */
    public static ParamsFragment realtime() {
        // Without this argument, as with a plain constructor, the fragment loads the parameter
        // catalogs.
        Bundle bundle = new Bundle();
        bundle.putBoolean(REALTIME_KEY, true);
        ParamsFragment fragment = new ParamsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void loadCatalogs() {
        Bundle args = getArguments();
        // Missing arguments or a false flag fall back to the parameter catalogs.
        if (args != null && args.getBoolean(REALTIME_KEY)) {
            presenter.loadRealtimeCatalogs();
        } else {
            presenter.loadCatalogs();
        }
    }

    private List<AbstractFragment> createFragments(List<CatalogEntity> entities) {
        List<AbstractFragment> fragments = new ArrayList<>();
        final int count = entities.size();
        for (int i = 0; i < count; i++) {
            Bundle bundle = new Bundle();
            // The key matches ParamsItemListFragment.CATALOG_KEY, which the page reads in
            // initArguments. The listener is set on the instance rather than in the bundle.
            bundle.putSerializable("catalog", entities.get(i));
            ParamsItemListFragment fragment = new ParamsItemListFragment();
            fragment.setArguments(bundle);
            fragment.setCategoryListener(this);
            fragments.add(fragment);
        }
        return fragments;
    }

    private void selectPage(int position) {
        // Highlights the catalog, scrolls the strip so it is visible, then moves the pager to the
        // matching page.
        catalogAdapter.setSelectedPosition(position);
        getBinding().rvCatalog.scrollToPosition(position);
        getBinding().viewPager.setCurrentItem(position);
    }

    private void onRefresh() {
        // Uses page 0 if the adapter is not built yet. The size check skips the refresh when
        // nothing is loaded: with an empty list, 0 > 0 is false.
        int index = 0;
        if (catalogAdapter != null) {
            index = catalogAdapter.getSelectedPosition();
        }
        if (fragments != null && fragments.size() > index && fragments.get(index) != null) {
            fragments.get(index).refresh();
        }
    }

    @Override
    public void refresh() {
        super.refresh();
        onRefresh();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The base class runs createPresenter before loadData, so presenter is set here.
        loadCatalogs();
    }

    @Override
    protected void createPresenter() {
        super.createPresenter();
        presenter = new ParamsPresenter(getContext());
        // Attached here and detached in onDestroyView.
        presenter.attach(presenterCallback);
    }

    @Override
    protected void initViews() {
        super.initViews();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        getBinding().rvCatalog.setLayoutManager(manager);

        catalogAdapter = new CatalogAdapter();
        getBinding().rvCatalog.setAdapter(catalogAdapter);
        pagerAdapter = new ViewPagerAdapter(getActivity());
        getBinding().viewPager.setAdapter(pagerAdapter);
    }

    @NonNull
    @Override
    protected LocalDy5411FragmentRealtimeBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return LocalDy5411FragmentRealtimeBinding.inflate(inflater, container, false);
    }

    @Override
    public void setInputEnabled(boolean enable) {
        // Blocks catalog clicks (the adapter rebinds every row) and pager swiping together, so the
        // page cannot change while input is off.
        catalogAdapter.setItemClickable(enable);
        getBinding().viewPager.setUserInputEnabled(enable);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // catalogAdapter already exists because initViews runs before initListener.
        catalogAdapter.setItemClickListener(itemClickListener);
        getBinding().viewPager.registerOnPageChangeCallback(pageChangeCallback);
    }

    @Override
    public void onDestroyView() {
        presenter.detach();
        super.onDestroyView();
    }
}
