/*
 * Typed references for the main screen: a loading ProgressBar, the shared title bar as a nested
 * binding, a FrameLayout content area and a tab RecyclerView. inflate builds the tree from the
 * layout resource and passes its root to bind; bind alone serves when the tree already exists.
 * Each view is found by id once, at construction.
 */
package com.draradex.localmode.daqin_b50d.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.draradex.localmode.daqin_b50d.R;

/** View binding of layout local_daqin_activity_main. */
public final class LocalDaqinActivityMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressBar layoutLoading;

    /**
     * Bound through LocalDaqinLayoutTitleBinding.bind on the view with id layoutTitle, which must
     * be that layout's RelativeLayout root or the nested cast fails.
     */
    @NonNull
    public final LocalDaqinLayoutTitleBinding layoutTitle;

    @NonNull
    public final FrameLayout lyContent;

    @NonNull
    public final RecyclerView rvTabs;

    private LocalDaqinActivityMainBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar layoutLoading, @NonNull LocalDaqinLayoutTitleBinding layoutTitle, @NonNull FrameLayout lyContent, @NonNull RecyclerView rvTabs) {
        this.rootView = rootView;
        this.layoutLoading = layoutLoading;
        this.layoutTitle = layoutTitle;
        this.lyContent = lyContent;
        this.rvTabs = rvTabs;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LocalDaqinActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocalDaqinActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the inflater build layout parameters of the parent's type even
        // though it does not attach here.
        View root = inflater.inflate(R.layout.local_daqin_activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocalDaqinActivityMainBinding bind(@NonNull View rootView) {
        // The LinearLayout cast means rootView has to be this layout's root, not one of its
        // children.
        return new LocalDaqinActivityMainBinding((LinearLayout) rootView,
                (ProgressBar) rootView.findViewById(R.id.layoutLoading),
                LocalDaqinLayoutTitleBinding.bind(rootView.findViewById(R.id.layoutTitle)),
                (FrameLayout) rootView.findViewById(R.id.lyContent),
                (RecyclerView) rootView.findViewById(R.id.rvTabs));
    }
}
