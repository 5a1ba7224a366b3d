/*
 * Binds local_dy_5411_adapter_item_list: a LinearLayout root with a RecyclerView of values, an
 * enter icon, a loading widget wrapped in its own binding, and title and value labels. inflate
 * builds the layout and calls bind. bind resolves each child by id in a fixed order and throws on
 * the first that is missing, so a returned binding has every field set.
 */
package com.draradex.localmode.deye_5411_full.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.draradex.localmode.deye_5411_full.R;

/**
 * The constructor is private, so instances come only from inflate or bind, and the fields are
 * final.
 */
public final class LocalDy5411AdapterItemListBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    @androidx.annotation.NonNull
    public final RecyclerView gvValues;

    @androidx.annotation.NonNull
    public final ImageView ivEnter;

    /**
     * The loading widget is held as a nested binding, so its inner views are reached through
     * pbLoading rather than by separate lookups.
     */
    @androidx.annotation.NonNull
    public final LocalDy5411WidgetLoadingBinding pbLoading;

    @androidx.annotation.NonNull
    public final TextView tvItemTitle;

    @androidx.annotation.NonNull
    public final TextView tvValue;

    private LocalDy5411AdapterItemListBinding(@androidx.annotation.NonNull LinearLayout rootView,
                                              @androidx.annotation.NonNull RecyclerView gvValues, @androidx.annotation.NonNull ImageView ivEnter,
                                              @androidx.annotation.NonNull LocalDy5411WidgetLoadingBinding pbLoading,
                                              @androidx.annotation.NonNull TextView tvItemTitle, @androidx.annotation.NonNull TextView tvValue) {
        this.rootView = rootView;
        this.gvValues = gvValues;
        this.ivEnter = ivEnter;
        this.pbLoading = pbLoading;
        this.tvItemTitle = tvItemTitle;
        this.tvValue = tvValue;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout root that bind received.
        return rootView;
    }

    @androidx.annotation.NonNull
    public static LocalDy5411AdapterItemListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates with no parent; the caller must attach getRoot.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static LocalDy5411AdapterItemListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand after inflating, so parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.local_dy_5411_adapter_item_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static LocalDy5411AdapterItemListBinding bind(@androidx.annotation.NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // The order runs gvValues, ivEnter, pbLoading, tvItemTitle and then tvValue; when several
        // views are absent, the first in that order is named.
        missingId: {
            id = R.id.gvValues;
            RecyclerView gvValues = rootView.findViewById(id);
            if (gvValues == null) {
                break missingId;
            }

            id = R.id.ivEnter;
            ImageView ivEnter = rootView.findViewById(id);
            if (ivEnter == null) {
                break missingId;
            }

            id = R.id.pbLoading;
            View pbLoading = rootView.findViewById(id);
            if (pbLoading == null) {
                break missingId;
            }
            // The nested binding is built only after its root was found, so an absent pbLoading is
            // reported under its own id.
            LocalDy5411WidgetLoadingBinding binding_pbLoading = LocalDy5411WidgetLoadingBinding.bind(pbLoading);

            id = R.id.tvItemTitle;
            TextView tvItemTitle = rootView.findViewById(id);
            if (tvItemTitle == null) {
                break missingId;
            }

            id = R.id.tvValue;
            TextView tvValue = rootView.findViewById(id);
            if (tvValue == null) {
                break missingId;
            }

            // The cast assumes a LinearLayout root and throws ClassCastException for any other
            // type.
            return new LocalDy5411AdapterItemListBinding((LinearLayout) rootView, gvValues, ivEnter,
                    binding_pbLoading, tvItemTitle, tvValue);
        }
        // Reached only through a break; the numeric id is turned into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
