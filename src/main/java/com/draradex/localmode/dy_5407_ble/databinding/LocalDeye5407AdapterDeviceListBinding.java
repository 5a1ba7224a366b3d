/*
 * View binding for one row of the device list. It holds the name and address text views and the
 * selection-mark include under a RelativeLayout root, and is built either by inflate for a new row
 * or by bind over an existing view.
 */
package com.draradex.localmode.dy_5407_ble.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.draradex.localmode.dy_5407_ble.R;

/** View binding of layout local_deye_5407_adapter_device_list. */
public final class LocalDeye5407AdapterDeviceListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvAddress;
    /**
     * The selection mark is an include whose root is an ImageView, so it is exposed as its own
     * binding rather than as a plain view.
     */
    @NonNull
    public final LocalDeye5407LayoutSelectedBinding layoutSelected;

    private LocalDeye5407AdapterDeviceListBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvName, @NonNull TextView tvAddress, @NonNull LocalDeye5407LayoutSelectedBinding layoutSelected) {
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
    public static LocalDeye5407AdapterDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocalDeye5407AdapterDeviceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. When attachToParent is true the root is added by hand,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.local_deye_5407_adapter_device_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocalDeye5407AdapterDeviceListBinding bind(@NonNull View rootView) {
        // The row root must be a RelativeLayout and the include must carry the id layoutSelected,
        // or the casts and the nested bind fail.
        return new LocalDeye5407AdapterDeviceListBinding((RelativeLayout) rootView,
                (TextView) rootView.findViewById(R.id.tvName),
                (TextView) rootView.findViewById(R.id.tvAddress),
                LocalDeye5407LayoutSelectedBinding.bind(rootView.findViewById(R.id.layoutSelected)));
    }
}
