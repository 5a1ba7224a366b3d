/*
 * Maps this module's two data-binding layouts to their binding classes. getDataBinder turns a
 * layout resource id into a local id through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag
 * and builds the binding. getLayoutId and convertBrIdToString answer the reverse lookups by tag
 * and by variable id. collectDependencies adds the base adapters mapper.
 */
package com.draradex.regerabusinesskit;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draradex.regerabusinesskit.databinding.RegerabusinesskitActivityItemListBindingImpl;
import com.draradex.regerabusinesskit.databinding.RegerabusinesskitActivityMainBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local ids start at 1 because SparseIntArray.get returns 0 for an unknown key.
     */
    private static final int LAYOUT_ACTIVITY_ITEM_LIST_ID = 1;

    private static final int LAYOUT_ACTIVITY_MAIN_ID = 2;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.regerabusinesskit_activity_item_list, LAYOUT_ACTIVITY_ITEM_LIST_ID);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.regerabusinesskit_activity_main, LAYOUT_ACTIVITY_MAIN_ID);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // 0 means the layout is not one of these two, and null is returned.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                // A view without a tag cannot be matched to a binding and is rejected.
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITY_ITEM_LIST_ID: {
                    // The tag must match exactly, so a view carrying another tag is rejected
                    // instead of being bound with the wrong class.
                    if ("layout/regerabusinesskit_activity_item_list_0".equals(tag)) {
                        return new RegerabusinesskitActivityItemListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for regerabusinesskit_activity_item_list is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITY_MAIN_ID: {
                    if ("layout/regerabusinesskit_activity_main_0".equals(tag)) {
                        return new RegerabusinesskitActivityMainBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for regerabusinesskit_activity_main is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Layouts with several root views are not mapped here, so this always returns null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            // Null or unknown tags give 0, the same "none" value the layout lookup uses.
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // An unknown id gives null from SparseArray.get.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // The base adapters mapper is listed as the one this mapper depends on.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Variable id to name, matching the constants in BR.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(2);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "viewModel");
        }
    }

    /**
     * Tag to layout resource id, the inverse of the tag checks in getDataBinder.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

        static {
            sKeys.put("layout/regerabusinesskit_activity_item_list_0", R.layout.regerabusinesskit_activity_item_list);
            sKeys.put("layout/regerabusinesskit_activity_main_0", R.layout.regerabusinesskit_activity_main);
        }
    }
}
