/*
 * Builds the real-time screen: a horizontal strip of directory titles above a pager holding one
 * ItemListFragment per directory. On creation it attaches the resource and read presenters and
 * loads the directory list with the password. Directories flagged as needing a pre-read have their
 * child items read first, and the pages are built only after every such read reports complete. If
 * every pre-read value comes back zero, the flagged directories are dropped before the pages are
 * built. Tapping a title and swiping the pager are kept in step through the adapter's selected
 * position.
 */
package com.draradex.local.afore.three.view.real;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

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
import com.draradex.local.afore.single.presenter.read.ReadContract;
import com.draradex.local.afore.three.presenter.read.ReadPresenter;
import com.draradex.local.afore.single.presenter.resource.ResourceContract;
import com.draradex.local.afore.three.presenter.resource.ResourcePresenter;
import com.draradex.local.afore.three.view.SJMainActivity;
import com.draradex.local.afore.single.view.adapter.ViewPagerAapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.util.number.NumberUtils;

/**
 * 实时页主界面
 */
public class RealTimeFragment extends AbstractFragment<SJMainActivity> {

    private RecyclerView directoryRecycler;
    private DirectoryListAdapter directoryAdapter;
    private ViewPager viewPager;
    private ViewPagerAapter pagerAdapter;
    private ProgressBar loadingBar;

    private String device;
    private String password;
    /**
     * directoryItems is the list the title strip and pages are built from; pre_reading stays true
     * during a pre-read pass only while every value read is zero; pendingReads counts pre-reads
     * still waiting for complete.
     */
    private List<BaseItem> directoryItems;
    private boolean pre_reading;
    private int pendingReads;

    private ResourcePresenter resourcePresenter;
    private ReadPresenter readPresenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // device and password must be read before initPresenters, and the views must exist before
        // any listener can update them.
        View rootView = inflater.inflate(R.layout.local_afore_1e05_fragment_params, container, false);

        readArguments();
        initViews(rootView);
        initPresenters();

        loadResources();

