/*
 * Binds the radio-row layout, an image for the radio mark and a text for the value, under a
 * LinearLayout root. Both inflate overloads end in bind, which finds the children by id and stores
 * them in final fields, so one binding instance stays tied to one inflated view tree.
 */
package com.draradex.localControl.invt_ble.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.draradex.localControl.invt_ble.R;

/** View binding of layout local_invt_ble_adapter_single_choice. */
public final class LocalInvtBleAdapterSingleChoiceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivRadio;

    @NonNull
    public final TextView tvValue;

    private LocalInvtBleAdapterSingleChoiceBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRadio, @NonNull TextView tvValue) {
        this.rootView = rootView;
        this.ivRadio = ivRadio;
        this.tvValue = tvValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LocalInvtBleAdapterSingleChoiceBinding inflate(@NonNull LayoutInflater inflater) {
        // Used when the row is built with no container; the root then carries no parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocalInvtBleAdapterSingleChoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is kept false and the root is added by hand, so the binding is made the
        // same way whether or not it is attached.
        View root = inflater.inflate(R.layout.local_invt_ble_adapter_single_choice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocalInvtBleAdapterSingleChoiceBinding bind(@NonNull View rootView) {
        // ivRadio is cast to ImageView and tvValue to TextView; a mismatched type in the layout
        // fails here.
        return new LocalInvtBleAdapterSingleChoiceBinding((LinearLayout) rootView,
                (ImageView) rootView.findViewById(R.id.ivRadio),
                (TextView) rootView.findViewById(R.id.tvValue));
    }
}
