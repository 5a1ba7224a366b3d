/*
 * Writes the parameter's title into the slider dialog and passes the cancel, confirm, seek bar and
 * value views to the superclass. setParameter sets dirty bit 0x1 and invalidateAll sets bit 0x2,
 * each requesting a rebind. executeBindings swaps the bits out under the lock and, if either was
 * set, reads getTitle once into the title text. The value text is not bound here; LmtDialogs
 * writes it on every seek bar change.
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
import android.widget.SeekBar;

import com.draradex.lib.localmodetool.bean.protocol.ProtocolParam;
import com.draradex.lib.localmodetool.view.activity.BR;
import com.draradex.lib.localmodetool.view.activity.R;

/**
 * Binding for lmt_widget_dialog_slider: the title (mboundView1) shows parameter.title.
 */
public class LmtWidgetDialogSliderBindingImpl extends LmtWidgetDialogSliderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // These IDs map to slots 3 to 6; slot 0 is the root and slot 1 the title, which carry no
        // ID here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_value, 3);
        sViewsWithIds.put(R.id.seek_bar, 4);
        sViewsWithIds.put(R.id.cancel, 5);
        sViewsWithIds.put(R.id.confirm, 6);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    /**
     * All bits start set; the constructor's invalidateAll leaves only 0x2.
     */
    private long mDirtyFlags = -1L;

    public LmtWidgetDialogSliderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LmtWidgetDialogSliderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are picked by ID, so the arguments follow the superclass constructor's order
        // (cancel, confirm, seekBar, tvValue), not the slot numbers.
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (SeekBar) bindings[4]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        // The tags used by mapBindings are cleared.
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
            // A rebind is pending while any bit is set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.parameter == variableId) {
            setParameter((ProtocolParam) variable);
        }
        else {
            // Returns false for any variable but parameter.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setParameter(@Nullable ProtocolParam Parameter) {
        this.mParameter = Parameter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.parameter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so only setParameter or invalidateAll updates the title.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProtocolParam parameter = mParameter;
        java.lang.String parameterTitle = null;

        // Either bit triggers the write; with no parameter the title is set to null and shows
        // empty.
        if ((dirtyFlags & 0x3L) != 0) {
                if (parameter != null) {
                    // read parameter.title
                    parameterTitle = parameter.getTitle();
                }
            TextViewBindingAdapter.setText(this.mboundView1, parameterTitle);
        }
    }
}
