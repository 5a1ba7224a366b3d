/*
 * View binding for the shared title bar: a RelativeLayout root holding a back control and a title,
 * both TextViews. The device-list binding reaches it by calling bind on its include.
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

/** View binding of layout local_deye_5407_layout_title. */
public final class LocalDeye5407LayoutTitleBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView ivBack;
    @NonNull
    public final TextView tvTitle;

    private LocalDeye5407LayoutTitleBinding(@NonNull RelativeLayout rootView, @NonNull TextView ivBack, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LocalDeye5407LayoutTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument inflate with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocalDeye5407LayoutTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is added to the parent by hand after inflating, so attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.local_deye_5407_layout_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocalDeye5407LayoutTitleBinding bind(@NonNull View rootView) {
        // The root cast requires a RelativeLayout, and the children are looked up by id below it.
        return new LocalDeye5407LayoutTitleBinding((RelativeLayout) rootView,
                (TextView) rootView.findViewById(R.id.ivBack),
                (TextView) rootView.findViewById(R.id.tvTitle));
    }
}
