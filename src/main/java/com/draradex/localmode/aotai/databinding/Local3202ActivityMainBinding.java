/*
 * Wraps the inflated main screen: a LinearLayout root with three TextViews (ivBack, tvSn,
 * ivRefresh), a FrameLayout lyContent and a RecyclerView rvTabs. Every view is found once in bind
 * and held in a final field, so callers reach them without further lookups.
 */
package com.draradex.localmode.aotai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.draradex.localmode.aotai.R;

/** View binding of layout local_3202_activity_main. */
public final class Local3202ActivityMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView ivBack;
    @NonNull
    public final TextView tvSn;
    @NonNull
    public final TextView ivRefresh;
    /**
     * lyContent is held as a FrameLayout, so the layout must declare that id as a FrameLayout or a
     * subclass of it.
     */
    @NonNull
    public final FrameLayout lyContent;
    @NonNull
    public final RecyclerView rvTabs;

    private Local3202ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull TextView ivBack, @NonNull TextView tvSn, @NonNull TextView ivRefresh, @NonNull FrameLayout lyContent, @NonNull RecyclerView rvTabs) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvSn = tvSn;
        this.ivRefresh = ivRefresh;
        this.lyContent = lyContent;
        this.rvTabs = rvTabs;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Local3202ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument overload with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Local3202ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated with attach set to false; when attachToParent is true, the root is then
        // added to parent, which must not be null in that case.
        View root = inflater.inflate(R.layout.local_3202_activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Local3202ActivityMainBinding bind(@NonNull View rootView) {
        // Each lookup is cast to its declared field type; ivBack and ivRefresh are cast to
        // TextView, so the layout must define them as TextViews.
        return new Local3202ActivityMainBinding((LinearLayout) rootView,
                (TextView) rootView.findViewById(R.id.ivBack),
                (TextView) rootView.findViewById(R.id.tvSn),
                (TextView) rootView.findViewById(R.id.ivRefresh),
                (FrameLayout) rootView.findViewById(R.id.lyContent),
                (RecyclerView) rootView.findViewById(R.id.rvTabs));
    }
}
