/*
 * Shows a horizontal strip of directory titles above a ViewPager that has one page per directory.
 * The two are linked by index: tapping a title moves the pager, and a page change highlights and
 * scrolls to the matching title. After the views and presenter are set up, the directories are
 * requested with the password. onDirectoriesLoaded fills the strip and rebuilds every page. Each
 * page gets the device, password and its own directory as arguments. Debug directories get a
 * DebuggingFragment, and the others get an ItemListFragment.
 */
package com.draradex.local.afore.single.view.params;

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
import com.draradex.local.afore.single.R;
import com.draradex.local.syw.base.model.bean.item.BaseItem;
import com.draradex.local.afore.single.base.view.adapter.DirectoryListAdapter;
import listener.ItemClickListener;
import com.draradex.local.afore.single.presenter.resource.ResourceContract;
import com.draradex.local.afore.single.presenter.resource.ResourcePresenter;
import com.draradex.local.afore.single.view.SJMainActivity;
import com.draradex.local.afore.single.view.adapter.ViewPagerAapter;
import com.draradex.local.afore.single.view.debug.DebuggingFragment;

import java.util.ArrayList;
import java.util.List;

public class ParamsFragment extends AbstractFragment<SJMainActivity> {

    private RecyclerView directoryRecyclerView;
    private DirectoryListAdapter directoryAdapter;
    private ViewPager contentPager;
    private ViewPagerAapter pagerAdapter;

    private String deviceSn;
    private String password;

    private ResourcePresenter resourcePresenter;

    // ================================================================================================================================================
    // Public 方法

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.local_afore_1e0b_fragment_params, container, false);

        // Arguments must be loaded before initPresenter, because ResourcePresenter takes deviceSn
        // in its constructor.
        loadArguments();

        initViews(rootView);
        initPresenter();

        refreshResources();

        return rootView;
    }


    @Override
    public void onDestroy() {
        resourcePresenter.detachView();
        super.onDestroy();
    }


    // ================================================================================================================================================
    // Private 方法

    // 数据初始化
    private void loadArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            deviceSn = arguments.getString("device");
            password = arguments.getString("password");
        }
    }

    // UI初始化
    private void initViews(@NonNull View rootView) {
        directoryRecyclerView = rootView.findViewById(R.id.lvDirectoryList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置RecycleView水平滑动
        directoryRecyclerView.setLayoutManager(layoutManager);
        directoryAdapter = new DirectoryListAdapter(getContext());
        directoryAdapter.setOnItemClickListener(directoryClickListener);
        directoryRecyclerView.setAdapter(directoryAdapter);

        contentPager = rootView.findViewById(R.id.vpContent);
        // The child fragment manager makes the page fragments children of this fragment rather
        // than of the activity.
        pagerAdapter = new ViewPagerAapter(getChildFragmentManager());
        contentPager.setAdapter(pagerAdapter);
        contentPager.addOnPageChangeListener(pageChangeListener);
    }

    // 逻辑业务模块初始化
    private void initPresenter() {
        resourcePresenter = new ResourcePresenter(getContext(), deviceSn);
        resourcePresenter.attachView(resourceView);
    }

    // 构建页面
    private void buildPages() {
        // Creates one page per directory in adapter order, so page i shows directory i. This index
        // match is what keeps the strip and the pager in step.
        int directorieSize = directoryAdapter.getItemCount();
        List<Fragment> pages = new ArrayList();
        for (int i = 0; i < directorieSize; i++) {
            BaseItem directory = directoryAdapter.getItems().get(i);

            Bundle arguments = new Bundle();
            arguments.putString("device", deviceSn);
            arguments.putString("password", password);
            // These keys match the ones ItemListFragment reads in its loadArguments.
            arguments.putParcelable("directory", directory);

            Fragment fragment = null;
            if (directory.isDebug()) {
                fragment = new DebuggingFragment();
            } else {
                fragment = new ItemListFragment();
            }
            fragment.setArguments(arguments);
            pages.add(fragment);
        }
        // Replaces all pages every time the directories load.
        pagerAdapter.setFragments(pages);
    }

    private void refreshResources() {
        // The directories arrive through resourceView.onDirectoriesLoaded, which builds the pages.
        resourcePresenter.loadDirectories(false, password);
    }

    private void selectPage(int position) {
        int selectedPosition = directoryAdapter.getSelectedPosition();
        // Does nothing when the page is already the selected title, avoiding a needless redraw and
        // scroll.
        if (position == selectedPosition) {
            return;
        }

        directoryAdapter.setSelectedPosition(position);
        directoryRecyclerView.scrollToPosition(position);
    }


    // ================================================================================================================================================
    // 局部变量

    private ItemClickListener directoryClickListener = new ItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            int i = v.getId();
            // Only clicks on the title view switch pages. The current-item check skips redundant
            // moves, which would otherwise fire onPageSelected and call selectPage again.
            if (i == R.id.tvDirTitle) {
                if (contentPager.getCurrentItem() != position) {
                    contentPager.setCurrentItem(position);
                }

            }
        }
    };

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Keeps the title strip in step when the user swipes between pages.
            selectPage(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private ResourceContract.ResourceView resourceView = new ResourceContract.ResourceView() {

        @Override
        public void onDirectoriesLoaded(boolean hasPassword, List<BaseItem> directories) {
            // The adapter must be filled first, because buildPages reads the directory count and
            // items from it.
            directoryAdapter.setItems(directories);
            buildPages();
        }

        @Override
        public void showLoading(boolean loading) {

        }

        @Override
        public void setRefreshEnabled(boolean enabled) {

        }

        @Override
        public void onItemsLoaded(List<BaseItem> directories) {

        }

        @Override
        public void onItemsReady() {

        }
    };

}
