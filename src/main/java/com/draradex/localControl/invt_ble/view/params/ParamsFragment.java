/*
 * Shows parameter catalogs as a horizontal tab list above a ViewPager2 that holds one
 * ParamsItemListFragment page per catalog. After the views and listeners are set up, initData
 * creates a ParamsPresenter and attaches the callback, and initObserver asks it for catalogs.
 * onCatalogsLoaded then fills both the tab adapter and the pager from the same list, so a tab
 * index and a page index always match. A tab click and a page swipe both go through selectPage,
 * which keeps the highlighted tab, the tab scroll and the current page in step while the device is
 * connected.
 */
package com.draradex.localControl.invt_ble.view.params;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.draradex.localControl.invt_ble.bean.item.BaseItemEntity;
import com.draradex.localControl.invt_ble.bean.item.CatalogEntity;
import com.draradex.localControl.invt_ble.databinding.LocalInvtBleFragmentRealtimeBinding;
import com.draradex.localControl.invt_ble.presenter.ParamsPresenter;
import com.draradex.localControl.invt_ble.view.adapter.CatalogAdapter;
import com.draradex.localControl.invt_ble.view.adapter.ViewPagerAdapter;
import com.draradex.localControl.invt_ble.view.base.AbsBaseAdapter;
import com.draradex.localControl.invt_ble.view.base.AbsBaseFragment;

import com.draradex.localControl.invt_ble.contract.ParamsContract;

import java.util.ArrayList;
import java.util.List;

public final class ParamsFragment extends AbsBaseFragment<LocalInvtBleFragmentRealtimeBinding> {
    private ParamsPresenter presenter;
    private CatalogAdapter catalogAdapter;
    private ViewPagerAdapter viewPagerAdapter;

    /**
     * The click position is a catalog index, which equals the page index because createPages
     * builds pages in list order.
     */
    private final AbsBaseAdapter.OnItemClickListener itemClickListener = (v, position) -> {
        handleItemClick(v, position);
    };

    private final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            selectPage(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    };

    /**
     * Only onCatalogsLoaded acts here; item-level events are handled by each page, which attaches
     * its own ParamsPresenter.
     */
    private final ParamsContract.ViewCallback presenterCallback = new ParamsContract.ViewCallback() {
        @Override
        public void onCatalogsLoaded(List<CatalogEntity> datas) {
            catalogAdapter.setDatas(datas);
            // The pages are rebuilt from the new list on each load, replacing the previous set.
            viewPagerAdapter.setFragments(createPages(datas));
            viewPagerAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemsLoaded(List<BaseItemEntity> datas) {

        }

        @Override
        public void onOperableChanged(boolean enabled) {

        }

        @Override
        public void onItemsLoadedReadOnly(List<BaseItemEntity> datas) {

        }

        @Override
        public void onItemChanged(BaseItemEntity data) {

        }

        @Override
        public void onMessage(String text) {

        }

        @Override
        public void onWriteSuccess() {

        }

        @Override
        public void onInputDialogVisible(boolean visible, BaseItemEntity data) {

        }

        @Override
        public void onMaskVisible(boolean visible, BaseItemEntity data) {

        }

        @Override
        public void onSingleChoiceDialogVisible(boolean visible, BaseItemEntity data) {

        }

        @Override
        public void onTimePickerVisible(boolean visible, BaseItemEntity data) {

        }
    };


    @Override
    protected void initObserver() {
        super.initObserver();
        // Runs after initData in the base fragment's hook order, so presenter is already set when
        // loadData calls it.
        loadData();
    }

    @Override
    protected void initData() {
        super.initData();
        // Created here rather than in initPresenter; the callback it receives uses catalogAdapter
        // and viewPagerAdapter, which initView has already created.
        presenter = new ParamsPresenter(getContext());
        presenter.attachView(presenterCallback);
    }

    @Override
    protected void initView() {
        super.initView();
        // Catalog
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        getBinding().catalogList.setLayoutManager(llm);
        catalogAdapter = new CatalogAdapter();
        getBinding().catalogList.setAdapter(catalogAdapter);
        // Pager
        viewPagerAdapter = new ViewPagerAdapter(getActivity());
        getBinding().pager.setAdapter(viewPagerAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // catalogAdapter must already exist, so initView has to run before this hook.
        catalogAdapter.setOnItemClickListener(itemClickListener);
        getBinding().pager.registerOnPageChangeCallback(pageChangeCallback);
    }

    @Override
    public void onDestroyView() {
        presenter.release();
        super.onDestroyView();
    }

    /**
     * 加载目录信息
     */
    private void loadData() {
        presenter.loadCatalogs();
    }

    /**
     * 处理目录 item 点击事件
     */
    private void handleItemClick(View view, int position) {
        selectPage(position);
    }

    /**
     * 选择并切换页面
     */
    private void selectPage(int position) {
        // When ParamsPresenter.isConnected() is false nothing changes here: a tab click is
        // ignored, and a swipe leaves the pager on its new page while the highlighted tab stays
        // where it was.
        if (ParamsPresenter.isConnected()) {
            // A click on tab 2 calls setCurrentItem(2), whose onPageSelected(2) re-enters
            // selectPage; the second setSelectedPosition(2) then returns early because the
            // position is unchanged.
            catalogAdapter.setSelectedPosition(position);
            getBinding().catalogList.scrollToPosition(position);
            getBinding().pager.setCurrentItem(position);
        }
    }

    private List<Fragment> createPages(List<CatalogEntity> datas) {
        List<Fragment> pageList = new ArrayList<>();
        int len = datas.size();
        // An empty catalog list gives no pages and leaves the pager empty.
        for (int i = 0; i < len; i++) {
            Bundle bundle = new Bundle();
            // The key matches ParamsItemListFragment.ARG_CATALOG, which that page reads back in
            // initArguments; the entity must be Serializable for putSerializable.
            bundle.putSerializable("catalog", datas.get(i));
            Fragment fragment = new ParamsItemListFragment();
            fragment.setArguments(bundle);
            pageList.add(fragment);
        }
        return pageList;
    }

    @NonNull
    @Override
    protected LocalInvtBleFragmentRealtimeBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return LocalInvtBleFragmentRealtimeBinding.inflate(inflater, container, false);
    }
}
