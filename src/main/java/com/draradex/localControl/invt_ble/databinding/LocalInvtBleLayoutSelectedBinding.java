/*
 * Binds a layout made of one ImageView, which is both the root and the only view. bind casts the
 * given view to ImageView and keeps it, and getRoot hands back that same view, so there are no
 * child fields to look up.
 */
package com.draradex.localControl.invt_ble.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.draradex.localControl.invt_ble.R;

/** View binding of layout local_invt_ble_layout_selected. */
public final class LocalInvtBleLayoutSelectedBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    private LocalInvtBleLayoutSelectedBinding(@NonNull ImageView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static LocalInvtBleLayoutSelectedBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent, the image carries no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocalInvtBleLayoutSelectedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Getting the layout's own root back needs attachToRoot false; any attaching is done with
        // addView below.
        View root = inflater.inflate(R.layout.local_invt_ble_layout_selected, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocalInvtBleLayoutSelectedBinding bind(@NonNull View rootView) {
        // A root view of another type throws ClassCastException.
        return new LocalInvtBleLayoutSelectedBinding((ImageView) rootView);
    }
}
