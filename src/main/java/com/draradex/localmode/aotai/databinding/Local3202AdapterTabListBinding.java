/*
 * Wraps one inflated tab row: a LinearLayout root with an ImageView icon and a TextView title,
 * looked up once in bind and kept in final fields.
 */
package com.draradex.localmode.aotai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.draradex.localmode.aotai.R;

/** View binding of layout local_3202_adapter_tab_list. */
public final class Local3202AdapterTabListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * ivIcon and tvTitle are the only child views exposed; anything else in the layout is reached
     * through getRoot.
     */
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvTitle;

    private Local3202AdapterTabListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Local3202AdapterTabListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Local3202AdapterTabListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // An unattached inflate followed by an optional manual addView; when attachToParent is
        // true, parent must be non-null.
        View root = inflater.inflate(R.layout.local_3202_adapter_tab_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Local3202AdapterTabListBinding bind(@NonNull View rootView) {
        // The root must be a LinearLayout, and the two ids must resolve to an ImageView and a
        // TextView, or the casts throw.
        return new Local3202AdapterTabListBinding((LinearLayout) rootView,
                (ImageView) rootView.findViewById(R.id.ivIcon),
                (TextView) rootView.findViewById(R.id.tvTitle));
    }
}
