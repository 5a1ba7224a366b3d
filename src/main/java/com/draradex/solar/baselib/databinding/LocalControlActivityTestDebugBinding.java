/*
 * Binding for the debug screen. It finds the back, clear and log views by id and holds a
 * TestDebugViewModel. Setting the model or any invalidation marks the binding dirty and asks for a
 * rebind. executeBindings only clears the flag, so nothing from the model is written to the views,
 * which callers reach through the public fields.
 */
package com.draradex.solar.baselib.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draradex.solar.baselib.viewModel.TestDebugViewModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draradex.solar.baselib.BR;
import com.draradex.solar.baselib.R;

/**
 * Binding of the local_control_activity_test_debug layout, the debug screen with its log.
 */
public class LocalControlActivityTestDebugBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the array from mapBindings. Slot 0 is the root, so these
     * fill slots 1 to 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.clear, 2);
        sViewsWithIds.put(R.id.tvLog, 3);
    }

    public final View back;
    public final View clear;
    public final TextView tvLog;
    private TestDebugViewModel mViewModel;

    /**
     * Starts true so the binding reports pending work before its first executeBindings;
     * hasPendingBindings returns it as is.
     */
    private boolean mDirty = true;

    public LocalControlActivityTestDebugBinding(DataBindingComponent component, View root) {
        // Four slots: the root plus the three ids above. The private constructor then casts each
        // slot to its view type.
        this(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
    }

    private LocalControlActivityTestDebugBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.back = (View) bindings[1];
        this.clear = (View) bindings[2];
        this.tvLog = (TextView) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static LocalControlActivityTestDebugBinding inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.local_control_activity_test_debug, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static LocalControlActivityTestDebugBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.local_control_activity_test_debug, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public TestDebugViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(TestDebugViewModel viewModel) {
        this.mViewModel = viewModel;
        // Invalidates even though executeBindings reads nothing from the model, so a rebind is
        // still scheduled on every set.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            // A value of the wrong type throws ClassCastException here; other ids return false.
            setViewModel((TestDebugViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        mDirty = false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        mDirty = true;
        // requestRebind schedules executeBindings, which resets mDirty.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return mDirty;
    }
}
