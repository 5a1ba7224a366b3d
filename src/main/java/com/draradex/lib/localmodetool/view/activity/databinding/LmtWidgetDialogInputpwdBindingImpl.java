/*
 * Concrete binding for the password dialog: it finds the layout's views once and then keeps the
 * warning label's visibility in step with the showWarning flag. Pending work lives in a bit set
 * guarded by synchronized blocks. Setters and invalidateAll set bits and request a rebind;
 * executeBindings later snapshots and clears the bits and updates only the views those bits cover.
 */
package com.draradex.lib.localmodetool.view.activity.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draradex.lib.localmodetool.view.activity.BR;
import com.draradex.lib.localmodetool.view.activity.R;

public class LmtWidgetDialogInputpwdBindingImpl extends LmtWidgetDialogInputpwdBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots 2 to 6 are found by view id. Slot 1, the warning label, and slot 0, the root, are
    // found by their binding tags instead.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.password, 3);
    sViewsWithIds.put(R.id.iv_divider, 4);
    sViewsWithIds.put(R.id.cancel, 5);
    sViewsWithIds.put(R.id.confirm, 6);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public LmtWidgetDialogInputpwdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots, one for each view from index 0 (the root) to 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private LmtWidgetDialogInputpwdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // There are zero observed fields. The slots are passed in the parent's field order, so cancel
    // comes from slot 5 and the warning label from slot 1.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.view.View) bindings[4]
        , (android.widget.EditText) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The binding tags are only needed during lookup, so they are cleared once the views are
    // found.
    this.mboundView0.setTag(null);
    this.tvWarning.setTag(null);
    setRootTag(root);
    // Forces a first pass so the warning visibility is applied even if setShowWarning is never
    // called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 1 means rebind everything. Plain assignment replaces any single pending bit because
        // the full bit already covers it.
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
    if (BR.showWarning == variableId) {
      setShowWarning((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setShowWarning(@Nullable Boolean ShowWarning) {
    this.mShowWarning = ShowWarning;
    synchronized(this) {
      // Bit 0 marks showWarning; the OR keeps a pending full rebind intact.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.showWarning);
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
      // Snapshots and clears under the lock, so a setter that runs meanwhile sets a fresh bit and
      // triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean showWarning = mShowWarning;
    int tvWarningVisibility = 0;
    boolean androidxDatabindingViewDataBindingSafeUnboxShowWarning = false;

    // Mask 0x3 is true for a showWarning change or a full rebind.
    if ((dirtyFlags & 0x3L) != 0) {
      // safeUnbox turns null into false. So setShowWarning(null) gives flags 0x1, 0x1 & 0x3 is
      // nonzero, and the label becomes INVISIBLE, still taking space but not drawn.
      androidxDatabindingViewDataBindingSafeUnboxShowWarning = androidx.databinding.ViewDataBinding.safeUnbox(showWarning);
      if((dirtyFlags & 0x3L) != 0) {
        if(androidxDatabindingViewDataBindingSafeUnboxShowWarning) {
            dirtyFlags |= 0x8L;
        }
        else {
            dirtyFlags |= 0x4L;
        }
      }
      tvWarningVisibility = androidxDatabindingViewDataBindingSafeUnboxShowWarning ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
    }
    if ((dirtyFlags & 0x3L) != 0) {

      this.tvWarning.setVisibility(tvWarningVisibility);
    }
  }
  // dirty flag: bit 0 showWarning, bit 1 rebind all
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
