/*
 * Typed references for a row of the weaks choice list: a check image and a value text inside a
 * LinearLayout. It is built either by inflate, which inflates the layout resource and then calls
 * bind, or by bind alone on a tree inflated elsewhere.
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

/** View binding of layout local_daqin_adapter_weaks_choice. */
public final class LocalDaqinAdapterWeaksChoiceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The single-choice row uses the same id, but the lookup runs only under this row's root, so
     * the two layouts do not clash.
     */
    @NonNull
    public final ImageView ivCheck;

    @NonNull
    public final TextView tvValue;

    private LocalDaqinAdapterWeaksChoiceBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheck, @NonNull TextView tvValue) {
        this.rootView = rootView;
        this.ivCheck = ivCheck;
        this.tvValue = tvValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LocalDaqinAdapterWeaksChoiceBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for no parent and no attach; the caller then places the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocalDaqinAdapterWeaksChoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.local_daqin_adapter_weaks_choice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocalDaqinAdapterWeaksChoiceBinding bind(@NonNull View rootView) {
        // The root's type must match the layout's LinearLayout.
        return new LocalDaqinAdapterWeaksChoiceBinding((LinearLayout) rootView,
                (ImageView) rootView.findViewById(R.id.ivCheck),
                (TextView) rootView.findViewById(R.id.tvValue));
    }
}
