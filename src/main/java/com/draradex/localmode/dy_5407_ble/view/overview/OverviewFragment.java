/*
 * Fragment showing the overview items from a bundled JSON directory. onCreateView builds the
 * sender for the device passed in the arguments, fills the list and starts the first read. Each
 * read clears the values, then refreshes the list and reports failure with a toast. The sender is
 * released in onDestroy, so replies arriving later are dropped.
 */
package com.draradex.localmode.dy_5407_ble.view.overview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.draradex.basecomponent.fragment.AbstractFragment;
import com.draradex.localmode.dy_5407_ble.R;
import com.draradex.localmode.dy_5407_ble.presenter.CommandSender;
import com.draradex.localmode.dy_5407_full.view.MainActivity;
import com.draradex.localmodelibrary2.bean.item.Directory;
import com.draradex.localmodelibrary2.view.adapter.ItemListAdapter;
import com.draradex.localmodelibrary2.view.widget.CustomToast;

/** The device's main figures at a glance, read when shown and on pull-to-refresh. */
public class OverviewFragment extends AbstractFragment<MainActivity> {
    private CommandSender sender;
    private Directory overview;
    private ItemListAdapter adapter;
    private SwipeRefreshLayout refreshLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.local_deye_5407_fragment_overview, container, false);
        sender = new CommandSender(getArguments() == null ? null : getArguments().getString("device"));
        // Only the first directory of the overview list is shown.
        overview = Directory.load(getContext(), "5407_overview.json").get(0);
        adapter = new ItemListAdapter(getContext(), null);
        adapter.setData(overview.getItems());
        RecyclerView list = view.findViewById(R.id.lvItemList);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        refreshLayout = view.findViewById(R.id.layoutRefresh);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme));
        refreshLayout.setOnRefreshListener(this::onLoadData);
        // The first read starts as soon as the view exists, with the spinner on, rather than
        // waiting for a pull.
        onLoadData();
        return view;
    }

    @Override
    public void onLoadData() {
        refreshLayout.setRefreshing(true);
        sender.readItems(overview.getItems(), success -> {
            refreshLayout.setRefreshing(false);
            // The adapter already holds the same item objects, so a refresh is enough to show the
            // values just parsed.
            adapter.notifyDataSetChanged();
            if (!success) {
                new CustomToast.Builder(getContext()).setMessage(getString(R.string.local_deye_5407_read_failed))
                        .setDuration(Toast.LENGTH_SHORT).build().show();
            }
            // activity comes from AbstractFragment and may be null. When it is set, the activity's
            // loading indicator is turned off after each read.
            if (activity != null) activity.showLoading(false);
        });
    }

    @Override
    public void onDestroy() {
        sender.release();
        super.onDestroy();
    }
}
