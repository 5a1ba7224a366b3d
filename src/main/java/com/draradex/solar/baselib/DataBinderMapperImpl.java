/*
 * Turns an inflated layout's root into its binding object. The root's tag is looked up in a fixed
 * tag-to-layout table, and only when it matches the requested layout id is the matching binding
 * built. getLayoutId uses the same table for a tag alone. The View[] variant and
 * convertBrIdToString return null for every input.
 */
package com.draradex.solar.baselib;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draradex.solar.baselib.databinding.LocalControlActivityTestDebugBinding;
import com.draradex.solar.baselib.databinding.LocalControlAdapterItemBinding;
import com.draradex.solar.baselib.databinding.LocalControlAdapterItemListBinding;
import com.draradex.solar.baselib.databinding.LocalControlAdapterMultipleOptionBinding;
import com.draradex.solar.baselib.databinding.LocalControlAdapterSingleOptionBinding;

import java.util.HashMap;
import java.util.Map;

/**
 * The local-control base library's binding mapper: one binding per layout, found by the tag on the
 * layout's root.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are the tags the layouts give their roots, values the layout ids. The table is filled
     * once in the static block and only read afterwards.
     */
    private static final Map<String, Integer> LAYOUT_TAGS = new HashMap<>();

    static {
        LAYOUT_TAGS.put("layout/local_control_activity_test_debug_0", R.layout.local_control_activity_test_debug);
        LAYOUT_TAGS.put("layout/local_control_adapter_item_0", R.layout.local_control_adapter_item);
        LAYOUT_TAGS.put("layout/local_control_adapter_item_list_0", R.layout.local_control_adapter_item_list);
        LAYOUT_TAGS.put("layout/local_control_adapter_single_option_0", R.layout.local_control_adapter_single_option);
        LAYOUT_TAGS.put("layout/local_control_adapter_multiple_option_0", R.layout.local_control_adapter_multiple_option);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        // A missing, unknown or mismatched tag gives null. For example, tag
        // layout/local_control_adapter_item_0 with the item_list layout id fails here. Each
        // binding's constructor clears the root's tag, so a second lookup on the same root also
        // returns null.
        if (tag == null || !Integer.valueOf(layoutId).equals(LAYOUT_TAGS.get(tag))) {
            return null;
        }
        if (layoutId == R.layout.local_control_activity_test_debug) {
            return new LocalControlActivityTestDebugBinding(component, view);
        } else if (layoutId == R.layout.local_control_adapter_item) {
            return new LocalControlAdapterItemBinding(component, view);
        } else if (layoutId == R.layout.local_control_adapter_item_list) {
            return new LocalControlAdapterItemListBinding(component, view);
        } else if (layoutId == R.layout.local_control_adapter_single_option) {
            return new LocalControlAdapterSingleOptionBinding(component, view);
        }
        // Reached only for local_control_adapter_multiple_option, since the tag check has already
        // limited layoutId to the five table values.
        return new LocalControlAdapterMultipleOptionBinding(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        Integer id = tag == null ? null : LAYOUT_TAGS.get(tag);
        // A null or unlisted tag maps to 0 rather than throwing.
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
