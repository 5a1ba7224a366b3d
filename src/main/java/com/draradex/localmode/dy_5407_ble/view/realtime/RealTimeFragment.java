/*
 * Shows a horizontal strip of directories and, below it, the items of the selected directory for
 * the device named in the fragment arguments. Loading is handed to a RealTimePresenter, whose
 * results come back through viewCallback to fill the two adapters. Its prepare and complete calls
 * lock and unlock the refresh gesture, the all button and the directory adapter. A non-empty
 * directory reply triggers an item load. Refreshes ask for directories again while none are held,
 * and otherwise reload only the selected directory's items.
 */
package com.draradex.localmode.dy_5407_ble.view.realtime;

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
import com.draradex.localmode.dy_5407_ble.R;
import com.draradex.localmode.dy_5407_ble.presenter.RealTimeCallback;
import com.draradex.localmode.dy_5407_ble.presenter.realtime.RealTimePresenter;
import com.draradex.localmode.dy_5407_ble.view.MainActivity;
import com.draradex.localmodelibrary2.bean.item.Directory;
import com.draradex.localmodelibrary2.bean.item.Item;
import com.draradex.localmodelibrary2.view.adapter.DirectoryListAdapter;
import com.draradex.localmodelibrary2.view.adapter.ItemListAdapter;
import com.draradex.localmodelibrary2.view.widget.CustomToast;
import com.draradex.localmodelibrary2.view.widget.DirectorySelector;

import listener.OnChildClickListener;

import java.util.List;

public class RealTimeFragment extends AbstractFragment<MainActivity> implements OnChildClickListener, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Read from the "device" argument and passed to the presenter unchanged; it stays null when no
     * arguments were set.
     */
    private String device;

    private RealTimePresenter presenter;
    private RecyclerView directoryView;
    private SwipeRefreshLayout refreshLayout;
    private TextView allButton;

    private DirectoryListAdapter directoryAdapter;
    private ItemListAdapter itemAdapter;

    /**
     * Last list given by onDirectoryLoaded; while it is null or empty, onRefresh requests
     * directories instead of items.
     */
    private List<Directory> directories;

    private void loadArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            device = bundle.getString("device");
        }
    }

    /**
     * Must run after loadArguments so the presenter gets the device; viewCallback is already
     * non-null because field initializers run before any method.
     */
    private void initPresenter() {
        presenter = new RealTimePresenter(getContext(), device);
        presenter.setCallback(viewCallback);
    }

    private void initViews(View view) {
        directoryView = view.findViewById(R.id.lvDirectoryList);
        LinearLayoutManager directoryManager = new LinearLayoutManager(getContext());
        directoryManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        directoryView.setLayoutManager(directoryManager);
        directoryAdapter = new DirectoryListAdapter(getContext(), this);
        directoryView.setAdapter(directoryAdapter);

        allButton = view.findViewById(R.id.tvAll);
        allButton.setOnClickListener(this);

        refreshLayout = view.findViewById(R.id.layoutRefresh);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme));
        refreshLayout.setOnRefreshListener(this);
        // Pull-to-refresh starts disabled and is only enabled again through setActionable(true) in
        // complete.
        view.findViewById(R.id.layoutRefresh).setEnabled(false);

        RecyclerView listView = view.findViewById(R.id.lvItemList);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        itemAdapter = new ItemListAdapter(getContext(), this);
        itemAdapter.setEditable(false);
        listView.setAdapter(itemAdapter);
    }

    /**
     * Presenter results arrive here and go straight into the adapters, so initViews must have run
     * before the presenter can call back.
     */
    private RealTimeCallback viewCallback = new RealTimeCallback() {
        @Override
        public void showMessage(String message) {
            if (!TextUtils.isEmpty(message)) {
                new CustomToast.Builder(getContext())
                        .setMessage(message)
                        .setDuration(Toast.LENGTH_SHORT)
                        .create()
                        .show();
            }
        }

        @Override
        public void complete() {
            // Unlocks the controls and resumes the activity's auto refresh, which onRefresh
            // paused.
            setActionable(true);

            if (activity != null) {
                activity.setAutoRefresh(true);
            }
        }

        @Override
        public void onDirectoryLoaded(List<Directory> directories) {
            // Stored even when null or empty, so the next onRefresh knows to request directories
            // rather than items.
            RealTimeFragment.this.directories = directories;

            directoryAdapter.setData(directories);
            // Items are requested only when a directory exists, since loadItems indexes into the
            // adapter data.
            if (directories != null && !directories.isEmpty()) {
                loadItems();
            }
        }

        @Override
        public void onItemsLoaded(List<Item> items) {
            itemAdapter.setData(items);
        }

        @Override
        public void prepare() {
            setActionable(false);
        }

        @Override
        public void onItemChanged(Item item) {
            // Uses the item's own index as the adapter position and passes the item as payload, so
            // only that row is rebound.
            itemAdapter.notifyItemChanged(item.getIndex(), item);
        }
    };

    private void selectDirectory(int index) {
        // The first directory is always reloaded, the others only when the selection changes.
        if (index == 0 || index != directoryAdapter.getSelectedIndex()) {
            directoryAdapter.setSelectedIndex(index);
            directoryView.scrollToPosition(index);

            loadItems();
        }
    }

    /**
     * Called with false from prepare and true from complete, so refresh and the all button are
     * blocked between them and the directory adapter gets the same state.
     */
    private void setActionable(boolean enable) {
        refreshLayout.setEnabled(enable);
        directoryAdapter.setActionable(enable);
        allButton.setClickable(enable);
    }

    private void showDirectoryPicker() {
        // The picker lists the same directories as the strip and opens on the current selection; a
        // pick goes through selectDirectory, so its reload rules apply.
        DirectorySelector selector = new DirectorySelector(getContext(), directoryAdapter.getData());
        selector.setSelectedIndex(directoryAdapter.getSelectedIndex());
        selector.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selector.setSelectedIndex(position);
                selectDirectory(position);
            }
        });
        selector.show();
    }

    @Override
    public void onShow() {
        super.onShow();

        // Every time the fragment is shown it reloads exactly as a manual pull would.
        onRefresh();
    }

    @Override
    public void onChildClick(View view, int index) {
        // Both adapters report child clicks here; only a view with id tvText selects a directory,
        // and other ids are ignored.
        int id = view.getId();
        if (id == R.id.tvText) {
            selectDirectory(index);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvAll) {
            showDirectoryPicker();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.localmode_dy_fragment_common, container, false);

        // Order matters: arguments before the presenter needs the device, views before any
        // callback touches the adapters, and the first directory request last.
        loadArguments();
        initViews(view);
        initPresenter();
        loadDirectories();

        return view;
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the superclass teardown runs.
        presenter.release();

        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // The spinner is hidden at once; the busy state shows instead as controls locked between
        // prepare and complete.
        refreshLayout.setRefreshing(false);

        // Example: after an empty directory reply a refresh asks for directories again; once at
        // least one is held, it reloads only the selected directory's items.
        if (directories == null || directories.isEmpty()) {
            loadDirectories();
        } else {
            loadItems();
        }

        if (activity != null) {
            // Auto refresh in the activity is paused while a request runs and resumed by complete.
            activity.setAutoRefresh(false);
        }
    }

    private void loadDirectories() {
        presenter.requestDirectories();
    }

    private void loadItems() {
        // Requires at least one directory in the adapter and a selected index within its range,
        // otherwise get throws.
        presenter.requestItems(directoryAdapter.getData().get(directoryAdapter.getSelectedIndex()));
    }

}
