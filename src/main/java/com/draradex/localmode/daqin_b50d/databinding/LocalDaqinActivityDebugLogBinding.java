/*
 * Holds typed references to the views of the debug-log screen so callers skip repeated lookups by
 * id. Every instance is made by bind, either directly on an existing tree or through inflate,
 * which builds the tree from the layout resource and passes its root on. The fields are final, so
 * a binding stays tied to the tree it was built from.
 */
package com.draradex.localmode.daqin_b50d.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.draradex.localmode.daqin_b50d.R;

/** View binding of layout local_daqin_activity_debug_log. */
public final class LocalDaqinActivityDebugLogBinding implements ViewBinding {
    /**
     * The layout's root, cast to LinearLayout in bind and handed out only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView ivBack;

    @NonNull
    public final RecyclerView rvLogs;

    @NonNull
    public final TextView tvClear;

    @NonNull
    public final TextView tvSn;

    private LocalDaqinActivityDebugLogBinding(@NonNull LinearLayout rootView, @NonNull TextView ivBack, @NonNull RecyclerView rvLogs, @NonNull TextView tvClear, @NonNull TextView tvSn) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.rvLogs = rvLogs;
        this.tvClear = tvClear;
        this.tvSn = tvSn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LocalDaqinActivityDebugLogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater has nothing to build the root's layout parameters against,
        // so the caller must size the root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocalDaqinActivityDebugLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, which lets the parent supply layout
        // parameters; attaching, when asked, is done by hand below and then needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.local_daqin_activity_debug_log, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocalDaqinActivityDebugLogBinding bind(@NonNull View rootView) {
        // rootView must be this layout's root; any other root type fails the LinearLayout cast
        // with ClassCastException.
        return new LocalDaqinActivityDebugLogBinding((LinearLayout) rootView,
                (TextView) rootView.findViewById(R.id.ivBack),
                (RecyclerView) rootView.findViewById(R.id.rvLogs),
                (TextView) rootView.findViewById(R.id.tvClear),
                (TextView) rootView.findViewById(R.id.tvSn));
    }
}
