/*
 * Wraps one tab of the bottom bar, holding the icon image and title text found by ID so that each
 * tab's icon and title can be set.
 */
package com.draradex.localmode.deye_5406_ble.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.draradex.localmode.deye_5406_ble.R;

/**
 * Binding of one tab of the bottom bar.
 */
public final class LocalDeye5406AdapterTabListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleText;

    private LocalDeye5406AdapterTabListBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImage, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LocalDeye5406AdapterTabListBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attaching, so only the root's own attributes shape the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocalDeye5406AdapterTabListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attached by the inflater, so bind always receives the tab layout's own root;
        // addView attaches it when asked.
        View root = inflater.inflate(R.layout.local_deye_5406_adapter_tab_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocalDeye5406AdapterTabListBinding bind(@NonNull View rootView) {
        int id;
        // The icon is looked up before the title, so a missing icon is reported even when the
        // title is missing too.
        missingId: {
            id = R.id.ivTabIcon;
            ImageView iconImage = rootView.findViewById(id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.tvTabTitle;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            // Both views exist here, so the binding never holds a null field.
            return new LocalDeye5406AdapterTabListBinding((LinearLayout) rootView, iconImage, titleText);
        }
        // The error names the resource of the missing view; for example, it names the tab title ID
        // when only tvTabTitle is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
