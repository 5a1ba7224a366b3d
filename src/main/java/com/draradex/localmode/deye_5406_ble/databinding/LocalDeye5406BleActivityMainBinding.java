/*
 * Wraps the main screen layout: back and refresh buttons, the tvSn text, a content frame, an
 * included realtime layout and the tab list. bind finds each view by ID in a fixed order and fails
 * on the first missing one, so every field is non-null once a binding exists. The included layout
 * is handed to its own binding class.
 */
package com.draradex.localmode.deye_5406_ble.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.draradex.localmode.deye_5406_ble.R;

/**
 * Binding of the BLE main screen: title bar, the realtime content, the parameter catalogs and pages, and the tab bar.
 */
public final class LocalDeye5406BleActivityMainBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvSn;

    @NonNull
    public final ImageView ivRefresh;

    @NonNull
    public final FrameLayout lyContent;

    /**
     * Binding of the included layout found under R.id.layoutParams, not Android layout parameters.
     */
    @NonNull
    public final LocalDeye5406FragmentRealtimeBinding layoutParams;

    @NonNull
    public final RecyclerView lvTabs;

    private LocalDeye5406BleActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack, @NonNull TextView tvSn, @NonNull ImageView ivRefresh, @NonNull FrameLayout lyContent, @NonNull LocalDeye5406FragmentRealtimeBinding layoutParams, @NonNull RecyclerView lvTabs) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvSn = tvSn;
        this.ivRefresh = ivRefresh;
        this.lyContent = lyContent;
        this.layoutParams = layoutParams;
        this.lvTabs = lvTabs;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LocalDeye5406BleActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocalDeye5406BleActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is forced false here and done by addView so that bind gets the layout root, not
        // the parent.
        View root = inflater.inflate(R.layout.local_deye_5406_ble_activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocalDeye5406BleActivityMainBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the ID first, so a break leaves id naming the view that was not found.
        missingId: {
            id = R.id.ivBack;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.tvSn;
            TextView tvSn = rootView.findViewById(id);
            if (tvSn == null) {
                break missingId;
            }

            id = R.id.ivRefresh;
            ImageView ivRefresh = rootView.findViewById(id);
            if (ivRefresh == null) {
                break missingId;
            }

            id = R.id.lyContent;
            FrameLayout lyContent = rootView.findViewById(id);
            if (lyContent == null) {
                break missingId;
            }

            id = R.id.layoutParams;
            // Looked up as a plain View, since the field holds the binding that
            // LocalDeye5406FragmentRealtimeBinding.bind makes from it rather than the view itself.
            View layoutParams = rootView.findViewById(id);
            if (layoutParams == null) {
                break missingId;
            }
            LocalDeye5406FragmentRealtimeBinding binding_layoutParams = LocalDeye5406FragmentRealtimeBinding.bind(layoutParams);

            id = R.id.lvTabs;
            RecyclerView lvTabs = rootView.findViewById(id);
            if (lvTabs == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout, the type its getRoot returns.
            return new LocalDeye5406BleActivityMainBinding((RelativeLayout) rootView, ivBack, tvSn, ivRefresh, lyContent, binding_layoutParams, lvTabs);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // For example, a layout lacking ivRefresh fails here naming that ID, even if lyContent and
        // the rest are present.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
