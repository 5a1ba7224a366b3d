/*
 * Shows a horizontal strip of directories and a vertical list of items for one device, loading
 * both through a presenter built with the device name from the fragment arguments. onCreateView
 * reads the arguments, builds the views, creates the presenter and asks it for the directory list,
 * and the presenter answers through dataCallback. When directories arrive, the items for the entry
 * at the adapter's selected index are loaded. Taps on the strip, picks in the popup dialog and
 * pull-to-refresh repeat that load. The presenter's prepare and complete calls lock and unlock the
 * refresh gesture, the directory strip and the all button around each load.
 */
package com.draradex.localmode.dy.view.realtime;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.draradex.basecomponent.fragment.AbstractFragment;
import com.draradex.localmode.dy.R;
import com.draradex.localmode.dy_5407_full.view.MainActivity;
import com.draradex.localmodelibrary2.bean.item.Item;
import com.draradex.localmodelibrary2.view.adapter.DirectoryListAdapter;
import com.draradex.localmodelibrary2.view.adapter.ItemListAdapter;
import com.draradex.localmodelibrary2.view.widget.CustomToast;

import callback.DataCallback;
import listener.ItemClickListener;

import java.util.List;

public class RealTimeFragment extends AbstractFragment<MainActivity> implements ItemClickListener, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private DirectoryListAdapter directoryAdapter;
    private ItemListAdapter itemAdapter;
    private RecyclerView directoryView;
    private SwipeRefreshLayout refreshLayout;
    private TextView allButton;

    /**
     * Read from the "device" argument; it stays null when there are no arguments or no such key,
     * and is handed to the presenter as is.
     */
    private String device;

    private com.draradex.localmode.dy.presenter.realtime.RealTimePresenter presenter;

    /**
     * Set only when the presenter delivers directories; onRefresh uses it to choose between
     * fetching directories again and reloading items.
     */
    private List<com.draradex.localmodelibrary2.bean.item.Directory> directoryList;

    /**
     * Presenter results come back through this callback, which initPresenter registers; it writes
     * into the adapters and refreshLayout, so the views must exist before the presenter is asked
     * for data.
     */
    private DataCallback dataCallback = new DataCallback() {
        @Override
        public void showMessage(String msg) {
            if (!TextUtils.isEmpty(msg)) {
                new CustomToast.Builder(getContext()).setMessage(msg).setDuration(Toast.LENGTH_SHORT).build().show();
            }
        }

        @Override
        public void onDirectoryLoaded(List<com.draradex.localmodelibrary2.bean.item.Directory> directoryList) {
            RealTimeFragment.this.directoryList = directoryList;
            directoryAdapter.setData(directoryList);
            // loadItems reads the entry at the selected index of the directory adapter's list, so
            // it runs only when at least one directory arrived.
            if (directoryList != null && !directoryList.isEmpty())
                loadItems();
        }

        @Override
        public void onItemsLoaded(List<Item> itemList) {
            itemAdapter.setData(itemList);
        }

        @Override
        public void onItemChanged(Item item) {
            // The item's own index is the adapter position to rebind, and the item goes along as
            // the payload for a partial update.
            itemAdapter.notifyItemChanged(item.getIndex(), item);
        }

        @Override
        public void prepare() {
            setControlsEnabled(false);
        }

        @Override
        public void complete() {
            setControlsEnabled(true);
            // The base class's activity may be null, so the loading indicator is hidden only when
            // an activity is present.
            if(activity != null)
                ((MainActivity)activity).showLoading(false);
        }
    };

    @Override
    public void onLoadData() {
        super.onLoadData();
        // Takes the same path as pull-to-refresh.
        onRefresh();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Only clicks on a row's tvText view select a directory; position is the row's index in
        // the strip.
        if (view.getId() == R.id.tvText) {
            selectDirectory(position);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tvAll) {
            showDirectoryPopup();
        }
    }

    private void loadArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            device = bundle.getString("device");
        }
    }

    private void initPresenter() {
        presenter = new com.draradex.localmode.dy.presenter.realtime.RealTimePresenter(getContext(), device);
        presenter.setCallback(dataCallback);
    }


    private void initViews(View view) {
        directoryView = (RecyclerView) view.findViewById(R.id.lvDirectoryList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        directoryView.setLayoutManager(layoutManager);
        directoryAdapter = new DirectoryListAdapter(getContext(), this);
        directoryView.setAdapter(directoryAdapter);
        allButton = (TextView) view.findViewById(R.id.tvAll);
        allButton.setOnClickListener(this);

        // The refresh layout gets the theme colour and this fragment as listener, then starts
        // disabled; complete turns it on through setControlsEnabled(true) once a load finishes.
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.layoutRefresh);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme));
        refreshLayout.setOnRefreshListener(this);
        ((SwipeRefreshLayout)view.findViewById(R.id.layoutRefresh)).setEnabled(false);
        RecyclerView list = (RecyclerView) view.findViewById(R.id.lvItemList);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        itemAdapter = new ItemListAdapter(getContext(), this);
        // setControlsEnabled never touches the item adapter, so its enabled state is set only
        // here.
        itemAdapter.setEnabled(false);
        list.setAdapter(itemAdapter);

    }

    /**
     * Marks the directory as selected, scrolls the strip to it and loads its items; with 2 already
     * selected a second tap on 2 returns early, while a tap on 0 with 0 selected still reloads.
     */
    private void selectDirectory(int index) {
        // Re-selecting the current directory does nothing, except for the first one
        if(index!=0 && (index == directoryAdapter.getSelectedIndex()))
            return;
        directoryAdapter.setSelectedIndex(index);
        directoryView.scrollToPosition(index);
        loadItems();
        if(activity != null)
            ((MainActivity)activity).showLoading(false);
    }

    /**
     * Locks or unlocks pull-to-refresh, the directory adapter and the all button together; the
     * item list is left as it is.
     */
    private void setControlsEnabled(boolean enable) {
        refreshLayout.setEnabled(enable);
        directoryAdapter.setEnabled(enable);
        allButton.setClickable(enable);
    }

    private void showDirectoryPopup() {
        // The dialog lists the strip's directories and starts on the current selection; a pick
        // goes through selectDirectory, so the re-selection rule holds there too.
        final com.draradex.localmodelibrary2.view.widget.DirectoryPickerDialog popupWindow = new com.draradex.localmodelibrary2.view.widget.DirectoryPickerDialog(getContext(), directoryAdapter
                .getDataList());
        popupWindow.setSelectedIndex(directoryAdapter.getSelectedIndex());
        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindow.setSelectedIndex(position);
                selectDirectory(position);
            }
        });
        popupWindow.show();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.localmode_dy_fragment_common, container, false);

        // Arguments must be read before the presenter is built, and the views built before data is
        // requested, because the callback writes into the adapters.
        loadArguments();
        initViews(view);
        initPresenter();
        requestData();

        return view;
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the base class tears down.
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // The spinner stops at once; the controls are instead locked by prepare and unlocked by
        // complete.
        refreshLayout.setRefreshing(false);
        // With no directories the chain restarts from the directory request, which loads items
        // itself; otherwise only the selected directory's items are fetched again.
        if(directoryList == null || directoryList.isEmpty())
            requestData();
        else
            loadItems();
        if(activity != null)
            ((MainActivity)activity).showLoading(false);
    }

    private void requestData() {
        presenter.getDirectoryList();
    }

    private void loadItems() {
        // Needs a non-empty directory list with the selected index inside it, which callers ensure
        // through directoryList or a tap on an existing row.
        presenter.getItemList(directoryAdapter.getDataList().get(directoryAdapter.getSelectedIndex()));
    }
}
