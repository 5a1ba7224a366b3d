/*
 * Maps the four apnconfig layouts to their data binding classes for androidx data binding. A
 * layout resource id is first turned into a local id from 1 to 4. The inflated root view's tag
 * must then equal that layout's expected tag string before the matching binding is built.
 * getLayoutId runs the reverse lookup from tag to resource id, convertBrIdToString names binding
 * variables, and collectDependencies chains in the base adapters mapper.
 */
package com.draradex.apnconfig;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draradex.apnconfig.databinding.ApnconfigActivityMainBindingImpl;
import com.draradex.apnconfig.databinding.ApnconfigDialogFailedBindingImpl;
import com.draradex.apnconfig.databinding.ApnconfigDialogSuccessBindingImpl;
import com.draradex.apnconfig.databinding.ApnconfigDilogLoadingBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    private static final int LAYOUT_ACTIVITY_MAIN_ID = 1;

    private static final int LAYOUT_DIALOG_FAILED_ID = 2;

    private static final int LAYOUT_DIALOG_SUCCESS_ID = 3;

    private static final int LAYOUT_DILOG_LOADING_ID = 4;

    /**
     * Keyed by R.layout ids; SparseIntArray returns 0 for an unknown key, so the local ids start
     * at 1 to keep 0 free as the "not found" result.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.apnconfig_activity_main, LAYOUT_ACTIVITY_MAIN_ID);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.apnconfig_dialog_failed, LAYOUT_DIALOG_FAILED_ID);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.apnconfig_dialog_success, LAYOUT_DIALOG_SUCCESS_ID);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.apnconfig_dilog_loading, LAYOUT_DILOG_LOADING_ID);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // A zero result means the layout is not one of these four, and the method falls through to
        // return null.
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A null tag throws before the switch is reached; a tag naming the wrong layout or
            // variant throws IllegalArgumentException that includes the received tag.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITY_MAIN_ID: {
                    if ("layout/apnconfig_activity_main_0".equals(tag)) {
                        return new ApnconfigActivityMainBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for apnconfig_activity_main is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOG_FAILED_ID: {
                    if ("layout/apnconfig_dialog_failed_0".equals(tag)) {
                        return new ApnconfigDialogFailedBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for apnconfig_dialog_failed is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOG_SUCCESS_ID: {
                    if ("layout/apnconfig_dialog_success_0".equals(tag)) {
                        return new ApnconfigDialogSuccessBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for apnconfig_dialog_success is invalid. Received: " + tag);
                }
                case LAYOUT_DILOG_LOADING_ID: {
                    if ("layout/apnconfig_dilog_loading_0".equals(tag)) {
                        return new ApnconfigDilogLoadingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for apnconfig_dilog_loading is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Checks the first view's tag for a known layout and throws if it is null, but otherwise
        // returns null for every layout here.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // An unknown tag maps to 0, the same result as a null tag.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for any id outside 0 to 2.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // Adding the base adapters mapper lets bindings declared there be resolved alongside the
        // four layouts here.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Both tables sit in nested classes, so by Java class initialization each is filled on first
     * use rather than when this mapper loads.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(3);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "isQuery");
            sKeys.put(2, "viewModel");
        }
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

        static {
            // Each tag ends in _0 and must match, character for character, the tag strings checked
            // in getDataBinder.
            sKeys.put("layout/apnconfig_activity_main_0", R.layout.apnconfig_activity_main);
            sKeys.put("layout/apnconfig_dialog_failed_0", R.layout.apnconfig_dialog_failed);
            sKeys.put("layout/apnconfig_dialog_success_0", R.layout.apnconfig_dialog_success);
            sKeys.put("layout/apnconfig_dilog_loading_0", R.layout.apnconfig_dilog_loading);
        }
    }
}
