/*
 * Holds typed references to the views of the local_dy_5411_activity_main layout: three images, a
 * RecyclerView, a content frame, two linear layouts and a text label, all under a RelativeLayout
 * root. inflate builds the layout and passes it to bind. bind resolves every view by id and throws
 * as soon as one is missing, so each field of a returned binding is non-null.
 */
package com.draradex.localmode.deye_5411_full.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.draradex.localmode.deye_5411_full.R;

/**
 * The constructor is private, so instances come only from inflate or bind, and all fields are
 * final and assigned once.
 */
public final class LocalDy5411ActivityMainBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final RelativeLayout rootView;

    @androidx.annotation.NonNull
    public final ImageView ivBack;

    @androidx.annotation.NonNull
    public final ImageView ivDivider;

    @androidx.annotation.NonNull
    public final ImageView ivRefresh;

    @androidx.annotation.NonNull
    public final RecyclerView lvTablist;

    @androidx.annotation.NonNull
    public final FrameLayout lyContent;

    @androidx.annotation.NonNull
    public final LinearLayout lyTab;

    /**
     * lyTitle is kept as a plain LinearLayout rather than as a nested binding, so any view inside
     * it needs its own lookup.
     */
    @androidx.annotation.NonNull
    public final LinearLayout lyTitle;

    @androidx.annotation.NonNull
    public final TextView tvSn;

    private LocalDy5411ActivityMainBinding(@androidx.annotation.NonNull RelativeLayout rootView,
                                           @androidx.annotation.NonNull ImageView ivBack, @androidx.annotation.NonNull ImageView ivDivider,
                                           @androidx.annotation.NonNull ImageView ivRefresh, @androidx.annotation.NonNull RecyclerView lvTablist,
                                           @androidx.annotation.NonNull FrameLayout lyContent, @androidx.annotation.NonNull LinearLayout lyTab,
                                           @androidx.annotation.NonNull LinearLayout lyTitle, @androidx.annotation.NonNull TextView tvSn) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivDivider = ivDivider;
        this.ivRefresh = ivRefresh;
        this.lvTablist = lvTablist;
        this.lyContent = lyContent;
        this.lyTab = lyTab;
        this.lyTitle = lyTitle;
        this.tvSn = tvSn;
    }

    /**
     * Returns the RelativeLayout root that bind received.
     */
    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static LocalDy5411ActivityMainBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller must attach getRoot itself.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static LocalDy5411ActivityMainBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach; attaching is done by hand below. Passing
        // attachToParent true with a null parent therefore throws from addView.
        View root = inflater.inflate(R.layout.local_dy_5411_activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static LocalDy5411ActivityMainBinding bind(@androidx.annotation.NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // The lookups run in field order from ivBack to tvSn, so when several views are absent the
        // earliest in that order is named.
        missingId: {
            id = R.id.ivBack;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivDivider;
            ImageView ivDivider = rootView.findViewById(id);
            if (ivDivider == null) {
                break missingId;
            }

            id = R.id.ivRefresh;
            ImageView ivRefresh = rootView.findViewById(id);
            if (ivRefresh == null) {
                break missingId;
            }

            id = R.id.lvTablist;
            RecyclerView lvTablist = rootView.findViewById(id);
            if (lvTablist == null) {
                break missingId;
            }

            id = R.id.lyContent;
            FrameLayout lyContent = rootView.findViewById(id);
            if (lyContent == null) {
                break missingId;
            }

            id = R.id.lyTab;
            LinearLayout lyTab = rootView.findViewById(id);
            if (lyTab == null) {
                break missingId;
            }

            id = R.id.lyTitle;
            LinearLayout lyTitle = rootView.findViewById(id);
            if (lyTitle == null) {
                break missingId;
            }

            id = R.id.tvSn;
            TextView tvSn = rootView.findViewById(id);
            if (tvSn == null) {
                break missingId;
            }

            // The cast assumes a RelativeLayout root; a different root type throws
            // ClassCastException.
            return new LocalDy5411ActivityMainBinding((RelativeLayout) rootView, ivBack, ivDivider, ivRefresh,
                    lvTablist, lyContent, lyTab, lyTitle, tvSn);
        }
        // Only reached through a break, with id still holding the failed lookup, which
        // getResourceName turns into a readable name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
