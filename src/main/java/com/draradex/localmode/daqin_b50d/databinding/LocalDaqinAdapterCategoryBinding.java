/*
 * Binds one row of the category list: its title text and an indicator view. Rows come from
 * inflate, which builds the tree from the layout resource, or from bind on a tree built elsewhere;
 * bind pulls the two children out by id.
 */
package com.draradex.localmode.daqin_b50d.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.draradex.localmode.daqin_b50d.R;

/** View binding of layout local_daqin_adapter_category. */
public final class LocalDaqinAdapterCategoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvTitle;

    /**
     * Kept as a plain View, so bind needs no cast for it.
     */
    @NonNull
    public final View viewIndicator;

    private LocalDaqinAdapterCategoryBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull View viewIndicator) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.viewIndicator = viewIndicator;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LocalDaqinAdapterCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocalDaqinAdapterCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater call never attaches; a true attachToParent is honoured by the explicit
        // addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.local_daqin_adapter_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocalDaqinAdapterCategoryBinding bind(@NonNull View rootView) {
        // rootView must be a LinearLayout, the layout's root type.
        return new LocalDaqinAdapterCategoryBinding((LinearLayout) rootView,
                (TextView) rootView.findViewById(R.id.tvTitle),
                rootView.findViewById(R.id.viewIndicator));
    }
}
