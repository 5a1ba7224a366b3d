/*
 * Hosts the real-time screen: a horizontal strip of catalog tabs above a ViewPager2 that holds one
 * RealtimeItemListFragment per catalog. initData asks the RealtimePresenter for the catalogs.
 * onCatalogsLoaded then fills the tab adapter and builds the child pages, which share list order,
 * so index i is the same catalog in both. A tab click and a page swipe both lead to selectPage,
 * which keeps the two in step. Children call back through CatalogSwitchListener to lock catalog
 * switching, and refresh is forwarded only to the currently selected child.
 */
package com.draradex.localmode.deye_5406_ble.view.realtime;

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
import com.draradex.localmode.deye_5406_ble.databinding.LocalDeye5406FragmentRealtimeBinding;
import com.draradex.localmode.deye_5406_ble.presenter.RealtimePresenter;
import com.draradex.localmode.deye_5406_ble.view.MainActivity;
import com.draradex.localmode.deye_5406_ble.view.adapter.CatalogAdapter;
import com.draradex.localmode.deye_5406_ble.view.adapter.ViewPagerAdapter;
import com.draradex.localmode.deye_5406_ble.view.base.AbsBaseAdapter;
import com.draradex.localmode.deye_5406_ble.view.base.AbsBaseFragment;

import java.util.ArrayList;
import java.util.List;

import com.draradex.localmode.deye_5406_ble.contract.CatalogSwitchListener;
import com.draradex.localmode.deye_5406_ble.contract.RealtimeContract;

/**
 * Real-time parent fragment containing child fragments
 *
 */
public final class RealtimeFragment extends AbsBaseFragment<LocalDeye5406FragmentRealtimeBinding> implements CatalogSwitchListener {

    private CatalogAdapter catalogAdapter;
    private ViewPagerAdapter pagerAdapter;
    private RealtimePresenter presenter;

    /**
     * Starts out empty, so a refresh that arrives before the catalogs are loaded finds no child to
     * forward to.
     */
    private List<AbstractFragment> fragments = new ArrayList<>();

    private void loadCatalogs() {
        presenter.loadCatalogs();
    }

    /**
     * Builds one child per catalog, in catalog order, so page index i shows catalogList.get(i).
     * Each child gets its catalog through the arguments bundle and this fragment as its switch
     * listener.
     */
    private List<AbstractFragment> createFragments(List<CatalogEntity> catalogList) {
        List<AbstractFragment> childFragments = new ArrayList<>();
        int size = catalogList.size();
        for (int i = 0; i < size; i ++) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(RealtimeItemListFragment.CATALOG_ARG, catalogList.get(i));
            RealtimeItemListFragment fragment = new RealtimeItemListFragment();
            fragment.setArguments(bundle);
            fragment.setListener(this);
            childFragments.add(fragment);
        }

        return childFragments;
    }

    @Override
    protected void initData() {
        super.initData();
        // The catalog list arrives asynchronously through presenterCallback.onCatalogsLoaded, not
        // as a return value.
        loadCatalogs();
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        presenter = new RealtimePresenter(getContext());
        presenter.attachView(presenterCallback);
    }

    @Override
    protected void initView() {
        super.initView();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        getBinding().catalogRecyclerView.setLayoutManager(layoutManager);
        catalogAdapter = new CatalogAdapter();
        getBinding().catalogRecyclerView.setAdapter(catalogAdapter);

        // The pager has no pages until onCatalogsLoaded calls setFragments.
        pagerAdapter = new ViewPagerAdapter(this);
        getBinding().viewPager.setAdapter(pagerAdapter);
    }

    @NonNull
    @Override
    protected LocalDeye5406FragmentRealtimeBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return LocalDeye5406FragmentRealtimeBinding.inflate(inflater, container, false);
    }

    @Override
    public void setSwitchEnabled(boolean isEnable) {
        catalogAdapter.setClickEnabled(isEnable);
        getBinding().viewPager.setUserInputEnabled(isEnable);
    }

    @Override
    public void refresh() {
        // Delegates to onRefresh, which refreshes only the visible catalog page.
        super.refresh();
        onRefresh();
    }

    @Override
    protected void initListener() {
        super.initListener();
        catalogAdapter.setOnItemClickListener(itemClickListener);
        getBinding().viewPager.registerOnPageChangeCallback(pageChangeCallback);
    }

    /**
     * A tab click takes the same path as a swipe, so the highlight, the strip scroll and the page
     * never drift apart.
     */
    private final AbsBaseAdapter.ItemClickListener itemClickListener = (view, index) -> selectPage(index);

    private final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        // These two overrides only call super and add no behaviour.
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
            // This also fires when selectPage itself changes the page through setCurrentItem, so
            // both paths end up in selectPage with the same index.
            super.onPageSelected(position);
            selectPage(position);
        }
    };

    /**
     * Only onCatalogsLoaded does anything here. Item values are handled by each child's own
     * presenter.
     */
    private final RealtimeContract.Callback presenterCallback = new RealtimeContract.Callback() {
        @Override
        public void onItemsLoaded(List<BaseItemEntity> items) {

        }

        @Override
        public void onCatalogsLoaded(List<CatalogEntity> catalogList) {
            catalogAdapter.setDatas(catalogList);
            // The fragments field is replaced so that onRefresh indexes into the new set of pages.
            fragments = createFragments(catalogList);
            pagerAdapter.setFragments(fragments);
        }

        @Override
        public void onItemsRefreshed(List<BaseItemEntity> items) {

        }

        @Override
        public void onItemUpdated(BaseItemEntity item) {

        }

        @Override
        public void onSwitchEnabled(boolean isGoing) {

        }

        @Override
        public void onComplete() {

        }

        @Override
        public void setOperable(boolean isGoing) {

        }
    };

    /**
     * Applies one index to the tab highlight, the tab strip scroll and the pager, so a single call
     * keeps all three aligned.
     */
    private void selectPage(int selectIndex) {
        catalogAdapter.setSelectedPosition(selectIndex);
        getBinding().catalogRecyclerView.scrollToPosition(selectIndex);
        getBinding().viewPager.setCurrentItem(selectIndex);
    }

    @Override
    public void onDestroyView() {
        // Detaches before super, so the presenter does not call back into released views.
        presenter.detachView();
        super.onDestroyView();
    }

    private void onRefresh() {
        // Disables the activity's refresh control. The child's onComplete enables it again once
        // its read finishes.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).setRefreshEnabled(false);
        }
        // Falls back to page 0 when there is no tab adapter. The size check skips forwarding if
        // the selected position is past the end of the list, for example 0 while the list is still
        // empty.
        int selectIndex = 0;
        if (catalogAdapter != null) {
            selectIndex = catalogAdapter.getSelectedPosition();
        }
        if (fragments != null && fragments.size() > selectIndex) {
            if (fragments.get(selectIndex) != null) {
                fragments.get(selectIndex).refresh();
            }
        }
    }
}
