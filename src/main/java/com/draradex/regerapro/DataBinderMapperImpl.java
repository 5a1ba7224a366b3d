/*
 * A data-binding mapper for one layout. It turns an inflated view into its generated binding when
 * the view's tag matches, maps that tag back to the layout id and names the BR ids. It also lists
 * the base adapters mapper as its only dependency.
 */
package com.draradex.regerapro;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draradex.regerapro.databinding.RegeraproActivityItemListBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final String TAG_ACTIVITY_ITEM_LIST = "layout/regerapro_activity_item_list_0";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Any other layout gets null and is left to the other mappers.
        if (layoutId != R.layout.regerapro_activity_item_list) {
            return null;
        }
        final Object tag = view.getTag();
        // The tag picks the binding, so a view without one throws instead of returning null.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (TAG_ACTIVITY_ITEM_LIST.equals(tag)) {
            return new RegeraproActivityItemListBindingImpl(component, view);
        }
        // A tag that names neither this layout nor nothing is rejected with the value received.
        throw new IllegalArgumentException("The tag for regerapro_activity_item_list is invalid. Received: " + tag);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // This module has no layout bound from several root views, so the array form always
        // returns null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Unknown tags give 0.
        return TAG_ACTIVITY_ITEM_LIST.equals(tag) ? R.layout.regerapro_activity_item_list : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Ids other than 0 and 1 give null from the SparseArray.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(2);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "viewModel");
        }
    }
}
