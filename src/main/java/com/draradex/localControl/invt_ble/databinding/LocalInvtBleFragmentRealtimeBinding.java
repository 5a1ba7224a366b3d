/*
 * Binds the realtime screen layout: a RecyclerView with id catalogList and a ViewPager2 with id
 * pager inside a LinearLayout root. The two inflate overloads funnel into bind, which finds each
 * child by id and casts it, leaving final references that belong to the one tree returned by
 * getRoot.
 */
package com.draradex.localControl.invt_ble.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.draradex.localControl.invt_ble.R;

/** View binding of layout local_invt_ble_fragment_realtime. */
public final class LocalInvtBleFragmentRealtimeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView catalogList;

    @NonNull
    public final ViewPager2 pager;

    private LocalInvtBleFragmentRealtimeBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView catalogList, @NonNull ViewPager2 pager) {
        this.rootView = rootView;
        this.catalogList = catalogList;
        this.pager = pager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LocalInvtBleFragmentRealtimeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no container, the root is built detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocalInvtBleFragmentRealtimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout's own root rather than the parent,
        // and that root is what bind needs.
        View root = inflater.inflate(R.layout.local_invt_ble_fragment_realtime, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocalInvtBleFragmentRealtimeBinding bind(@NonNull View rootView) {
        // A child of another type under either id throws ClassCastException here.
        return new LocalInvtBleFragmentRealtimeBinding((LinearLayout) rootView,
                (RecyclerView) rootView.findViewById(R.id.catalogList),
                (ViewPager2) rootView.findViewById(R.id.pager));
    }
}
