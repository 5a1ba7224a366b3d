/*
 * Wraps the inflated device-list screen: a LinearLayout root holding a nested title binding, a
 * SwipeRefreshLayout and a RecyclerView. Both inflate overloads end in bind, which looks up each
 * view by id once and keeps the results in final fields.
 */
package com.draradex.localmode.aotai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.draradex.localmode.aotai.R;

/** View binding of layout local_3202_activity_device_list. */
public final class Local3202ActivityDeviceListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * A nested binding built from the view with id layoutTitle, which gives access to that
     * included layout's own views.
     */
    @NonNull
    public final Local3202LayoutTitleBinding layoutTitle;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final RecyclerView rvDevices;

    private Local3202ActivityDeviceListBinding(@NonNull LinearLayout rootView, @NonNull Local3202LayoutTitleBinding layoutTitle, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView rvDevices) {
        this.rootView = rootView;
        this.layoutTitle = layoutTitle;
        this.swipeRefresh = swipeRefresh;
        this.rvDevices = rvDevices;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Local3202ActivityDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Local3202ActivityDeviceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is always inflated unattached and then added by hand; parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.local_3202_activity_device_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Local3202ActivityDeviceListBinding bind(@NonNull View rootView) {
        // The casts assume the layout's view types; a mismatch throws ClassCastException at bind
        // time.
        return new Local3202ActivityDeviceListBinding((LinearLayout) rootView,
                Local3202LayoutTitleBinding.bind(rootView.findViewById(R.id.layoutTitle)),
                (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefresh),
                (RecyclerView) rootView.findViewById(R.id.rvDevices));
    }
}
