/*
 * Shows an OptionRange's title in an option-list row. setOption stores the value, sets dirty bit
 * 0x1 and requests a rebind. executeBindings copies the title into the text view when that bit or
 * the full-refresh bit 0x2 is set. The icon is resolved for the superclass but this class never
 * updates it.
 */
package com.draradex.lib.localmodetool.view.activity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draradex.lib.localmodetool.view.activity.BR;
import com.draradex.lib.localmodetool.view.activity.R;

public class LmtAdapterOptionlistBindingImpl extends LmtAdapterOptionlistBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // icon carries an id but no expression, so mapBindings puts it at index 2 only to pass it
        // to the superclass.
        sViewsWithIds.put(R.id.icon, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LmtAdapterOptionlistBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root layout at 0, the title at 1 and the icon at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LmtAdapterOptionlistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Setting the full-refresh bit means the first pass writes the title even if setOption is
        // never called.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.option == variableId) {
            setOption((com.draradex.lib.localmodetool.bean.protocol.OptionRange) variable);
        }
        else {
            variableSet = false;
        }
            // Returns false for any variable id other than BR.option.
            return variableSet;
    }

    @Override
    public void setOption(@Nullable com.draradex.lib.localmodetool.bean.protocol.OptionRange Option) {
        this.mOption = Option;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.option);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so a setOption call during the pass
            // leaves a new bit and triggers another rebind.
            mDirtyFlags = 0;
        }
        java.lang.String optionTitle = null;
        com.draradex.lib.localmodetool.bean.protocol.OptionRange option = mOption;

        if ((dirtyFlags & 0x3L) != 0) {



            // A null option leaves optionTitle null, which clears the title text.
            if (option != null) {
                // read option.title
                optionTitle = option.getTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, optionTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
