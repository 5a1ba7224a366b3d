/*
 * Hosts the parameter screen: a horizontal strip of catalogs above a ViewPager2 with one
 * ParamsItemListFragment per catalog. The presenter loads the catalogs. showCatalogs then fills
 * the strip and builds the pages from the same list, so strip index i and page i always refer to
 * the same catalog. A strip tap and a page swipe both end in selectPage, which keeps the
 * highlighted catalog, the strip's scroll position and the current page in sync. Child pages call
 * setPageSwitchEnabled through PageSwitchCallback to lock or unlock catalog switching. refreshData
 * is passed on to the page that is currently selected.
 */
package com.draradex.localmode.deye_5406_wifi.view.params;

import com.draradex.localmode.deye_5406_wifi.contract.PageSwitchCallback;
import com.draradex.localmode.deye_5406_wifi.contract.ParamsContract;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.draradex.basecomponent.fragment.AbstractFragment;
import com.draradex.localmode.deye_5411_full.bean.item.BaseItemEntity;
import com.draradex.localmode.deye_5411_full.bean.item.CatalogEntity;
import com.draradex.localmode.deye_5406_wifi.databinding.LocalDeye5406FragmentRealtimeBinding;
import com.draradex.localmode.deye_5406_wifi.presenter.ParamPresenter;
import com.draradex.localmode.deye_5406_wifi.view.adapter.CatalogAdapter;
import com.draradex.localmode.deye_5406_wifi.view.adapter.ViewPagerAdapter;
import com.draradex.localmode.deye_5406_wifi.view.base.AbsBaseAdapter;
import com.draradex.localmode.deye_5406_wifi.view.base.AbsBaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 参数设置 Fragment
 */

public final class ParamsFragment
        extends AbsBaseFragment<LocalDeye5406FragmentRealtimeBinding>
        implements PageSwitchCallback {

    private CatalogAdapter catalogAdapter;
    private ViewPagerAdapter pagerAdapter;
    /**
     * Rebuilt whenever catalogs arrive, in the same order as the catalog adapter's data.
     */
    private List<AbstractFragment> fragments = new ArrayList<>();
    private ParamPresenter presenter;

    private void loadCatalogs() {
        presenter.loadCatalogs();
    }

    /**
     * Each page gets its catalog in its arguments under ARG_CATALOG and this fragment as its
     * parent callback. An empty catalog list yields no pages.
     */
    private List<AbstractFragment> createFragments(List<CatalogEntity> catalogs) {
        List<AbstractFragment> fragments = new ArrayList<>();
        ParamsItemListFragment fragment;
        Bundle bundle;
        int count = catalogs.size();
        for (int i = 0; i < count; i++) {
            bundle = new Bundle();
            bundle.putSerializable(ParamsItemListFragment.ARG_CATALOG, catalogs.get(i));
            fragment = new ParamsItemListFragment();
            fragment.setArguments(bundle);
            fragment.setParentCallback(this);
            fragments.add(fragment);
        }
        return fragments;
    }

    /**
     * Can run twice for one selection, since setCurrentItem may report back through
     * onPageSelected. The second pass finds the same selected position, so setSelectedPosition
     * returns without another rebind.
     */
    private void selectPage(int position) {
        catalogAdapter.setSelectedPosition(position);
        getBinding().recyclerViewCatalog.scrollToPosition(position);
        getBinding().viewPager.setCurrentItem(position);
    }

    private void onRefresh() {
        // Before the catalog adapter exists, page 0 is assumed.
        int selectedPosition = catalogAdapter == null ? 0 :
                catalogAdapter.getSelectedPosition();
        // Skips the refresh when pages have not been built yet. For example, with no catalogs
        // loaded the list size is 0 and 0 <= 0 returns early.
        if (fragments == null
                || fragments.size() <= selectedPosition
                || fragments.get(selectedPosition) == null) {
            return;
        }
        ((AbsBaseFragment<?>) fragments.get(selectedPosition)).refreshData();
    }

    @Override
    public void refreshData() {
        super.refreshData();
        onRefresh();
    }

    /**
     * Catalog strip taps jump straight to the matching page.
     */
    private final AbsBaseAdapter.OnItemClickListener pageClickListener = (view, pos) -> selectPage(pos);
    private final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // A swipe moves the strip highlight and scroll to match the new page.
            selectPage(position);
        }
    };
    /**
     * This fragment's presenter only loads catalogs. Of these callbacks only showCatalogs acts,
     * and the item-level callbacks are handled by each page's own presenter.
     */
    private final ParamsContract.ViewCallback presenterCallback = new ParamsContract.ViewCallback() {
        @Override
        public void setPageSwitchEnabled(boolean enabled) {

        }

        @Override
        public void showCatalogs(List<CatalogEntity> catalogs) {
            catalogAdapter.setDatas(catalogs);
            // The catalog adapter and the pager are fed from the same list, so their positions
            // line up index for index.
            fragments = createFragments(catalogs);
            pagerAdapter.setFragments(fragments);
        }

        @Override
        public void showItems(List<BaseItemEntity> items) {

        }

        @Override
        public void showLoading(boolean loading) {

        }

        @Override
        public void onWriteSuccess() {

        }

        @Override
        public void updateItem(BaseItemEntity item) {

        }

        @Override
        public void showTimePicker(boolean isOpen, BaseItemEntity data) {

        }

        @Override
        public void showItemLoading(boolean flag, BaseItemEntity readItemData) {

        }

        @Override
        public void showMessage(String msg) {

        }

        @Override
        public void setOperable(boolean enable) {

        }

        @Override
        public void showInputDialog(boolean isOpen, BaseItemEntity data) {

        }

        @Override
        public void showItemsDisabled(List<BaseItemEntity> items) {

        }

        @Override
        public void showChoiceDialog(boolean isOpen, BaseItemEntity data) {

        }
    };

    @Override
    protected void loadData() {
        super.loadData();
        // loadData runs after initPresenter, so the presenter is already attached here.
        loadCatalogs();
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        // The presenter's view is attached here and detached in onDestroyView, matching the view's
        // lifetime.
        presenter = new ParamPresenter(getContext());
        presenter.attachView(presenterCallback);
    }

    @Override
    protected void initViews() {
        super.initViews();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        getBinding().recyclerViewCatalog.setLayoutManager(layoutManager);
        catalogAdapter = new CatalogAdapter();
        getBinding().recyclerViewCatalog.setAdapter(catalogAdapter);
        // ViewPagerAdapter is bound to this fragment, so the pages are child fragments of this
        // one.
        pagerAdapter = new ViewPagerAdapter(this);
        getBinding().viewPager.setAdapter(pagerAdapter);
    }

    @NonNull
    @Override
    protected LocalDeye5406FragmentRealtimeBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return LocalDeye5406FragmentRealtimeBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // initListener runs after initViews, so catalogAdapter and the pager already exist here.
        catalogAdapter.setOnItemClickListener(pageClickListener);
        getBinding().viewPager.registerOnPageChangeCallback(pageChangeCallback);
    }

    @Override
    public void onDestroyView() {
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void setPageSwitchEnabled(boolean enabled) {
        // Disables both the strip taps (through the adapter's enabled flag) and swiping between
        // pages.
        catalogAdapter.setItemsEnabled(enabled);
        getBinding().viewPager.setUserInputEnabled(enabled);
    }
}
