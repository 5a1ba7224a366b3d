/*
 * Holds a horizontal catalog list and the ViewPager2 of its pages under a LinearLayout root.
 * inflate inflates without attaching, optionally adds the root to the parent, and ends in bind.
 * bind looks up rvCatalogs, then viewPager, and throws NullPointerException naming the first one
 * missing.
 */
package com.draradex.localmode.deye_5406_wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.draradex.localmode.deye_5406_wifi.R;

/**
 * Binding of a catalog strip over the pager of its pages.
 */
public final class LocalDeye5406FragmentRealtimeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found under the id rvCatalogs.
     */
    @NonNull
    public final RecyclerView recyclerViewCatalog;

    /**
     * A ViewPager2, so the pages it shows come from whatever adapter the caller sets on it.
     */
    @NonNull
    public final ViewPager2 viewPager;

    private LocalDeye5406FragmentRealtimeBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerViewCatalog, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.recyclerViewCatalog = recyclerViewCatalog;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LocalDeye5406FragmentRealtimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocalDeye5406FragmentRealtimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done separately so the returned binding wraps the inflated root and not the
        // parent. A true flag with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.local_deye_5406_fragment_realtime, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocalDeye5406FragmentRealtimeBinding bind(@NonNull View rootView) {
        // Set before each lookup so that a break leaves it naming the absent view.
        int id;
        missingId: {
            id = R.id.rvCatalogs;
            RecyclerView recyclerViewCatalog = rootView.findViewById(id);
            if (recyclerViewCatalog == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // Only reached when both views were found; the cast needs a LinearLayout root.
            return new LocalDeye5406FragmentRealtimeBinding((LinearLayout) rootView, recyclerViewCatalog, viewPager);
        }
        // The full resource name of the missing id, read from the root's resources, goes into the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
