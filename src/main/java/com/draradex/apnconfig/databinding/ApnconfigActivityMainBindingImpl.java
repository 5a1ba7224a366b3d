/*
 * Binding for the APN main screen. The static id table tells mapBindings which slot of a ten-slot
 * array each view lands in, and the private constructor hands those slots to the typed fields of
 * the base class. The layout binds no expressions, so setting the view model only stores it, and
 * executeBindings only clears the dirty flags. Construction ends with invalidateAll, so a rebind
 * is scheduled from the start.
 */
package com.draradex.apnconfig.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.draradex.apnconfig.BR;
import com.draradex.apnconfig.R;
import com.draradex.apnconfig.viewmodel.APNConfigViewModel;

public class ApnconfigActivityMainBindingImpl extends ApnconfigActivityMainBinding {
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 has no entry because it holds
     * the root layout, which is later read as lyRoot.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ly_titlebar, 1);
        sViewsWithIds.put(R.id.btn_back, 2);
        sViewsWithIds.put(R.id.ly_point, 3);
        sViewsWithIds.put(R.id.tv_point, 4);
        sViewsWithIds.put(R.id.et_APN, 5);
        sViewsWithIds.put(R.id.et_username, 6);
        sViewsWithIds.put(R.id.et_password, 7);
        sViewsWithIds.put(R.id.btn_query, 8);
        sViewsWithIds.put(R.id.btn_setup, 9);
    }

    /**
     * Starts with every bit set, so a binding counts as pending even before invalidateAll replaces
     * the value.
     */
    private long mDirtyFlags = -1;

    public ApnconfigActivityMainBindingImpl(DataBindingComponent component, View root) {
        // Ten slots: the root at 0 plus the nine ids in the table above.
        this(component, root, mapBindings(component, root, 10, null, sViewsWithIds));
    }

    private ApnconfigActivityMainBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // The argument order follows the superclass constructor, not the slot numbers. For
        // example, etPassword comes from slot 7 but is passed before etUsername from slot 6, so a
        // new view must be added in both places.
        super(component, root, 0, (TextView) bindings[2], (Button) bindings[8], (Button) bindings[9],
                (EditText) bindings[5], (EditText) bindings[7], (EditText) bindings[6], (LinearLayout) bindings[3],
                (LinearLayout) bindings[0], (RelativeLayout) bindings[1], (TextView) bindings[4]);
        // The root's tag is cleared first, and then setRootTag stores this binding on the root
        // view so the view can lead back to it.
        this.lyRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks work as pending; the lock guards against executeBindings
            // clearing the flags on another thread at the same moment.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings has run once after the last
            // invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel id is accepted. Any other id, isQuery included, returns false and
        // sets nothing.
        if (BR.viewModel != variableId) return false;
        setViewModel((APNConfigViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(APNConfigViewModel viewModel) {
        // Only stores the view model; no flag is set and no rebind is requested, because
        // executeBindings reads nothing from it.
        this.mViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the count is 0), so no field change ever needs a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flags; no view is written here.
            mDirtyFlags = 0;
        }
    }
}
