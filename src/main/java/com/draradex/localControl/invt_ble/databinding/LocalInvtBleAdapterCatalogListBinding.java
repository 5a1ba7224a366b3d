/*
 * Binds one catalog row: its root, the title text and the plain indicator view. inflate always
 * ends in bind, which finds each child by id once. There is no nested binding here.
 */
package com.draradex.localControl.invt_ble.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.draradex.localControl.invt_ble.R;

/** View binding of layout local_invt_ble_adapter_catalog_list. */
public final class LocalInvtBleAdapterCatalogListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewIndicator;

    /**
     * Private; only bind constructs it, once every child is found.
     */
    private LocalInvtBleAdapterCatalogListBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull View viewIndicator) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.viewIndicator = viewIndicator;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LocalInvtBleAdapterCatalogListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocalInvtBleAdapterCatalogListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; when attachToParent is true it is added by hand, so parent must not
        // be null then.
        View root = inflater.inflate(R.layout.local_invt_ble_adapter_catalog_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocalInvtBleAdapterCatalogListBinding bind(@NonNull View rootView) {
        // rootView must be a LinearLayout. viewIndicator is kept as a plain View with no cast, and
        // a missing id leaves a field null.
        return new LocalInvtBleAdapterCatalogListBinding((LinearLayout) rootView,
                (TextView) rootView.findViewById(R.id.tvTitle),
                rootView.findViewById(R.id.viewIndicator));
    }
}
