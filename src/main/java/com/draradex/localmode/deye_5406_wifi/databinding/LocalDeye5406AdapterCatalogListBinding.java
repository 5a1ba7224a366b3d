/*
 * Binds one entry of the catalog strip: a RelativeLayout root holding a title text and a plain
 * View used as the selection line. The inflate methods inflate the layout and pass it to bind.
 * bind finds both children by id and stops at the first that is missing, naming its full resource
 * in the exception it throws.
 */
package com.draradex.localmode.deye_5406_wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.draradex.localmode.deye_5406_wifi.R;

/**
 * Binding of one catalog in the catalog strip: its title and the line under the selected one.
 */
public final class LocalDeye5406AdapterCatalogListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView titleText;

    /**
     * This is a plain View, not a subtype, so only its generic properties such as visibility can
     * be changed through this field.
     */
    @NonNull
    public final View indicatorView;

    private LocalDeye5406AdapterCatalogListBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleText, @NonNull View indicatorView) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.indicatorView = indicatorView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LocalDeye5406AdapterCatalogListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocalDeye5406AdapterCatalogListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so bind receives the entry's own root. It is added to parent
        // afterwards only when requested, and parent must then be non-null.
        View root = inflater.inflate(R.layout.local_deye_5406_adapter_catalog_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocalDeye5406AdapterCatalogListBinding bind(@NonNull View rootView) {
        int id;
        // Each id is set before its lookup, so a break leaves id naming the missing view.
        missingId: {
            id = R.id.tvCatalogTitle;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            // The selection line is found by R.id.vCatalogIndicator and exposed as indicatorView.
            id = R.id.vCatalogIndicator;
            View indicatorView = rootView.findViewById(id);
            if (indicatorView == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws.
            return new LocalDeye5406AdapterCatalogListBinding((RelativeLayout) rootView, titleText, indicatorView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
