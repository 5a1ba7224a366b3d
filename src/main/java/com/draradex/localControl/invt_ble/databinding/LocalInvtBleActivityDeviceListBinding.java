/*
 * Holds typed references to the device list layout's root, title block, device list and
 * swipe-refresh container, so callers avoid repeated lookups. Both inflate methods end in bind.
 * bind finds each view by id once and wraps the title block in its own nested binding.
 */
package com.draradex.localControl.invt_ble.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.draradex.localControl.invt_ble.R;

/** View binding of layout local_invt_ble_activity_device_list. */
public final class LocalInvtBleActivityDeviceListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LocalInvtBleLayoutTitleBinding layoutTitle;

    @NonNull
    public final RecyclerView rvDevices;

    @NonNull
    public final SwipeRefreshLayout srlRefresh;

    /**
     * Private, so instances come only from bind, which finds every view first.
     */
    private LocalInvtBleActivityDeviceListBinding(@NonNull LinearLayout rootView, @NonNull LocalInvtBleLayoutTitleBinding layoutTitle, @NonNull RecyclerView rvDevices, @NonNull SwipeRefreshLayout srlRefresh) {
        this.rootView = rootView;
        this.layoutTitle = layoutTitle;
        this.rvDevices = rvDevices;
        this.srlRefresh = srlRefresh;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout parameters are not taken from a container.
     */
    @NonNull
    public static LocalInvtBleActivityDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocalInvtBleActivityDeviceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached and then adds the view itself, so parent must not be null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.local_invt_ble_activity_device_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocalInvtBleActivityDeviceListBinding bind(@NonNull View rootView) {
        // rootView must be this layout's root LinearLayout, or the cast fails. A missing list or
        // refresh id leaves that field null.
        return new LocalInvtBleActivityDeviceListBinding((LinearLayout) rootView,
                LocalInvtBleLayoutTitleBinding.bind(rootView.findViewById(R.id.layoutTitle)),
                (RecyclerView) rootView.findViewById(R.id.rvDevices),
                (SwipeRefreshLayout) rootView.findViewById(R.id.srlRefresh));
    }
}
