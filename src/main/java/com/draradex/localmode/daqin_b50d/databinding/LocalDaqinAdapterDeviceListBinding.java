/*
 * Binds one device row: a selection image, an address text and a name text under a RelativeLayout
 * root. Both inflate overloads end in bind, which resolves each child by id under the given root
 * and keeps the results in final fields, so one binding belongs to exactly one inflated row.
 */
package com.draradex.localmode.daqin_b50d.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.draradex.localmode.daqin_b50d.R;

/** View binding of layout local_daqin_adapter_device_list. */
public final class LocalDaqinAdapterDeviceListBinding implements ViewBinding {
    /**
     * Typed as RelativeLayout, so getRoot returns that type rather than a plain View.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivSelected;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvName;

    private LocalDaqinAdapterDeviceListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivSelected, @NonNull TextView tvAddress, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivSelected = ivSelected;
        this.tvAddress = tvAddress;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LocalDaqinAdapterDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and no attach, which leaves the root without layout
        // parameters from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocalDaqinAdapterDeviceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.local_daqin_adapter_device_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocalDaqinAdapterDeviceListBinding bind(@NonNull View rootView) {
        // Throws ClassCastException if rootView is not a RelativeLayout, for example when it is
        // given a child of the row instead of the row itself.
        return new LocalDaqinAdapterDeviceListBinding((RelativeLayout) rootView,
                (ImageView) rootView.findViewById(R.id.ivSelected),
                (TextView) rootView.findViewById(R.id.tvAddress),
                (TextView) rootView.findViewById(R.id.tvName));
    }
}
