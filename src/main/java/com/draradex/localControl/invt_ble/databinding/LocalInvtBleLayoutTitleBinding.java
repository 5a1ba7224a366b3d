/*
 * Binds the title-bar layout: three texts with ids ivBack, tvTitle and tvSubtitle under a
 * RelativeLayout root. inflate creates the tree and bind resolves each text by id, so the final
 * fields are valid for exactly the view returned by getRoot.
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

/** View binding of layout local_invt_ble_layout_title. */
public final class LocalInvtBleLayoutTitleBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Declared as a TextView, and bind casts it as one.
     */
    @NonNull
    public final TextView ivBack;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvTitle;

    private LocalInvtBleLayoutTitleBinding(@NonNull RelativeLayout rootView, @NonNull TextView ivBack, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LocalInvtBleLayoutTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocalInvtBleLayoutTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout params; attaching is done below when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.local_invt_ble_layout_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocalInvtBleLayoutTitleBinding bind(@NonNull View rootView) {
        // All three children are cast to TextView; a different widget type under any of these ids
        // throws ClassCastException.
        return new LocalInvtBleLayoutTitleBinding((RelativeLayout) rootView,
                (TextView) rootView.findViewById(R.id.ivBack),
                (TextView) rootView.findViewById(R.id.tvSubtitle),
                (TextView) rootView.findViewById(R.id.tvTitle));
    }
}
