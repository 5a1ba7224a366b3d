/*
 * Binds the item-list screen layout: a FrameLayout root holding a swipe-refresh container, a
 * RecyclerView and a plain View under the id maskView. inflate builds the tree and bind fills the
 * final fields by id lookup in that tree, so the binding and its root belong together for the life
 * of the view.
 */
package com.draradex.localControl.invt_ble.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.draradex.localControl.invt_ble.R;

/** View binding of layout local_invt_ble_fragment_item_list. */
public final class LocalInvtBleFragmentItemListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Kept as a plain View, so bind applies no cast to it.
     */
    @NonNull
    public final View maskView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    private LocalInvtBleFragmentItemListBinding(@NonNull FrameLayout rootView, @NonNull View maskView, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.maskView = maskView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LocalInvtBleFragmentItemListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocalInvtBleFragmentItemListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching happens below, and only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.local_invt_ble_fragment_item_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocalInvtBleFragmentItemListBinding bind(@NonNull View rootView) {
        // recyclerView and refreshLayout are cast to their androidx types; a different widget
        // under either id throws ClassCastException, while maskView is passed through uncast.
        return new LocalInvtBleFragmentItemListBinding((FrameLayout) rootView,
                rootView.findViewById(R.id.maskView),
                (RecyclerView) rootView.findViewById(R.id.recyclerView),
                (SwipeRefreshLayout) rootView.findViewById(R.id.refreshLayout));
    }
}
