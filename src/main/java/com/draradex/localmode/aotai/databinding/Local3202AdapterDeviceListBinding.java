/*
 * Wraps one inflated device-list row: a RelativeLayout root with name and address TextViews and a
 * nested binding for the layoutSelected view. The fields are filled once in bind, so a holder can
 * keep this object and skip repeated lookups.
 */
package com.draradex.localmode.aotai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.draradex.localmode.aotai.R;

/** View binding of layout local_3202_adapter_device_list. */
public final class Local3202AdapterDeviceListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvAddress;
    /**
     * A nested binding whose root is the ImageView found under id layoutSelected; its getRoot
     * returns that ImageView.
     */
    @NonNull
    public final Local3202LayoutSelectedBinding layoutSelected;

    private Local3202AdapterDeviceListBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvName, @NonNull TextView tvAddress, @NonNull Local3202LayoutSelectedBinding layoutSelected) {
        this.rootView = rootView;
        this.tvName = tvName;
        this.tvAddress = tvAddress;
        this.layoutSelected = layoutSelected;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Local3202AdapterDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Local3202AdapterDeviceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against parent, so it gets that container's layout params, but it is not
        // attached. It is added only when attachToParent is true, and parent must then be
        // non-null.
        View root = inflater.inflate(R.layout.local_3202_adapter_device_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Local3202AdapterDeviceListBinding bind(@NonNull View rootView) {
        // The layoutSelected view is handed to the nested bind, which casts it to ImageView.
        return new Local3202AdapterDeviceListBinding((RelativeLayout) rootView,
                (TextView) rootView.findViewById(R.id.tvName),
                (TextView) rootView.findViewById(R.id.tvAddress),
                Local3202LayoutSelectedBinding.bind(rootView.findViewById(R.id.layoutSelected)));
    }
}
