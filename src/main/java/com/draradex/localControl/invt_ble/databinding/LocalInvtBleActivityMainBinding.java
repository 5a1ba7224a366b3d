/*
 * Binds the main layout: its root, the nested title block, the tab list and the content frame.
 * inflate always ends in bind, which finds each view by id once and builds the nested title
 * binding from the layoutTitle view.
 */
package com.draradex.localControl.invt_ble.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.draradex.localControl.invt_ble.R;

/** View binding of layout local_invt_ble_activity_main. */
public final class LocalInvtBleActivityMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LocalInvtBleLayoutTitleBinding layoutTitle;

    @NonNull
    public final FrameLayout lyContent;

    @NonNull
    public final RecyclerView rvTabs;

    /**
     * Private; bind is the only way to build it, after all lookups.
     */
    private LocalInvtBleActivityMainBinding(@NonNull LinearLayout rootView, @NonNull LocalInvtBleLayoutTitleBinding layoutTitle, @NonNull FrameLayout lyContent, @NonNull RecyclerView rvTabs) {
        this.rootView = rootView;
        this.layoutTitle = layoutTitle;
        this.lyContent = lyContent;
        this.rvTabs = rvTabs;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent, so no container supplies the root's layout parameters.
     */
    @NonNull
    public static LocalInvtBleActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocalInvtBleActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, then added by hand only when attachToParent is true. In that case
        // parent must not be null, or addView fails.
        View root = inflater.inflate(R.layout.local_invt_ble_activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocalInvtBleActivityMainBinding bind(@NonNull View rootView) {
        // Casts rootView to LinearLayout and each child to its own type; a view of another type
        // fails its cast.
        return new LocalInvtBleActivityMainBinding((LinearLayout) rootView,
                LocalInvtBleLayoutTitleBinding.bind(rootView.findViewById(R.id.layoutTitle)),
                (FrameLayout) rootView.findViewById(R.id.lyContent),
                (RecyclerView) rootView.findViewById(R.id.rvTabs));
    }
}
