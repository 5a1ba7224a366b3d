/*
 * View binding for the device-list screen. It inflates the layout and captures its root
 * LinearLayout, the included title bar, the swipe-refresh container and the device RecyclerView,
 * so callers reach them as fields instead of repeating lookups.
 */
package com.draradex.localmode.dy_5407_ble.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.draradex.localmode.dy_5407_ble.R;

/** View binding of layout local_deye_5407_activity_device_list. */
public final class LocalDeye5407ActivityDeviceListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LocalDeye5407LayoutTitleBinding layoutTitle;
    @NonNull
    public final SwipeRefreshLayout layoutRefresh;
    @NonNull
    public final RecyclerView lvDeviceList;

    private LocalDeye5407ActivityDeviceListBinding(@NonNull LinearLayout rootView, @NonNull LocalDeye5407LayoutTitleBinding layoutTitle, @NonNull SwipeRefreshLayout layoutRefresh, @NonNull RecyclerView lvDeviceList) {
        this.rootView = rootView;
        this.layoutTitle = layoutTitle;
        this.layoutRefresh = layoutRefresh;
        this.lvDeviceList = lvDeviceList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LocalDeye5407ActivityDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no parent layout parameters and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocalDeye5407ActivityDeviceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and adding the view by hand lets the root take the
        // parent's layout params. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.local_deye_5407_activity_device_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocalDeye5407ActivityDeviceListBinding bind(@NonNull View rootView) {
        // The casts assume the layout's view types. The included title bar gets its own nested
        // binding, built from the view found by its id.
        return new LocalDeye5407ActivityDeviceListBinding((LinearLayout) rootView,
                LocalDeye5407LayoutTitleBinding.bind(rootView.findViewById(R.id.layoutTitle)),
                (SwipeRefreshLayout) rootView.findViewById(R.id.layoutRefresh),
                (RecyclerView) rootView.findViewById(R.id.lvDeviceList));
    }
}