        return rootView;
    }

    @Override
    public void onDestroy() {
        resourcePresenter.detachView();
        readPresenter.detachView();
        super.onDestroy();
    }


    private void loadResources() {
        // The first flag is passed as true together with the password.
        resourcePresenter.loadDirectories(true, password);
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            device = arguments.getString("device");
            password = arguments.getString("password");
        }
    }

    private boolean needsPreRead() {
        // A null or empty list, or a list whose entries are all null or unflagged, needs no
        // pre-read.
        if (directoryItems == null || directoryItems.isEmpty()) {
            return false;
        }
        for (BaseItem item : directoryItems) {
            if (item != null && item.isNeedPre()) {
                return true;
            }
        }
        return false;
    }

    private void dispatchLoad() {
        // Both flags are reset first so a new load does not inherit a previous pass's state.
        pre_reading = false;
        pendingReads = 0;
        if (needsPreRead()) {
            pre_reading = true;
            for (BaseItem item : directoryItems) {
                if (item != null && item.isNeedPre()) {
                    // One read is issued per flagged directory; with two flagged directories
                    // pendingReads reaches 2 and pages are built on the second complete.
                    pendingReads++;
                    readItems(item.getChildItemList(), item.getFunctionCodeRead());
                }
            }
        } else {
            // Without any pre-read the pages are built right away.
            refreshDirectories();
        }
    }

    private void initPresenters() {
        resourcePresenter = new ResourcePresenter(getContext(), device);
        resourcePresenter.attachView(resourceListener);

        readPresenter = new ReadPresenter(getContext());
        readPresenter.attachView(readListener);
    }

    private ItemClickListener directoryClickListener = new ItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // Only clicks on the title view switch pages; setCurrentItem then fires
            // onPageSelected, which moves the highlight.
            if (view.getId() == R.id.tvDirTitle && viewPager.getCurrentItem() != position) {
                viewPager.setCurrentItem(position);
            }
        }
    };

    private void initViews(View rootView) {
        directoryRecycler = rootView.findViewById(R.id.lvDirectoryList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // The directory titles scroll sideways as a tab strip.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        directoryRecycler.setLayoutManager(layoutManager);
        directoryAdapter = new DirectoryListAdapter(getContext());
        directoryAdapter.setOnItemClickListener(directoryClickListener);
        directoryRecycler.setAdapter(directoryAdapter);

        viewPager = rootView.findViewById(R.id.vpContent);
        pagerAdapter = new ViewPagerAapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);

        loadingBar = rootView.findViewById(R.id.pbLoading);
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            selectDirectory(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private ResourceContract.ResourceView resourceListener = new ResourceContract.ResourceView() {
        @Override
        public void onDirectoriesLoaded(boolean first, List<BaseItem> itemList) {
            // Each directory load replaces the list and starts a new pre-read or build pass.
            directoryItems = itemList;
            dispatchLoad();
        }

        @Override
        public void onItemsLoaded(List<BaseItem> itemList) {

        }

        @Override
        public void showLoading(boolean loading) {
            // The bar is hidden again in refreshDirectories once pages are built.
            loadingBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        }

        @Override
        public void setRefreshEnabled(boolean enabled) {

        }

        @Override
        public void onItemsReady() {

        }
    };

    private void removePreItems() {
        if (directoryItems == null || directoryItems.isEmpty()) {
            return;
        }
        // Removal goes through the iterator so the list can be changed while it is walked.
        Iterator<BaseItem> iterator = directoryItems.iterator();
        while (iterator.hasNext()) {
            BaseItem item = iterator.next();
            if (item != null && item.isNeedPre()) {
                iterator.remove();
            }
        }
    }

    private void buildPages() {
        // Page count comes from the adapter, so this must run after setItems; the argument keys
        // match those ItemListFragment reads.
        int size = directoryAdapter.getItemCount();

        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            Bundle args = new Bundle();
            args.putString("device", device);
            args.putString("password", password);
            args.putParcelable("directory", directoryAdapter.getItems().get(i));
            Fragment fragment = new ItemListFragment();
            fragment.setArguments(args);
            fragments.add(fragment);
        }
        pagerAdapter.setFragments(fragments);
    }

    private ReadContract.ReadView readListener = new ReadContract.ReadView() {

        @Override
        public void prepare() {

        }

        @Override
        public void complete() {
            // Pages are built once every pending pre-read has completed.
            if (pendingReads > 0 && --pendingReads > 0) {
                return;
            }
            refreshDirectories();
        }

        @Override
        public void onItemsLoaded(List<BaseItem> itemList) {

        }

        @Override
        public void onItemRead(BaseItem item) {
            if (item != null) {
                String codeValue = item.getValue();
                int hexValue = (int) NumberUtils.parseLongRadix(codeValue, 16);
                // Once any value reads nonzero, pre_reading turns false and stays false for the
                // rest of the pass; zero values keep it true.
                if (pre_reading) {
                    pre_reading = (hexValue == 0);
                }
            }
        }
    };

    private void selectDirectory(int position) {
        // Selecting the already highlighted position does nothing, avoiding a redundant update.
        if (position == directoryAdapter.getSelectedPosition()) {
            return;
        }
        directoryAdapter.setSelectedPosition(position);
        directoryRecycler.scrollToPosition(position);
    }

    private void refreshDirectories() {
        //刷新目录标题
        if (pre_reading) {
            // Flagged directories are dropped only when every pre-read value was zero.
            removePreItems();
        }
        loadingBar.setVisibility(View.GONE);
        directoryAdapter.setItems(directoryItems);
        //刷新每个目录内容
        buildPages();
    }

    private void readItems(List<BaseItem> itemList, String functionCode) {
        readPresenter.readItems(device, itemList, functionCode);
    }

}
