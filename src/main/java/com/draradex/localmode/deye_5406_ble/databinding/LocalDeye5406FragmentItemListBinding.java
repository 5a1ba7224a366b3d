/*
 * Binds a list page whose root is a FrameLayout holding a swipe-refresh container, a RecyclerView
 * and a ProgressBar. The two inflate methods build the view tree and pass it to bind. bind finds
 * each required child by id and returns a binding whose public fields hold those views. If any
 * child is absent, bind throws and names that child's id.
 */
package com.draradex.localmode.deye_5406_ble.databinding;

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
import com.draradex.localmode.deye_5406_ble.R;

/**
 * Binding of a catalog page: the item list under a swipe refresh and the loading indicator.
 */
public final class LocalDeye5406FragmentItemListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ProgressBar loadingLayout;

    /**
     * Private, so every instance comes from bind, which has already checked that each view exists.
     */
    private LocalDeye5406FragmentItemListBinding(@NonNull FrameLayout rootView, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RecyclerView recyclerView, @NonNull ProgressBar loadingLayout) {
        this.rootView = rootView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.recyclerView = recyclerView;
        this.loadingLayout = loadingLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LocalDeye5406FragmentItemListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout params in the XML root are not applied against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocalDeye5406FragmentItemListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached even when attachToParent is true, so that bind always
        // gets the layout's own root and not the parent; attaching happens in the next step.
        View root = inflater.inflate(R.layout.local_deye_5406_fragment_item_list, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocalDeye5406FragmentItemListBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each lookup, so when a lookup fails and breaks out of this block,
        // id still names the view that was missing.
        missingId: {
            // The view is looked up by R.id.refreshLayout but exposed as swipeRefreshLayout, so
            // renaming the XML id means editing this line, not the field.
            id = R.id.refreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.loadingLayout;
            ProgressBar loadingLayout = rootView.findViewById(id);
            if (loadingLayout == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or this cast throws ClassCastException even though
            // every child was found.
            return new LocalDeye5406FragmentItemListBinding((FrameLayout) rootView, swipeRefreshLayout, recyclerView, loadingLayout);
        }
        // getResourceName returns the full package:type/entry name, which makes the exception text
        // point to the exact XML id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
