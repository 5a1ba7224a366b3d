/*
 * Holds typed references to the views of one list row: a title text, a value text, an arrow text
 * and a nested loading binding. Both inflate overloads build the view tree and hand its root to
 * bind, which looks each child up by id inside that root and casts it, so the final fields are
 * fixed once the constructor runs. The nested part is bound through
 * LocalInvtBleLayoutLoadingBinding.bind on the child with id layoutLoading, whose root is a
 * ProgressBar.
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

/** View binding of layout local_invt_ble_adapter_item_list. */
public final class LocalInvtBleAdapterItemListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView ivArrow;

    @NonNull
    public final LocalInvtBleLayoutLoadingBinding layoutLoading;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvValue;

    private LocalInvtBleAdapterItemListBinding(@NonNull RelativeLayout rootView, @NonNull TextView ivArrow, @NonNull LocalInvtBleLayoutLoadingBinding layoutLoading, @NonNull TextView tvTitle, @NonNull TextView tvValue) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.layoutLoading = layoutLoading;
        this.tvTitle = tvTitle;
        this.tvValue = tvValue;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LocalInvtBleAdapterItemListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocalInvtBleAdapterItemListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout params from it; adding is done
        // separately below, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.local_invt_ble_adapter_item_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocalInvtBleAdapterItemListBinding bind(@NonNull View rootView) {
        // The root is cast to RelativeLayout and each child to its declared widget type, so a view
        // of another type under one of these ids throws ClassCastException.
        return new LocalInvtBleAdapterItemListBinding((RelativeLayout) rootView,
                (TextView) rootView.findViewById(R.id.ivArrow),
                LocalInvtBleLayoutLoadingBinding.bind(rootView.findViewById(R.id.layoutLoading)),
                (TextView) rootView.findViewById(R.id.tvTitle),
                (TextView) rootView.findViewById(R.id.tvValue));
    }
}
