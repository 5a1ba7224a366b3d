/*
 * Binds a layout whose root is a single ProgressBar, with no children to look up. bind only casts
 * the root, and LocalInvtBleAdapterItemListBinding uses the same bind for the child under its
 * layoutLoading id, so that child must be a ProgressBar.
 */
package com.draradex.localControl.invt_ble.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.draradex.localControl.invt_ble.R;

/** View binding of layout local_invt_ble_layout_loading. */
public final class LocalInvtBleLayoutLoadingBinding implements ViewBinding {
    @NonNull
    private final ProgressBar rootView;

    private LocalInvtBleLayoutLoadingBinding(@NonNull ProgressBar rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ProgressBar getRoot() {
        return rootView;
    }

    @NonNull
    public static LocalInvtBleLayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocalInvtBleLayoutLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent gives layout params only; the bar is attached below when asked.
        View root = inflater.inflate(R.layout.local_invt_ble_layout_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocalInvtBleLayoutLoadingBinding bind(@NonNull View rootView) {
        // Casting is the only check: a root of another type throws ClassCastException.
        return new LocalInvtBleLayoutLoadingBinding((ProgressBar) rootView);
    }
}
