/*
 * Holds the views of the realtime page layout: a LinearLayout root with a RecyclerView and a
 * ViewPager2. inflate builds the layout detached, adds it to parent only on request, then hands it
 * to bind. bind looks up each required child by id in a fixed order and throws a
 * NullPointerException naming the resource of the first id it could not find.
 */
package com.draradex.localmode.deye_5411_full.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.draradex.localmode.deye_5411_full.R;

/**
 * Binding of a tab's page: the catalog strip over the pager of catalog pages.
 */
public final class LocalDy5411FragmentRealtimeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvCatalog;

    @NonNull
    public final ViewPager2 viewPager;

    private LocalDy5411FragmentRealtimeBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvCatalog, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.rvCatalog = rvCatalog;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LocalDy5411FragmentRealtimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached, so the explicit addView below alone decides attachment; with
        // attachToParent true, parent must not be null or addView throws.
        View root = inflater.inflate(R.layout.local_dy_5411_fragment_realtime, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocalDy5411FragmentRealtimeBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets each failed lookup break out while id still holds the id that
        // was missing, which the code after the block turns into the message.
        missingId: {
            id = R.id.rvCatalog;
            RecyclerView rvCatalog = rootView.findViewById(id);
            if (rvCatalog == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other root view throws
            // ClassCastException here.
            return new LocalDy5411FragmentRealtimeBinding((LinearLayout) rootView, rvCatalog, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
