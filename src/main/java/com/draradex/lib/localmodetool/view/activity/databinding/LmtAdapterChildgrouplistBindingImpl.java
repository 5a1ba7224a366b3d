/*
 * Shows a child group's title in the row's single text view, which is also the root. setChildGroup
 * marks bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2. executeBindings clears the
 * bits under the lock and writes the title when either was set.
 */
package com.draradex.lib.localmodetool.view.activity.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.draradex.lib.localmodetool.bean.protocol.ChildGroup;
import com.draradex.lib.localmodetool.view.activity.BR;

/**
 * Row binding for a child group: the root text shows childGroup.title.
 */
public class LmtAdapterChildgrouplistBindingImpl extends LmtAdapterChildgrouplistBinding {

    @NonNull
    private final TextView mboundView0;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public LmtAdapterChildgrouplistBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, holding the root TextView; there are no other views or IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private LmtAdapterChildgrouplistBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (TextView) bindings[0];
        // Drops the tag used to locate the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero bits mean a rebind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.childGroup == variableId) {
            setChildGroup((ChildGroup) variable);
        }
        else {
            // Variables other than childGroup are not taken.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChildGroup(@Nullable ChildGroup ChildGroup) {
        this.mChildGroup = ChildGroup;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.childGroup);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so a title changed on the same ChildGroup shows only after
        // setChildGroup runs again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChildGroup childGroup = mChildGroup;
        java.lang.String childGroupTitle = null;

        // A null child group sets the text to null rather than leaving the previous title in
        // place.
        if ((dirtyFlags & 0x3L) != 0) {
                if (childGroup != null) {
                    // read childGroup.title
                    childGroupTitle = childGroup.getTitle();
                }
            TextViewBindingAdapter.setText(this.mboundView0, childGroupTitle);
        }
    }
}
