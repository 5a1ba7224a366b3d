/*
 * Holds the views of a catalog page in the deye_5411_full module: a content column, a nested
 * loading binding, the item list and the swipe-refresh container, under a FrameLayout root. Only
 * the three-argument inflate exists, and it always ends in bind. bind checks layoutContent,
 * layoutLoading, rvItems and swipeRefresh in that order and throws NullPointerException naming the
 * first one missing.
 */
package com.draradex.localmode.deye_5411_full.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.draradex.localmode.deye_5411_full.R;

/**
 * Binding of a catalog page: the item list under a swipe refresh, and the loading indicator shown
 * in its place while a value is written.
 */
public final class LocalDy5411FragmentItemListBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind's cast makes a layout with another root type fail with
     * ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout layoutContent;

    /**
     * A binding rather than a view, so its own children are reached through it.
     */
    @NonNull
    public final LocalDy5411WidgetLoadingBinding layoutLoading;

    @NonNull
    public final RecyclerView rvItems;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    private LocalDy5411FragmentItemListBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout layoutContent,
                                               @NonNull LocalDy5411WidgetLoadingBinding layoutLoading,
                                               @NonNull RecyclerView rvItems, @NonNull SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.layoutContent = layoutContent;
        this.layoutLoading = layoutLoading;
        this.rvItems = rvItems;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LocalDy5411FragmentItemListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand below so the row itself is returned. A true attachToParent
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.local_dy_5411_fragment_item_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocalDy5411FragmentItemListBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it names the missing view.
        int id;
        missingId: {
            id = R.id.layoutContent;
            LinearLayout layoutContent = rootView.findViewById(id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.layoutLoading;
            View layoutLoading = rootView.findViewById(id);
            if (layoutLoading == null) {
                break missingId;
            }
            // The found loading view is wrapped in its own binding before the remaining lookups.
            LocalDy5411WidgetLoadingBinding binding_layoutLoading = LocalDy5411WidgetLoadingBinding.bind(layoutLoading);

            id = R.id.rvItems;
            RecyclerView rvItems = rootView.findViewById(id);
            if (rvItems == null) {
                break missingId;
            }

            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
            if (swipeRefresh == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded.
            return new LocalDy5411FragmentItemListBinding((FrameLayout) rootView, layoutContent, binding_layoutLoading, rvItems, swipeRefresh);
        }
        // Only reached by a break; the missing id's full resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
