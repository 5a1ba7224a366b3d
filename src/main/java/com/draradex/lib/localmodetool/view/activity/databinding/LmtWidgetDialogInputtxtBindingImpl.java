/*
 * Concrete binding for the text-entry dialog: it finds the layout's views once, then keeps the
 * title label in step with the parameter's title and the warning label's visibility in step with
 * showWarning. Each variable has its own dirty bit and a third bit means rebind everything.
 * Setters OR in their bit and request a rebind. executeBindings snapshots and clears the bits
 * under the lock, then uses masks so that a change to one variable updates only its own view.
 */
package com.draradex.lib.localmodetool.view.activity.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draradex.lib.localmodetool.bean.protocol.ProtocolParam;
import com.draradex.lib.localmodetool.view.activity.BR;
import com.draradex.lib.localmodetool.view.activity.R;

public class LmtWidgetDialogInputtxtBindingImpl extends LmtWidgetDialogInputtxtBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only these four are found by id. The title (slot 1) and warning (slot 2) labels, like the
    // root (slot 0), are found by their binding tags.
    sViewsWithIds.put(R.id.et_value, 3);
    sViewsWithIds.put(R.id.iv_divider, 4);
    sViewsWithIds.put(R.id.cancel, 5);
    sViewsWithIds.put(R.id.confirm, 6);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public LmtWidgetDialogInputtxtBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots, index 0 through 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private LmtWidgetDialogInputtxtBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Unlike the password dialog, the title label comes from slot 1 and the warning label from
    // slot 2.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.EditText) bindings[3]
        , (android.view.View) bindings[4]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Both expression-bound labels had lookup tags, so both are cleared.
    this.tvTitle.setTag(null);
    this.tvWarning.setTag(null);
    setRootTag(root);
    // The first pass sets both the title and the visibility even if neither setter is ever called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 2 is the full-rebind flag here, because bits 0 and 1 belong to the two variables.
        mDirtyFlags = 0x4L;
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
    else if (BR.parameter == variableId) {
      setParameter((com.draradex.lib.localmodetool.bean.protocol.ProtocolParam) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setShowWarning(@Nullable Boolean ShowWarning) {
    this.mShowWarning = ShowWarning;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.showWarning);
    super.requestRebind();
  }
  public void setParameter(@Nullable ProtocolParam Parameter) {
    this.mParameter = Parameter;
    synchronized(this) {
      // Bit 1 marks the parameter; the OR keeps any other pending bits.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.parameter);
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
      // Snapshot and clear happen together under the lock, so a concurrent setter's bit is kept
      // for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean showWarning = mShowWarning;
    java.lang.String parameterTitle = null;
    com.draradex.lib.localmodetool.bean.protocol.ProtocolParam parameter = mParameter;
    int tvWarningVisibility = 0;
    boolean androidxDatabindingViewDataBindingSafeUnboxShowWarning = false;

    // Mask 0x5 is true for a showWarning change or a full rebind; a null showWarning unboxes to
    // false and gives INVISIBLE.
    if ((dirtyFlags & 0x5L) != 0) {
      androidxDatabindingViewDataBindingSafeUnboxShowWarning = androidx.databinding.ViewDataBinding.safeUnbox(showWarning);
      if((dirtyFlags & 0x5L) != 0) {
        if(androidxDatabindingViewDataBindingSafeUnboxShowWarning) {
            dirtyFlags |= 0x10L;
        }
        else {
            dirtyFlags |= 0x8L;
        }
      }
      tvWarningVisibility = androidxDatabindingViewDataBindingSafeUnboxShowWarning ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
    }
    // Mask 0x6 is true for a parameter change or a full rebind. Example: after only setParameter
    // the flags are 0x2. 0x2 & 0x5 is 0, so the warning is skipped, while 0x2 & 0x6 is 2, so the
    // title is refreshed.
    if ((dirtyFlags & 0x6L) != 0) {

        // A null parameter leaves parameterTitle null, and that null is still passed to the label.
        if (parameter != null) {
          // read parameter.title
          parameterTitle = parameter.getTitle();
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, parameterTitle);
    }
    if ((dirtyFlags & 0x5L) != 0) {

      this.tvWarning.setVisibility(tvWarningVisibility);
    }
  }
  // dirty flag: bit 0 showWarning, bit 1 parameter, bit 2 rebind all
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
