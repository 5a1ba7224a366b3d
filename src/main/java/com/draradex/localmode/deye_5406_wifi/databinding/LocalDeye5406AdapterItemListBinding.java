/*
 * Holds direct references to the views of one item row, taken either from a freshly inflated row
 * layout or from one already inflated. Both inflate overloads end in bind. bind looks up each
 * required child by id in a fixed order and fails on the first missing one, so a binding that gets
 * constructed always has every field set. The loading part is itself a nested binding type from
 * the deye_5411_full module, wrapped around the view found by id.
 */
package com.draradex.localmode.deye_5406_wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.draradex.localmode.deye_5406_wifi.R;
import com.draradex.localmode.deye_5411_full.databinding.LocalDy5411WidgetLoadingBinding;

/**
 * Binding of one item row: title, value or grid of values, loading indicator and the arrow of an editable item.
 */
public final class LocalDeye5406AdapterItemListBinding implements ViewBinding {
    /**
     * The row layout's top element, returned by getRoot. bind casts it to LinearLayout, so a
     * layout whose root is another type fails there with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final LocalDy5411WidgetLoadingBinding loadingLayout;

    @NonNull
    public final TextView tvValue;

    @NonNull
    public final ImageView indicatorView;

    @NonNull
    public final RecyclerView recyclerViewValues;

    private LocalDeye5406AdapterItemListBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull LocalDy5411WidgetLoadingBinding loadingLayout, @NonNull TextView tvValue, @NonNull ImageView indicatorView, @NonNull RecyclerView recyclerViewValues) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.loadingLayout = loadingLayout;
        this.tvValue = tvValue;
        this.indicatorView = indicatorView;
        this.recyclerViewValues = recyclerViewValues;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LocalDeye5406AdapterItemListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout params are not resolved against any container, and the
        // row is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocalDeye5406AdapterItemListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is always false in this call and done by hand below: inflating with attach
        // set would return the parent instead of the row. A true attachToParent needs a non-null
        // parent, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.local_deye_5406_adapter_item_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocalDeye5406AdapterItemListBinding bind(@NonNull View rootView) {
        // id always holds the last id looked up, so after a break out of the labeled block it
        // names the view that was missing.
        int id;
        missingId: {
            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.layoutItemLoading;
            View loadingLayout = rootView.findViewById(id);
            if (loadingLayout == null) {
                break missingId;
            }
            // The found loading view is wrapped in its own binding before the remaining lookups
            // continue.
            LocalDy5411WidgetLoadingBinding binding_loadingLayout = LocalDy5411WidgetLoadingBinding.bind(loadingLayout);

            id = R.id.tvValue;
            TextView tvValue = rootView.findViewById(id);
            if (tvValue == null) {
                break missingId;
            }

            id = R.id.ivIndicator;
            ImageView indicatorView = rootView.findViewById(id);
            if (indicatorView == null) {
                break missingId;
            }

            id = R.id.rvValues;
            RecyclerView recyclerViewValues = rootView.findViewById(id);
            if (recyclerViewValues == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded, in the order title, loading, value,
            // indicator, values list.
            return new LocalDeye5406AdapterItemListBinding((LinearLayout) rootView, tvTitle, binding_loadingLayout, tvValue, indicatorView, recyclerViewValues);
        }
        // Reached only through a break; the full resource name of the missing id goes into the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
