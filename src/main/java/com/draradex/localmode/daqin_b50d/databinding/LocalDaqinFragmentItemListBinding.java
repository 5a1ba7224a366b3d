/*
 * Typed access to the item-list fragment's layout: a category RecyclerView, an item RecyclerView
 * and a SwipeRefreshLayout, all under a LinearLayout root. The views are resolved once in bind,
 * reached either directly or through inflate, and kept in final fields for the life of the
 * binding.
 */
package com.draradex.localmode.daqin_b50d.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.draradex.localmode.daqin_b50d.R;

/** View binding of layout local_daqin_fragment_item_list. */
public final class LocalDaqinFragmentItemListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvCategories;

    @NonNull
    public final RecyclerView rvItems;

    @NonNull
    public final SwipeRefreshLayout srlRefresh;

    private LocalDaqinFragmentItemListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvCategories, @NonNull RecyclerView rvItems, @NonNull SwipeRefreshLayout srlRefresh) {
        this.rootView = rootView;
        this.rvCategories = rvCategories;
        this.rvItems = rvItems;
        this.srlRefresh = srlRefresh;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LocalDaqinFragmentItemListBinding inflate(@NonNull LayoutInflater inflater) {
        // The root comes back detached and without layout parameters derived from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocalDaqinFragmentItemListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Keeping the inflater's attach flag false makes it return the layout root rather than the
        // parent, which bind needs for its LinearLayout cast.
        View root = inflater.inflate(R.layout.local_daqin_fragment_item_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocalDaqinFragmentItemListBinding bind(@NonNull View rootView) {
        // Each lookup searches the whole tree below rootView, not just its direct children, and
        // takes the view found with that id.
        return new LocalDaqinFragmentItemListBinding((LinearLayout) rootView,
                (RecyclerView) rootView.findViewById(R.id.rvCategories),
                (RecyclerView) rootView.findViewById(R.id.rvItems),
                (SwipeRefreshLayout) rootView.findViewById(R.id.srlRefresh));
    }
}
