/*
 * Wraps the title bar layout: a RelativeLayout root holding two TextViews, ivBack and tvTitle,
 * found once in bind. Other bindings embed it by passing their layoutTitle view to bind.
 */
package com.draradex.localmode.aotai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.draradex.localmode.aotai.R;

/** View binding of layout local_3202_layout_title. */
public final class Local3202LayoutTitleBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    /**
     * ivBack is typed as TextView; the layout must declare that id as a TextView or a subclass for
     * bind to succeed.
     */
    @NonNull
    public final TextView ivBack;
    @NonNull
    public final TextView tvTitle;

    private Local3202LayoutTitleBinding(@NonNull RelativeLayout rootView, @NonNull TextView ivBack, @NonNull TextView tvTitle) {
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
    public static Local3202LayoutTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Local3202LayoutTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A detached inflate, then an optional addView into a parent that must be non-null when
        // attaching.
        View root = inflater.inflate(R.layout.local_3202_layout_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Local3202LayoutTitleBinding bind(@NonNull View rootView) {
        // Expects a RelativeLayout root; any other root type fails the cast.
        return new Local3202LayoutTitleBinding((RelativeLayout) rootView,
                (TextView) rootView.findViewById(R.id.ivBack),
                (TextView) rootView.findViewById(R.id.tvTitle));
    }
}
