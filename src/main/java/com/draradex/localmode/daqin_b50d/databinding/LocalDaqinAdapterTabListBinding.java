/*
 * Binds one tab entry: an icon image and a title text in a LinearLayout. inflate builds the row
 * and forwards its root to bind, which finds both children by id and stores them in final fields.
 */
package com.draradex.localmode.daqin_b50d.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.draradex.localmode.daqin_b50d.R;

/** View binding of layout local_daqin_adapter_tab_list. */
public final class LocalDaqinAdapterTabListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvTitle;

    private LocalDaqinAdapterTabListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon, @NonNull TextView tvTitle) {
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
    public static LocalDaqinAdapterTabListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocalDaqinAdapterTabListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing true to the inflater would make it return the parent, not this root; keeping
        // false and calling addView separately means bind always gets the row's own LinearLayout.
        View root = inflater.inflate(R.layout.local_daqin_adapter_tab_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocalDaqinAdapterTabListBinding bind(@NonNull View rootView) {
        // A view of any type other than LinearLayout fails the cast here with ClassCastException.
        return new LocalDaqinAdapterTabListBinding((LinearLayout) rootView,
                (ImageView) rootView.findViewById(R.id.ivIcon),
                (TextView) rootView.findViewById(R.id.tvTitle));
    }
}
