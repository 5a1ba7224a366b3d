package com.draradex.localmode.deye_5411_full.view.realtime;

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
import com.draradex.localmode.deye_5411_full.contract.CategoryChangeListener;
import com.draradex.localmode.deye_5411_full.contract.ParamsContract;
import com.draradex.localmode.deye_5411_full.databinding.LocalDy5411FragmentRealtimeBinding;
import com.draradex.localmode.deye_5411_full.presenter.ParamsPresenter;
import com.draradex.localmode.deye_5411_full.view.adapter.CatalogAdapter;
import com.draradex.localmode.deye_5411_full.view.adapter.ViewPagerAdapter;
import com.draradex.localmode.deye_5411_full.view.base.AbsBaseFragment;
import com.draradex.localmode.deye_5411_full.view.params.ParamsItemListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The realtime tab: one read-only item page per realtime catalog, with the catalog strip kept in
 * step with the pager.
 */
public final class RealtimeFragment extends AbsBaseFragment<LocalDy5411FragmentRealtimeBinding> implements CategoryChangeListener {
    private List<AbstractFragment> fragments = new ArrayList<>();
    private CatalogAdapter catalogAdapter;
    private ViewPagerAdapter pagerAdapter;
    private ParamsPresenter presenter;

    private final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            selectPage(position);
        }
    };

    private final ParamsContract.ParamsCallback presenterCallback = new ParamsContract.ParamsCallback() {
        @Override
        public void onCatalogsLoaded(List<CatalogEntity> datas) {
            catalogAdapter.setDatas(datas);
            fragments = new ArrayList<>();
            for (CatalogEntity catalog : datas) {
                Bundle bundle = new Bundle();
                bundle.putSerializable(ParamsItemListFragment.CATALOG_KEY, catalog);
                ParamsItemListFragment fragment = new ParamsItemListFragment();
                fragment.setArguments(bundle);
                fragment.setCategoryListener(RealtimeFragment.this);
                fragments.add(fragment);
            }
            pagerAdapter.setFragments(fragments);
        }

        @Override
        public void onItemsLoaded(List<BaseItemEntity> datas) {
        }

        @Override
        public void setRefreshEnabled(boolean enable) {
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

    private void selectPage(int position) {
        catalogAdapter.setSelectedPosition(position);
        getBinding().rvCatalog.scrollToPosition(position);
        getBinding().viewPager.setCurrentItem(position);
    }

    /** Reads the selected page again. */
    @Override
    public void refresh() {
        super.refresh();
        int index = catalogAdapter == null ? 0 : catalogAdapter.getSelectedPosition();
        if (fragments.size() > index) {
            fragments.get(index).refresh();
        }
    }

    @Override
    public void setInputEnabled(boolean enable) {
        catalogAdapter.setItemClickable(enable);
        getBinding().viewPager.setUserInputEnabled(enable);
    }

    @NonNull
    @Override
    protected LocalDy5411FragmentRealtimeBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return LocalDy5411FragmentRealtimeBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initViews() {
        super.initViews();
        getBinding().rvCatalog.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        catalogAdapter = new CatalogAdapter();
        getBinding().rvCatalog.setAdapter(catalogAdapter);
        pagerAdapter = new ViewPagerAdapter(getActivity());
        getBinding().viewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        catalogAdapter.setItemClickListener((view, position) -> selectPage(position));
        getBinding().viewPager.registerOnPageChangeCallback(pageChangeCallback);
    }

    @Override
    protected void createPresenter() {
        super.createPresenter();
        presenter = new ParamsPresenter(getContext());
        presenter.attach(presenterCallback);
    }

    @Override
    protected void loadData() {
        super.loadData();
        presenter.loadRealtimeCatalogs();
    }

    @Override
    public void onDestroyView() {
        presenter.detach();
        super.onDestroyView();
    }
}
