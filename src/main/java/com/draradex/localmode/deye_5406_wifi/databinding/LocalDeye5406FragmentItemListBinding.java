/*
 * Holds the views of one catalog page: a swipe-refresh container, the item list and a progress
 * bar, under a FrameLayout root. inflate inflates unattached, optionally adds the root to the
 * parent, then calls bind. bind finds refreshLayout, recyclerView and the progress bar in that
 * order, and throws NullPointerException naming the first id not found. Callers can therefore use
 * every field without null checks.
 */
package com.draradex.localmode.deye_5406_wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.draradex.localmode.deye_5406_wifi.R;

/**
 * Binding of a catalog page: the item list under a swipe refresh and the loading indicator.
 */
public final class LocalDeye5406FragmentItemListBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind's cast requires the layout's top element to be a FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Found under the id loadingLayout; the lookup's result is assigned as a ProgressBar, so a
     * view of another type under that id throws ClassCastException.
     */
    @NonNull
    public final ProgressBar loadingView;

    private LocalDeye5406FragmentItemListBinding(@NonNull FrameLayout rootView, @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView, @NonNull ProgressBar loadingView) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.loadingView = loadingView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LocalDeye5406FragmentItemListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocalDeye5406FragmentItemListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attachment happens below, and only with a
        // non-null parent.
        View root = inflater.inflate(R.layout.local_deye_5406_fragment_item_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocalDeye5406FragmentItemListBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup, so the exception after the block names the view that
        // was missing.
        int id;
        missingId: {
            id = R.id.refreshLayout;
            SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.loadingLayout;
            ProgressBar loadingView = rootView.findViewById(id);
            if (loadingView == null) {
                break missingId;
            }

            // Reached only when all three lookups found their views.
            return new LocalDeye5406FragmentItemListBinding((FrameLayout) rootView, refreshLayout, recyclerView, loadingView);
        }
        // Only reached by a break; the message carries the full resource name of the missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
