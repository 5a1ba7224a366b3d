/*
 * Shows a horizontal strip of catalogs above a ViewPager2 whose pages each list the realtime
 * values of one catalog. The presenter gets presenterCallback in initPresenter, the two adapters
 * are built in initView and the listeners are attached in initListener, so initView must run
 * before initListener and initPresenter before initData, which asks for the catalogs. When the
 * catalogs arrive, onCatalogsLoaded fills the strip and builds one page per catalog in the same
 * order. Tab clicks and page swipes both go through selectPosition, which keeps the highlighted
 * tab, the strip's scroll position and the current page in step.
 */
package com.draradex.localControl.invt_ble.view.realtime;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.draradex.localControl.invt_ble.bean.item.BaseItemEntity;
import com.draradex.localControl.invt_ble.bean.item.CatalogEntity;
import com.draradex.localControl.invt_ble.databinding.LocalInvtBleFragmentRealtimeBinding;
import com.draradex.localControl.invt_ble.presenter.CatalogPresenter;
import com.draradex.localControl.invt_ble.view.adapter.CatalogAdapter;
import com.draradex.localControl.invt_ble.view.adapter.ViewPagerAdapter;
import com.draradex.localControl.invt_ble.view.base.AbsBaseAdapter;
import com.draradex.localControl.invt_ble.view.base.AbsBaseFragment;

import java.util.ArrayList;
import java.util.List;

import com.draradex.localControl.invt_ble.contract.DataCallbacks;

public final class RealtimeFragment extends AbsBaseFragment<LocalInvtBleFragmentRealtimeBinding> {
    /**
     * Used only for the catalog list; it releases in onDestroyView.
     */
    private CatalogPresenter presenter;

    /**
     * Holds the catalog tabs; tab i always stands for page i of pagerAdapter because both are
     * filled from the same list.
     */
    private CatalogAdapter catalogAdapter;
    private ViewPagerAdapter pagerAdapter;

    private void loadData() {
        // The catalogs are not returned here; they come back through
        // presenterCallback.onCatalogsLoaded.
        presenter.loadCatalogs();
    }

    /**
     * 生成分类下，各自的实时数据的Fragment
     */
    private List<Fragment> createPageFragments(List<CatalogEntity> catalogs) {
        // Each page receives its catalog in the argument Bundle under
        // RealtimeItemListFragment.CATALOG_KEY, and the page reads it back in initArguments. The
        // order of the list is kept, so three catalogs give pages 0, 1 and 2 for tabs 0, 1 and 2.
        List<Fragment> fragments = new ArrayList<>();
        int size = catalogs.size();
        for (int i = 0; i < size; i++) {
            Bundle arguments = new Bundle();
            arguments.putSerializable(RealtimeItemListFragment.CATALOG_KEY, catalogs.get(i));
            Fragment fragment = new RealtimeItemListFragment();
            fragment.setArguments(arguments);
            fragments.add(fragment);
        }
        return fragments;
    }

    private void selectPosition(int position) {
        // Nothing moves while CatalogPresenter.canSwitchPage() is false. A click on tab 2 sets the
        // pager to 2, which fires onPageSelected(2) and comes back here with the same position.
        if (CatalogPresenter.canSwitchPage()) {
            catalogAdapter.setSelectedPosition(position);
            // Scrolls the strip so that the selected tab is on screen, even after a swipe to a
            // page whose tab was off screen.
            getBinding().catalogList.scrollToPosition(position);
            getBinding().pager.setCurrentItem(position);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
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
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        getBinding().catalogList.setLayoutManager(layoutManager);

        catalogAdapter = new CatalogAdapter();
        getBinding().catalogList.setAdapter(catalogAdapter);

        pagerAdapter = new ViewPagerAdapter(getActivity());
        getBinding().pager.setAdapter(pagerAdapter);
    }

    @NonNull
    @Override
    protected LocalInvtBleFragmentRealtimeBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return LocalInvtBleFragmentRealtimeBinding.inflate(inflater, parent, false);
    }

    @Override
    protected void initListener() {
        super.initListener();
        catalogAdapter.setOnItemClickListener(itemClickListener);
        getBinding().pager.registerOnPageChangeCallback(pageChangeCallback);
    }

    @Override
    public void onDestroyView() {
        // The presenter is released before the base class tears down the view.
        presenter.release();
        super.onDestroyView();
    }

    /**
     * Turns a tab click into a page change through selectPosition.
     */
    private final AbsBaseAdapter.OnItemClickListener itemClickListener = (view, position) -> selectPosition(position);

    private final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // Makes the tab strip follow swipes between pages.
            selectPosition(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
        }
    };

    private final DataCallbacks.Callback presenterCallback = new DataCallbacks.Callback() {
        @Override
        public void onItemsLoaded(List<BaseItemEntity> itemEntities) {

        }

        @Override
        public void onCatalogsLoaded(List<CatalogEntity> catalogEntities) {
            // Tabs and pages are replaced from the same list, which keeps their positions
            // one-to-one; notifyDataSetChanged tells ViewPager2 that its page set has changed.
            catalogAdapter.setDatas(catalogEntities);
            pagerAdapter.setFragments(createPageFragments(catalogEntities));
            pagerAdapter.notifyDataSetChanged();
        }

        @Override
        public void onRefreshEnabledChanged(boolean enabled) {

        }

        @Override
        public void onItemsUpdated(List<BaseItemEntity> itemEntities) {

        }

        @Override
        public void onItemChanged(BaseItemEntity item) {

        }
    };
}
