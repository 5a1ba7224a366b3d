/*
 * Gives typed access to an item row with an arrow, a title and a value, all TextViews under a
 * RelativeLayout root. inflate creates the view tree from the layout and then calls bind; bind
 * alone can wrap a tree inflated elsewhere, as long as the view passed in is the row's root.
 */
package com.draradex.localmode.daqin_b50d.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.draradex.localmode.daqin_b50d.R;

/** View binding of layout local_daqin_adapter_item_list. */
public final class LocalDaqinAdapterItemListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView ivArrow;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvValue;

    private LocalDaqinAdapterItemListBinding(@NonNull RelativeLayout rootView, @NonNull TextView ivArrow, @NonNull TextView tvTitle, @NonNull TextView tvValue) {
        // The fields are final and set only here, so each binding stays tied to the views it was
        // built with.
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.tvTitle = tvTitle;
        this.tvValue = tvValue;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LocalDaqinAdapterItemListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocalDaqinAdapterItemListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied after inflation by addView, not by the inflater, so parent may
        // be null only when it is false.
        View root = inflater.inflate(R.layout.local_daqin_adapter_item_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocalDaqinAdapterItemListBinding bind(@NonNull View rootView) {
        return new LocalDaqinAdapterItemListBinding((RelativeLayout) rootView,
                (TextView) rootView.findViewById(R.id.ivArrow),
                (TextView) rootView.findViewById(R.id.tvTitle),
                (TextView) rootView.findViewById(R.id.tvValue));
    }
}
