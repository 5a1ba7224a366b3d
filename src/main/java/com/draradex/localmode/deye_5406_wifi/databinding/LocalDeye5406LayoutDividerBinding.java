/*
 * The divider layout's root is the ImageView itself, so bind does no child lookups and only casts
 * the given view. A root of another type throws ClassCastException there.
 */
package com.draradex.localmode.deye_5406_wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.draradex.localmode.deye_5406_wifi.R;

/**
 * Binding of a divider line.
 */
public final class LocalDeye5406LayoutDividerBinding implements ViewBinding {
    /**
     * The whole divider view, returned by getRoot.
     */
    @NonNull
    private final ImageView rootView;

    private LocalDeye5406LayoutDividerBinding(@NonNull ImageView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static LocalDeye5406LayoutDividerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocalDeye5406LayoutDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; a true flag adds it to the parent and needs that parent to be
        // non-null.
        View root = inflater.inflate(R.layout.local_deye_5406_layout_divider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocalDeye5406LayoutDividerBinding bind(@NonNull View rootView) {
        // No id check is needed because the divider has no children to find.
        return new LocalDeye5406LayoutDividerBinding((ImageView) rootView);
    }
}
