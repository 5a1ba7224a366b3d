/*
 * Fills a group-list row from a ParentGroup. setCategory stores the group, marks dirty bit 0x1 and
 * requests a rebind. executeBindings then copies the group's title into the text view and shows
 * the lock icon only when the group needs a password. The constructor resolves the views, clears
 * their lookup tags and calls invalidateAll, whose bit 0x2 makes the first pass update everything.
 */
package com.draradex.lib.localmodetool.view.activity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draradex.lib.localmodetool.view.activity.BR;
import com.draradex.lib.localmodetool.view.activity.R;

public class LmtAdapterGrouplistBindingImpl extends LmtAdapterGrouplistBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // enter has an id but no expression, so it sits at index 3 only to reach the superclass,
        // and executeBindings never touches it.
        sViewsWithIds.put(R.id.enter, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public LmtAdapterGrouplistBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 4 covers indices 0 to 3: the root, the title text, lock and enter.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LmtAdapterGrouplistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            );
        this.lock.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 rather than OR-ing is enough, because the 0x3 mask in
                // executeBindings includes that bit.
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
        if (BR.category == variableId) {
            setCategory((com.draradex.lib.localmodetool.bean.protocol.ParentGroup) variable);
        }
        else {
            // Any id other than BR.category is rejected with false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCategory(@Nullable com.draradex.lib.localmodetool.bean.protocol.ParentGroup Category) {
        this.mCategory = Category;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.category);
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
            // The flags are copied and cleared under the lock, so a setCategory call during the
            // pass sets a new bit and triggers another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.draradex.lib.localmodetool.bean.protocol.ParentGroup category = mCategory;
        java.lang.String categoryTitle = null;
        boolean categoryNeedPassword = false;
        int categoryNeedPasswordViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null category the title stays null and needPassword stays false, so the
                // text is cleared and the lock is hidden.
                if (category != null) {
                    // read category.title
                    categoryTitle = category.getTitle();
                    // read category.needPassword
                    categoryNeedPassword = category.getNeedPassword();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(categoryNeedPassword) {
                        // Branch bits 0x4 and 0x8 exist only in the local copy and have no effect
                        // after this point.
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read category.needPassword ? View.VISIBLE : View.GONE
                categoryNeedPasswordViewVISIBLEViewGONE = ((categoryNeedPassword) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: a group whose getNeedPassword is true shows the lock as VISIBLE; false
            // gives GONE, which also removes it from the layout.
            this.lock.setVisibility(categoryNeedPasswordViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, categoryTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
