/*
 * Builds the parameter screen: a horizontal strip of directory tabs above a pager with one page
 * per directory. onCreateView reads device and password, builds both widgets, creates the resource
 * presenter and asks it for directories. When directories arrive, the tab adapter is filled and
 * one page fragment is built per directory, a debugging page for debug directories and an item
 * list page otherwise. Tab taps move the pager, and page changes highlight and scroll to the
 * matching tab, keeping the two in step.
 */
package com.draradex.local.afore.three.view.params;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.draradex.basecomponent.fragment.AbstractFragment;
import com.draradex.local.afore.three.R;
import com.draradex.local.syw.base.model.bean.item.BaseItem;
import com.draradex.local.afore.single.base.view.adapter.DirectoryListAdapter;
import listener.ItemClickListener;
import com.draradex.local.afore.single.presenter.resource.ResourceContract;
import com.draradex.local.afore.three.presenter.resource.ResourcePresenter;
import com.draradex.local.afore.three.view.SJMainActivity;
import com.draradex.local.afore.single.view.adapter.ViewPagerAapter;
import com.draradex.local.afore.three.view.debug.DebuggingFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 逆变器参数界面，用于展示各参数页面
 */

public class ParamsFragment extends AbstractFragment<SJMainActivity> {

    private String device;
    /**
     * Used to load directories and forwarded to every page fragment.
     */
    private String password;

    private RecyclerView directoryRecyclerView;
    private DirectoryListAdapter directoryAdapter;

    private ViewPager contentPager;
    private ViewPagerAapter pagerAdapter;

    private ResourcePresenter resourcePresenter;

    private void loadArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            device = bundle.getString("device");
            password = bundle.getString("password");
        }
    }

    private void initPresenter() {
        resourcePresenter = new ResourcePresenter(getContext(), device);
        resourcePresenter.attachView(resourceView);
    }

    private void initViews(View rootView) {
        directoryRecyclerView = (RecyclerView)rootView.findViewById(R.id.lvDirectoryList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Horizontal orientation turns the directory list into a scrollable tab strip.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        directoryRecyclerView.setLayoutManager(layoutManager);
        directoryAdapter = new DirectoryListAdapter(getContext());
        directoryAdapter.setOnItemClickListener(directoryClickListener);
        directoryRecyclerView.setAdapter(directoryAdapter);

        contentPager = (ViewPager)rootView.findViewById(R.id.vpContent);
        // The child fragment manager is used because the pages are fragments nested inside this
        // one.
        pagerAdapter = new ViewPagerAapter(getChildFragmentManager());
        contentPager.setAdapter(pagerAdapter);
        contentPager.addOnPageChangeListener(pageChangeListener);
    }

    private ItemClickListener directoryClickListener = new ItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // Only taps on the title view count, and tapping the tab of the page already shown
            // does nothing.
            if (view.getId() == R.id.tvDirTitle && contentPager.getCurrentItem() != position) {
                contentPager.setCurrentItem(position);
            }
        }
    };

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageSelected(int position) {
            // Swiping and tab taps both end here: a tab tap calls setCurrentItem, which fires
            // onPageSelected, which updates the tab highlight.
            selectPage(position);
        }
    };

    private ResourceContract.ResourceView resourceView = new ResourceContract.ResourceView() {
        @Override
        public void setRefreshEnabled(boolean isEnable) {

        }

        @Override
        public void showLoading(boolean isLoading) {

        }

        @Override
        public void onItemsLoaded(List<BaseItem> items) {

        }

        @Override
        public void onDirectoriesLoaded(boolean refresh, List<BaseItem> items) {
            // The refresh flag is not looked at; every arrival of directories rebuilds all pages.
            directoryAdapter.setItems(items);
            setupPages();
        }

        @Override
        public void onItemsReady() {

        }
    };

    /**
     * 根据清单添加对应的页面，调试目录使用调试页面
     * */
    private void setupPages() {

        // Page i is built from tab i, so a tab's position is also its page index.
        int total = directoryAdapter.getItemCount();
        List<Fragment> contents = new ArrayList<>();
        for (int i = 0 ; i < total; i++) {
            BaseItem rootDirectory = directoryAdapter.getItems().get(i);
            Bundle arguments = new Bundle();
            arguments.putString("device", device);
            arguments.putString("password", password);
            // Each page gets device, password and its own directory, the keys read back by the
            // page's loadArguments.
            arguments.putParcelable("directory", rootDirectory);
            if(rootDirectory.isDebug()){
                Fragment fragment = new DebuggingFragment();
                fragment.setArguments(arguments);
                contents.add(fragment);
            }else {
                Fragment fragment = new ItemListFragment();
                fragment.setArguments(arguments);
                contents.add(fragment);
            }
        }
        pagerAdapter.setFragments(contents);
    }

    private void selectPage(int position) {
        // Skips the update when the tab is already selected.
        if (position == directoryAdapter.getSelectedPosition()) {
            return;
        }
        directoryAdapter.setSelectedPosition(position);
        directoryRecyclerView.scrollToPosition(position);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments are loaded before the presenter is created because it needs device, and the
        // views exist before loadData so the directory callback has adapters to fill.
        View rootView = inflater.inflate(R.layout.local_afore_1e05_fragment_params, container, false);
        loadArguments();
        initViews(rootView);
        initPresenter();
        loadData();
        return rootView;
    }

    @Override
    public void onDestroy() {
        resourcePresenter.detachView();
        super.onDestroy();
    }

    private void loadData() {
        // Requests the directory list without a refresh, passing the password.
        resourcePresenter.loadDirectories(false, password);
    }
}
