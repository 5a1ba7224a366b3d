/*
 * Fills the item-list binding from the inflated layout. mapBindings puts each mapped view in its
 * slot, 1 to 4, and the private constructor casts those slots to the binding's fields. The dirty
 * flag keeps a rebind pending from invalidateAll until executeBindings clears it. The view model
 * is only stored, and no view is set from it.
 */
package com.draradex.regerabusinesskit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;

import com.draradex.regerabusinesskit.BR;
import com.draradex.regerabusinesskit.R;
import com.draradex.regerabusinesskit.viewModel.ItemListViewModel;

public class RegerabusinesskitActivityItemListBindingImpl extends RegerabusinesskitActivityItemListBinding {
    /**
     * Gives each view id its slot in the array mapBindings fills. Slot 0 is left for the view
     * whose tag the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_message, 2);
        sViewsWithIds.put(R.id.btn_refresh, 3);
        sViewsWithIds.put(R.id.rv_items, 4);
    }

    private long mDirtyFlags = -1;

    public RegerabusinesskitActivityItemListBindingImpl(DataBindingComponent component, View root) {
        // The array has 5 slots: slot 0 plus the four mapped views.
        this(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
    }

    private RegerabusinesskitActivityItemListBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (TextView) bindings[1], (TextView) bindings[2], (Button) bindings[3], (RecyclerView) bindings[4]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings report true until executeBindings sets it
            // back to 0.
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
        // Only the viewModel variable is accepted; any other id returns false, which tells the
        // caller nothing was set.
        if (BR.viewModel != variableId) return false;
        setViewModel((ItemListViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(ItemListViewModel viewModel) {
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
