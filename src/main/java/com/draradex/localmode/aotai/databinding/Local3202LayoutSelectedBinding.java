/*
 * Wraps a layout whose root is a single ImageView, with no child views to look up.
 */
package com.draradex.localmode.aotai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.draradex.localmode.aotai.R;

/** View binding of layout local_3202_layout_selected. */
public final class Local3202LayoutSelectedBinding implements ViewBinding {
    /**
     * getRoot returns this view typed as an ImageView, so callers can use image methods without a
     * cast.
     */
    @NonNull
    private final ImageView rootView;

    private Local3202LayoutSelectedBinding(@NonNull ImageView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static Local3202LayoutSelectedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Local3202LayoutSelectedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached and added to parent only when asked; parent must be non-null in that
        // case.
        View root = inflater.inflate(R.layout.local_3202_layout_selected, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Local3202LayoutSelectedBinding bind(@NonNull View rootView) {
        // bind does no findViewById at all; it only casts the given view, so passing a view that
        // is not an ImageView throws ClassCastException.
        return new Local3202LayoutSelectedBinding((ImageView) rootView);
    }
}
