/*
 * Fills the main-screen binding from the inflated layout. mapBindings puts each mapped view in its
 * slot, 1 to 8, and the private constructor casts the slots to the fields in the order the parent
 * constructor takes them. invalidateAll marks a rebind pending and requests it, and
 * executeBindings clears the flag, so hasPendingBindings is true only between those two calls.
 */
package com.draradex.regerabusinesskit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;

import com.draradex.regerabusinesskit.BR;
import com.draradex.regerabusinesskit.R;
import com.draradex.regerabusinesskit.viewModel.AbsMainViewModel;

public class RegerabusinesskitActivityMainBindingImpl extends RegerabusinesskitActivityMainBinding {
    /**
     * Gives each view id its slot in the array mapBindings fills; these slot numbers must match
     * the casts in the private constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_subtitle, 2);
        sViewsWithIds.put(R.id.ly_pages, 3);
        sViewsWithIds.put(R.id.tv_page_data, 4);
        sViewsWithIds.put(R.id.tv_page_settings, 5);
        sViewsWithIds.put(R.id.rv_categories, 6);
        sViewsWithIds.put(R.id.btn_flow, 7);
        sViewsWithIds.put(R.id.btn_fault_log, 8);
    }

    private long mDirtyFlags = -1;

    public RegerabusinesskitActivityMainBindingImpl(DataBindingComponent component, View root) {
        // The array has 9 slots: 0 for the view whose tag is cleared below, and 1 to 8 for the
        // mapped views.
        this(component, root, mapBindings(component, root, 9, null, sViewsWithIds));
    }

    private RegerabusinesskitActivityMainBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (TextView) bindings[1], (TextView) bindings[2], (LinearLayout) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (RecyclerView) bindings[6], (Button) bindings[7], (Button) bindings[8]);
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
        // Only the viewModel variable is accepted; any other id returns false so the caller knows
        // it was not set.
        if (BR.viewModel != variableId) return false;
        setViewModel((AbsMainViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(AbsMainViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 as localFieldCount, so no observable field is tracked and no
        // field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
