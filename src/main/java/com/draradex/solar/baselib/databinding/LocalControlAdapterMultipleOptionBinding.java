/*
 * Binds one option of a multiple-choice list to a checkbox. The option and its checked state
 * arrive through typed setters or setVariable. Each setter marks the binding dirty and schedules a
 * rebind. executeBindings then writes the option's name and the checked state in one pass, and the
 * flag it clears is what hasPendingBindings reports.
 */
package com.draradex.solar.baselib.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.draradex.solar.baselib.entity.item.OptionRange;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draradex.solar.baselib.BR;
import com.draradex.solar.baselib.R;

/**
 * Binding of the local_control_adapter_multiple_option layout: an option and whether it is among those chosen.
 */
public class LocalControlAdapterMultipleOptionBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The checkbox takes slot 1 of the mapBindings array; slot 0 is the root.
        sViewsWithIds.put(R.id.cbOption, 1);
    }

    public final CheckBox cbOption;
    private OptionRange mOptionRange;
    private Boolean mChecked;

    private boolean mDirty = true;

    public LocalControlAdapterMultipleOptionBinding(DataBindingComponent component, View root) {
        // Two slots: the root plus the checkbox.
        this(component, root, mapBindings(component, root, 2, null, sViewsWithIds));
    }

    private LocalControlAdapterMultipleOptionBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.cbOption = (CheckBox) bindings[1];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static LocalControlAdapterMultipleOptionBinding inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.local_control_adapter_multiple_option, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static LocalControlAdapterMultipleOptionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.local_control_adapter_multiple_option, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public OptionRange getOptionRange() {
        return mOptionRange;
    }

    public void setOptionRange(OptionRange optionRange) {
        this.mOptionRange = optionRange;
        // Invalidates the whole binding, so the next pass rewrites both the label and the checked
        // state.
        invalidateAll();
    }

    public Boolean getChecked() {
        return mChecked;
    }

    public void setChecked(Boolean checked) {
        this.mChecked = checked;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unlisted ids return false; a value of the wrong type throws ClassCastException at the
        // cast.
        if (BR.optionRange == variableId) {
            setOptionRange((OptionRange) variable);
            return true;
        }
        if (BR.checked == variableId) {
            setChecked((Boolean) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Cleared before the views are written, so a setter called during the pass schedules
        // another one.
        mDirty = false;
        // With no option the label becomes an empty string rather than keeping an old row's text.
        cbOption.setText(mOptionRange == null ? "" : mOptionRange.getName());
        // Only Boolean.TRUE checks the box, so null and false both clear it. A reused row with
        // null state is shown unchecked.
        cbOption.setChecked(Boolean.TRUE.equals(mChecked));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        mDirty = true;
        // requestRebind schedules executeBindings, which writes both views and clears mDirty.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return mDirty;
    }
}
