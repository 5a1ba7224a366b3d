/*
 * Binds one device row: a RelativeLayout root, a nested selected-marker binding and the name and
 * address texts. Both inflate methods end in bind, which finds each child by id once and builds
 * the nested binding from the layoutSelected view.
 */
package com.draradex.localControl.invt_ble.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.draradex.localControl.invt_ble.R;

/** View binding of layout local_invt_ble_adapter_device_list. */
public final class LocalInvtBleAdapterDeviceListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LocalInvtBleLayoutSelectedBinding layoutSelected;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvName;

    /**
     * Private, so a binding exists only after bind has found its views.
     */
    private LocalInvtBleAdapterDeviceListBinding(@NonNull RelativeLayout rootView, @NonNull LocalInvtBleLayoutSelectedBinding layoutSelected, @NonNull TextView tvAddress, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.layoutSelected = layoutSelected;
        this.tvAddress = tvAddress;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the row's root gets no layout parameters from a list.
     */
    @NonNull
    public static LocalInvtBleAdapterDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocalInvtBleAdapterDeviceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached and added by hand only when asked, so parent must not be null
        // when attachToParent is true. A RecyclerView row normally passes false and lets the list
        // attach it.
        View root = inflater.inflate(R.layout.local_invt_ble_adapter_device_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocalInvtBleAdapterDeviceListBinding bind(@NonNull View rootView) {
        // rootView must be a RelativeLayout, or the cast fails. A missing text id leaves that
        // field null.
        return new LocalInvtBleAdapterDeviceListBinding((RelativeLayout) rootView,
                LocalInvtBleLayoutSelectedBinding.bind(rootView.findViewById(R.id.layoutSelected)),
                (TextView) rootView.findViewById(R.id.tvAddress),
                (TextView) rootView.findViewById(R.id.tvName));
    }
}
