/*
 * View binding for the selection-mark layout. Its whole content is a single ImageView root, so the
 * binding holds only that view.
 */
package com.draradex.localmode.dy_5407_ble.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.draradex.localmode.dy_5407_ble.R;

/** View binding of layout local_deye_5407_layout_selected. */
public final class LocalDeye5407LayoutSelectedBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    private LocalDeye5407LayoutSelectedBinding(@NonNull ImageView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static LocalDeye5407LayoutSelectedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocalDeye5407LayoutSelectedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches through the inflater. attachToParent true adds the root
        // afterwards and requires a non-null parent.
        View root = inflater.inflate(R.layout.local_deye_5407_layout_selected, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocalDeye5407LayoutSelectedBinding bind(@NonNull View rootView) {
        // bind only casts the given view, so it also works for the view found by an include id in
        // another binding.
        return new LocalDeye5407LayoutSelectedBinding((ImageView) rootView);
    }
}
