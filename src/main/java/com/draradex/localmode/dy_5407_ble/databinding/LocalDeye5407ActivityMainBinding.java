/*
 * View binding for the main screen. bind looks up the back and refresh controls, the title, the
 * loading bar, the content frame and the tab list once and holds them as fields, with the
 * LinearLayout root returned by getRoot.
 */
package com.draradex.localmode.dy_5407_ble.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.draradex.localmode.dy_5407_ble.R;

/** View binding of layout local_deye_5407_activity_main. */
public final class LocalDeye5407ActivityMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * ivBack and ivRefresh are held as TextView, so the layout must declare those ids as text
     * views or bind fails with a ClassCastException.
     */
    @NonNull
    public final TextView ivBack;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView ivRefresh;
    @NonNull
    public final ProgressBar layoutLoading;
    @NonNull
    public final FrameLayout lyContent;
    @NonNull
    public final RecyclerView lvTabList;

    private LocalDeye5407ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull TextView ivBack, @NonNull TextView tvTitle, @NonNull TextView ivRefresh, @NonNull ProgressBar layoutLoading, @NonNull FrameLayout lyContent, @NonNull RecyclerView lvTabList) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.ivRefresh = ivRefresh;
        this.layoutLoading = layoutLoading;
        this.lyContent = lyContent;
        this.lvTabList = lvTabList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LocalDeye5407ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a root-level inflate with no parent and nothing attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocalDeye5407ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always called with attach set to false, and attaching happens below, so
        // bind always receives the inflated root itself. attachToParent true requires a parent.
        View root = inflater.inflate(R.layout.local_deye_5407_activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocalDeye5407ActivityMainBinding bind(@NonNull View rootView) {
        // Each id is resolved once here, so later access through the fields needs no lookups.
        return new LocalDeye5407ActivityMainBinding((LinearLayout) rootView,
                (TextView) rootView.findViewById(R.id.ivBack),
                (TextView) rootView.findViewById(R.id.tvTitle),
                (TextView) rootView.findViewById(R.id.ivRefresh),
                (ProgressBar) rootView.findViewById(R.id.layoutLoading),
                (FrameLayout) rootView.findViewById(R.id.lyContent),
                (RecyclerView) rootView.findViewById(R.id.lvTabList));
    }
}
