/*
 * Wraps the loading indicator layout, whose root is a LinearLayout with no child views the code
 * needs. inflate builds it unattached, optionally adds it to parent, and calls bind, which only
 * casts the root.
 */
package com.draradex.localmode.deye_5411_full.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draradex.localmode.deye_5411_full.R;

/**
 * Binding of the loading indicator, included by the item list and its rows.
 */
public final class LocalDy5411WidgetLoadingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private LocalDy5411WidgetLoadingBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LocalDy5411WidgetLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.local_dy_5411_widget_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocalDy5411WidgetLoadingBinding bind(@NonNull View rootView) {
        // No children are looked up, so unlike the other bindings this never reports a missing
        // view; only the cast to LinearLayout can fail.
        return new LocalDy5411WidgetLoadingBinding((LinearLayout) rootView);
    }
}
