/*
 * Builds the realtime page: a horizontal strip of directory titles over a pager with one item-list
 * page per directory. It loads the realtime directories for the password from its arguments
 * through a resource presenter. That load answers within the call, so the strip, pager and loading
 * bar must all be set up before it starts. The strip and pager stay in step: tapping a title moves
 * the pager, and a page change highlights and scrolls to its title.
 */
package com.draradex.local.afore.single.view.real;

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
import com.draradex.local.afore.single.R;
import com.draradex.local.afore.single.base.view.adapter.DirectoryListAdapter;
import com.draradex.local.afore.single.presenter.resource.ResourceContract;
import com.draradex.local.afore.single.presenter.resource.ResourcePresenter;
import com.draradex.local.afore.single.view.SJMainActivity;
import com.draradex.local.afore.single.view.adapter.ViewPagerAapter;
import com.draradex.local.afore.single.view.params.ItemListFragment;
import com.draradex.local.syw.base.model.bean.item.BaseItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The realtime page: the realtime directories the password opens, a page each, whose items are read when shown.
 */
public class RealTimeFragment extends AbstractFragment<SJMainActivity> {

    private RecyclerView directoryRecycler;
    private DirectoryListAdapter directoryAdapter;
    private ViewPager viewPager;
    private ViewPagerAapter pagerAdapter;
    private ProgressBar loadingBar;

    private String device;
    private String password;

    private ResourcePresenter resourcePresenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.local_afore_1e0b_fragment_params, container, false);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments, device and password stay null and are passed on as they are.
            device = arguments.getString("device");
            password = arguments.getString("password");
        }
        directoryRecycler = rootView.findViewById(R.id.lvDirectoryList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        directoryRecycler.setLayoutManager(layoutManager);
        directoryAdapter = new DirectoryListAdapter(getContext());
        directoryAdapter.setOnItemClickListener((view, position) -> {
            // Only a tap on the title moves the pager, and only when that page is not already
            // current.
            if (view.getId() == R.id.tvDirTitle && viewPager.getCurrentItem() != position) {
                viewPager.setCurrentItem(position);
            }
        });
        directoryRecycler.setAdapter(directoryAdapter);
        viewPager = rootView.findViewById(R.id.vpContent);
        pagerAdapter = new ViewPagerAapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the strip in step when the page changes by swiping as well.
                directoryAdapter.setSelectedPosition(position);
                directoryRecycler.scrollToPosition(position);
            }
        });
        loadingBar = rootView.findViewById(R.id.pbLoading);

        // Created last because loadDirectories calls resourceView straight away, and resourceView
        // uses the views found above.
        resourcePresenter = new ResourcePresenter(getContext(), device);
        resourcePresenter.attachView(resourceView);
        // true asks for the realtime item asset.
        resourcePresenter.loadDirectories(true, password);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Stops any further view calls from the presenter.
        resourcePresenter.detachView();
        super.onDestroy();
    }

    /**
     * Built when the fragment is constructed, so it exists before onCreateView hands it to the
     * presenter. loadDirectories reaches only showLoading and onDirectoriesLoaded.
     */
    private final ResourceContract.ResourceView resourceView = new ResourceContract.ResourceView() {
        @Override
        public void onDirectoriesLoaded(boolean hasPassword, List<BaseItem> directories) {
            directoryAdapter.setItems(directories);
            List<Fragment> pages = new ArrayList<>();
            for (BaseItem directory : directories) {
                // Each page gets the device, the password and its own directory as arguments.
                Bundle arguments = new Bundle();
                arguments.putString("device", device);
                arguments.putString("password", password);
                arguments.putParcelable("directory", directory);
                Fragment page = new ItemListFragment();
                page.setArguments(arguments);
                pages.add(page);
            }
            // Replacing the list makes the pager drop the old pages and build these. With no
            // directories, the pager is empty.
            pagerAdapter.setFragments(pages);
        }

        @Override
        public void showLoading(boolean loading) {
            // The bar is shown only while the directories load.
            loadingBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        }

        @Override
        public void setRefreshEnabled(boolean enabled) {
        }

        @Override
        public void onItemsLoaded(List<BaseItem> items) {
        }

        @Override
        public void onItemsReady() {
        }
    };
}
