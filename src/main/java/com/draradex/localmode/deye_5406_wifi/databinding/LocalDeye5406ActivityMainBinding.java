/*
 * Binds the main screen, whose root is a RelativeLayout holding a back button, a serial-number
 * text, a refresh button and a content frame. The inflate methods inflate the layout and hand its
 * root to bind. bind looks up the four children in order and stops at the first one that is
 * missing. It then throws a NullPointerException that names that view's full resource name.
 * Otherwise it returns a binding that exposes all four as public fields.
 */
package com.draradex.localmode.deye_5406_wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.draradex.localmode.deye_5406_wifi.R;

/**
 * Binding of the Wi-Fi main screen: title bar with back, serial number and refresh over the content.
 */
public final class LocalDeye5406ActivityMainBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvSn;

    @NonNull
    public final ImageView ivRefresh;

    /**
     * The content frame that other screens are placed into.
     */
    @NonNull
    public final FrameLayout lyContent;

    /**
     * Private, so a binding exists only after bind has found every view.
     */
    private LocalDeye5406ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack, @NonNull TextView tvSn, @NonNull ImageView ivRefresh, @NonNull FrameLayout lyContent) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvSn = tvSn;
        this.ivRefresh = ivRefresh;
        this.lyContent = lyContent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LocalDeye5406ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocalDeye5406ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached, so bind always gets the layout root. It is added to
        // parent only on request, and parent must then be non-null.
        View root = inflater.inflate(R.layout.local_deye_5406_activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocalDeye5406ActivityMainBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so a break out of this block carries the id of the
        // view that was not found.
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

            // The layout's root must be a RelativeLayout, or this cast throws even when every
            // child was found.
            return new LocalDeye5406ActivityMainBinding((RelativeLayout) rootView, ivBack, tvSn, ivRefresh, lyContent);
        }
        // This resolves the failing id to its package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
