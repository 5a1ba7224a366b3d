/*
 * Builds a screen with a horizontal directory strip above a vertical item list, and both report
 * taps to this fragment. Selecting a directory swaps the item list and calls refresh, which is
 * also the pull-to-refresh action; onLoadData then reads every shown item through the
 * CommandSender and redraws the rows in its callback. The sender is created with the view from the
 * device argument and released on destroy. Subclasses supply their own directories and tap
 * handling through loadDirectories and onItemTapped.
 */
package com.draradex.localmode.aotai.view.realTime;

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
import com.draradex.localmode.aotai.R;
import com.draradex.localmode.aotai.constant.AlarmType;
import com.draradex.localmode.aotai.view.MainActivity;
import com.draradex.localmode.dy_5407_ble.presenter.CommandSender;
import com.draradex.localmodelibrary2.bean.item.Directory;
import com.draradex.localmodelibrary2.bean.item.Item;
import com.draradex.localmodelibrary2.bean.item.value.Register;
import com.draradex.localmodelibrary2.view.adapter.DirectoryListAdapter;
import com.draradex.localmodelibrary2.view.adapter.ItemListAdapter;
import com.draradex.localmodelibrary2.view.widget.DirectoryPickerDialog;

import java.util.List;

import listener.ItemClickListener;

/**
 * The realtime directories above the items of the one selected, read over the BLE link when selected, shown and
 * on pull-to-refresh; the last directory holds the alarm and warning registers.
 */
public class RealTimeFragment extends AbstractFragment<MainActivity> implements ItemClickListener {
    /**
     * Protected so subclasses can send writes over the same sender.
     */
    protected CommandSender sender;
    protected ItemListAdapter itemAdapter;
    private DirectoryListAdapter directoryAdapter;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Indexed by directory position; both the strip and the picker map positions back into this
     * list.
     */
    private List<Directory> directories;

    /**
     * Appends one alarm directory after the loaded ones, with one item per AlarmType; with two
     * loaded directories, the alarms sit at position 2.
     */
    protected List<Directory> loadDirectories() {
        List<Directory> list = Directory.load(getContext(), "3202_realtime_directory_list.json");
        Directory alarms = new Directory();
        alarms.setTitle(getString(R.string.local_3202_alarms));
        for (AlarmType type : AlarmType.values()) {
            Item item = new Item();
            // The index is the item's position inside the alarm directory: 0, 1, 2 and so on, in
            // AlarmType order.
            item.setIndex(alarms.getItems().size());
            item.setTitle(type.name());
            Register register = new Register();
            register.setAddress(type.getAddress());
            item.getRegisters().add(register);
            // Each alarm item reads one register at its AlarmType address and uses the hex parser.
            item.getValueInfo().setParser("hex");
            alarms.getItems().add(item);
        }
        list.add(alarms);
        return list;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.localmode_dy_fragment_common, container, false);
        // A missing arguments bundle passes a null device to the sender.
        sender = new CommandSender(getArguments() == null ? null : getArguments().getString("device"), "ble");
        RecyclerView directoryView = view.findViewById(R.id.lvDirectoryList);
        directoryView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        directoryAdapter = new DirectoryListAdapter(getContext(), this);
        directoryView.setAdapter(directoryAdapter);
        RecyclerView itemView = view.findViewById(R.id.lvItemList);
        itemView.setLayoutManager(new LinearLayoutManager(getContext()));
        itemAdapter = new ItemListAdapter(getContext(), this);
        itemView.setAdapter(itemAdapter);
        refreshLayout = view.findViewById(R.id.layoutRefresh);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.local_theme));
        refreshLayout.setOnRefreshListener(this::refresh);
        view.findViewById(R.id.tvAll).setOnClickListener(v -> showDirectoryPicker());
        directories = loadDirectories();
        directoryAdapter.setData(directories);
        // Position 0 must exist; the base list always has at least the alarm directory, but an
        // override must return a non-empty list.
        selectDirectory(0);
        return view;
    }

    private void showDirectoryPicker() {
        DirectoryPickerDialog picker = new DirectoryPickerDialog(getContext(), directories);
        picker.setSelectedIndex(directoryAdapter.getSelectedIndex());
        // A picker choice goes through selectDirectory, the same path as a tap in the strip.
        picker.setOnItemClickListener((parent, v, position, id) -> selectDirectory(position));
        picker.show();
    }

    private void selectDirectory(int position) {
        directoryAdapter.setSelectedIndex(position);
        itemAdapter.setData(directories.get(position).getItems());
        refresh();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Both adapters share this listener: a click on the tvText view is a directory tab, and
        // anything else is an item row at that position.
        if (view.getId() == R.id.tvText) selectDirectory(position);
        else onItemTapped(itemAdapter.getDataList().get(position));
    }

    protected void onItemTapped(Item item) {
    }

    @Override
    public void onLoadData() {
        refreshLayout.setRefreshing(true);
        // The directory strip is disabled until the read callback, which keeps the item list fixed
        // while its items are being read.
        directoryAdapter.setEnabled(false);
        sender.readItems(itemAdapter.getDataList(), success -> {
            refreshLayout.setRefreshing(false);
            directoryAdapter.setEnabled(true);
            // Rows are redrawn whether or not the read succeeded; a failure also shows a toast.
            itemAdapter.notifyDataSetChanged();
            if (!success) Toast.makeText(getContext(), R.string.local_3202_read_failed, Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    public void onDestroy() {
        // Releases the sender before the parent's teardown.
        sender.release();
        super.onDestroy();
    }
}
