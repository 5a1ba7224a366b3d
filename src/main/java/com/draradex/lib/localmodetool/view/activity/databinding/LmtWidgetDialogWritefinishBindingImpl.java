/*
 * Turns the success flag into the success or failure message in the dialog's text, and passes the
 * confirm button to the superclass. setSuccess marks bit 0x1 and invalidateAll marks bit 0x2, each
 * asking for a rebind. executeBindings clears the bits under the lock and, if either was set,
 * picks the string resource and sets it.
 */
package com.draradex.lib.localmodetool.view.activity.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.draradex.lib.localmodetool.view.activity.BR;
import com.draradex.lib.localmodetool.view.activity.R;

/**
 * Binding for lmt_widget_dialog_writefinish: the message (mboundView1) says whether the write succeeded.
 */
public class LmtWidgetDialogWritefinishBindingImpl extends LmtWidgetDialogWritefinishBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only confirm has an ID, in slot 2; slot 0 is the root and slot 1 the message.
        sViewsWithIds.put(R.id.confirm, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    /**
     * Every bit is set until the constructor's invalidateAll sets 0x2.
     */
    private long mDirtyFlags = -1L;

    public LmtWidgetDialogWritefinishBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LmtWidgetDialogWritefinishBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        // Clears the tags mapBindings matched on.
        this.mboundView1.setTag(null);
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
            // Any set bit means a rebind is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.success == variableId) {
            setSuccess((java.lang.Boolean) variable);
        }
        else {
            // Only success is accepted; other IDs return false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSuccess(@Nullable java.lang.Boolean Success) {
        this.mSuccess = Success;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.success);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so only setSuccess or invalidateAll changes the message.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String successMessage = null;

        // safeUnbox turns null into false, so a null success shows the failure message. So does
        // the first pass after construction, if it runs before setSuccess.
        if ((dirtyFlags & 0x3L) != 0) {
            // read success ? @string/lmt_write_success : @string/lmt_write_failed
            successMessage = ViewDataBinding.safeUnbox(mSuccess)
                    ? mboundView1.getResources().getString(R.string.lmt_write_success)
                    : mboundView1.getResources().getString(R.string.lmt_write_failed);
            TextViewBindingAdapter.setText(this.mboundView1, successMessage);
        }
    }
}
