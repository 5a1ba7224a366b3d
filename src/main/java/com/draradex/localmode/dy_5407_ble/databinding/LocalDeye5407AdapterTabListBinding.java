/*
 * View binding for one entry of the main screen's tab list: an icon ImageView and a title TextView
 * inside a LinearLayout root, looked up once in bind.
 */
package com.draradex.localmode.dy_5407_ble.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.draradex.localmode.dy_5407_ble.R;

/** View binding of layout local_deye_5407_adapter_tab_list. */
public final class LocalDeye5407AdapterTabListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvTitle;

    private LocalDeye5407AdapterTabListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon, @NonNull TextView tvTitle) {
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
    public static LocalDeye5407AdapterTabListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to take layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocalDeye5407AdapterTabListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false to the inflater and adding the view afterwards keeps bind's argument the
        // row root itself. attachToParent true needs a parent.
        View root = inflater.inflate(R.layout.local_deye_5407_adapter_tab_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocalDeye5407AdapterTabListBinding bind(@NonNull View rootView) {
        // Both children are found by id under the root and cast to the types the fields declare.
        return new LocalDeye5407AdapterTabListBinding((LinearLayout) rootView,
                (ImageView) rootView.findViewById(R.id.ivIcon),
                (TextView) rootView.findViewById(R.id.tvTitle));
    }
}
