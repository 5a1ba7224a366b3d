/*
 * Implements the number-input dialog binding. The dialog title and a unit label follow the
 * ProtocolParam's title and unit, and the warning text is made VISIBLE or INVISIBLE by a Boolean.
 * Setters store a value, set a dirty bit and request a rebind. executeBindings swaps the bits out
 * under the lock and rewrites only the views whose bits, or the full-refresh bit 0x4 set by
 * invalidateAll, are present. The value field, range texts, divider and buttons are mapped here,
 * but no expression writes them.
 */
package com.draradex.lib.localmodetool.view.activity.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draradex.lib.localmodetool.view.activity.BR;
import com.draradex.lib.localmodetool.view.activity.R;

public class LmtWidgetDialogInputnumBindingImpl extends LmtWidgetDialogInputnumBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Views with an ID but no expression take slots 4 to 10. Slots 0 to 3 come from binding
        // tags: slot 0 is the root, 1 the title, 2 the unit text and 3 the warning.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_unit_key, 4);
        sViewsWithIds.put(R.id.tv_range_key, 5);
        sViewsWithIds.put(R.id.tv_range_value, 6);
        sViewsWithIds.put(R.id.et_value, 7);
        sViewsWithIds.put(R.id.iv_divider, 8);
        sViewsWithIds.put(R.id.cancel, 9);
        sViewsWithIds.put(R.id.confirm, 10);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * mboundView2 receives the parameter's unit. It is a different view from tvUnitKey in slot 4,
     * which nothing here writes.
     */
    @NonNull
    private final TextView mboundView2;

    // state, dirtyFlag
    private long mDirtyFlags = -1L;

    public LmtWidgetDialogInputnumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots, indices 0 to 10; the count must reach the highest slot, 10, used by confirm.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private LmtWidgetDialogInputnumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match the base constructor's parameters; a mismatch would fail one of
        // these casts or put a view in the wrong field.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.EditText) bindings[7]
                , (android.view.View) bindings[8]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvTitle.setTag(null);
        this.tvWarning.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 belongs to both masks, 0x5 and 0x6, so a full pass rewrites the title, the unit
            // and the warning visibility.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for ids this layout does not declare. A value of the wrong type makes the
        // cast throw ClassCastException.
        if (BR.showWarning == variableId) {
            setShowWarning((java.lang.Boolean) variable);
        } else if (BR.parameter == variableId) {
            setParameter((com.draradex.lib.localmodetool.bean.protocol.ProtocolParam) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setParameter(@Nullable com.draradex.lib.localmodetool.bean.protocol.ProtocolParam Parameter) {
        // parameter uses bit 0x2 and showWarning uses 0x1.
        this.mParameter = Parameter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.parameter);
        super.requestRebind();
    }

    @Override
    public void setShowWarning(@Nullable java.lang.Boolean ShowWarning) {
        this.mShowWarning = ShowWarning;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.showWarning);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are tracked, so changes made inside the current ProtocolParam go
        // unnoticed until setParameter is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean showWarning = mShowWarning;
        int showWarningTvWarningAndroidVISIBLETvWarningAndroidINVISIBLE = 0;
        com.draradex.lib.localmodetool.bean.protocol.ProtocolParam parameter = mParameter;
        java.lang.String parameterTitle = null;
        java.lang.String parameterUnit = null;

        // 0x5 matches the showWarning bit or the full-refresh bit, and null counts as false. For
        // example, setShowWarning(false) leaves flags at 0x1. 0x1 & 0x5 is nonzero, so the warning
        // becomes INVISIBLE, while 0x1 & 0x6 is zero, so both texts are left alone. INVISIBLE,
        // unlike GONE, keeps the warning's space in the layout.
        long activeShowWarningFlags = dirtyFlags & 0x5L;
        if (activeShowWarningFlags != 0) {
            boolean showWarningBoolean = false;
            if (showWarning != null) {
                showWarningBoolean = showWarning;
            }
            if (activeShowWarningFlags != 0) {
                if (showWarningBoolean) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            showWarningTvWarningAndroidVISIBLETvWarningAndroidINVISIBLE = (showWarningBoolean) ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
        }
        // batch finished

        if ((dirtyFlags & 0x6L) != 0) {

            // With a null parameter, both the unit and the title are set to null below rather than
            // skipped.
            if (parameter != null) {
                // read parameter.title
                parameterTitle = parameter.getTitle();
                // read parameter.unit
                parameterUnit = parameter.getUnit();
            }
            // Title and unit are always written together, whenever the parameter bit or the
            // full-refresh bit is set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, parameterUnit);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, parameterTitle);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The same mask guards both the computation and this write, so the local default 0,
            // equal to View.VISIBLE, is never applied unless it was computed.
            this.tvWarning.setVisibility(showWarningTvWarningAndroidVISIBLETvWarningAndroidINVISIBLE);
        }
    }

}
// flag mapping
//   flag 0 (0x1L): showWarning
//   flag 1 (0x2L): parameter
//   flag 2 (0x4L): null
//   flag 3 (0x8L): showWarning ? View.VISIBLE : View.INVISIBLE
//   flag 4 (0x10L): showWarning ? View.VISIBLE : View.INVISIBLE
// end
