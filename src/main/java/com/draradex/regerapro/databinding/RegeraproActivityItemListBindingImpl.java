/*
 * Concrete binding for the item-list screen. It locates the tab and pager views by id, tracks
 * pending work in a long flag guarded by this object's lock, and accepts only the viewModel
 * variable. executeBindings just clears that flag, so the binding never writes to the views
 * itself.
 */
package com.draradex.regerapro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.databinding.DataBindingComponent;

import com.draradex.regerabusinesspro.viewModel.ItemListProViewModel;
import com.draradex.regerapro.BR;
import com.draradex.regerapro.R;

public class RegeraproActivityItemListBindingImpl extends RegeraproActivityItemListBinding {
    /**
     * Maps each view id to its slot in the array mapBindings returns. Slot 0 is the root, so the
     * two ids take slots 1 and 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ly_tabs, 1);
        sViewsWithIds.put(R.id.vp_pages, 2);
    }

    /**
     * Starts nonzero, so a rebind counts as pending from construction on. hasPendingBindings
     * treats any nonzero value as pending, and only executeBindings sets it back to 0.
     */
    private long mDirtyFlags = -1;

    public RegeraproActivityItemListBindingImpl(DataBindingComponent component, View root) {
        // Three slots: the root plus the two views listed in sViewsWithIds.
        this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
    }

    private RegeraproActivityItemListBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (LinearLayout) bindings[1], (ViewPager2) bindings[2]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false so the caller knows the variable is not part of this layout.
        // A value of the wrong type throws ClassCastException at the cast.
        if (BR.viewModel != variableId) return false;
        setViewModel((ItemListProViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(ItemListProViewModel viewModel) {
        // Only stores the model. No rebind is requested, since executeBindings reads nothing from
        // it.
        this.mViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
