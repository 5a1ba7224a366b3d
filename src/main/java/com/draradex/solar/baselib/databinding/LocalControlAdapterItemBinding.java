/*
 * Binds one parameter row. Four variables arrive through typed setters or setVariable: the
 * parameter and the single-value, writable and divider flags. Each setter marks the binding dirty
 * and schedules a rebind. executeBindings then writes all four to the value text, value list,
 * divider and the root's enabled state in one pass.
 */
package com.draradex.solar.baselib.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draradex.solar.baselib.entity.item.Parameter;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draradex.solar.baselib.BR;
import com.draradex.solar.baselib.R;

/**
 * Binding of the local_control_adapter_item layout: a parameter's single value, or the list of its values, and a divider.
 */
public class LocalControlAdapterItemBinding extends ViewDataBinding {
    /**
     * Maps view ids to slots 1 to 3 of the mapBindings array; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tvValue, 1);
        sViewsWithIds.put(R.id.valueList, 2);
        sViewsWithIds.put(R.id.divider, 3);
    }

    public final TextView tvValue;
    public final RecyclerView valueList;
    public final View divider;
    private Parameter mParameter;
    /**
     * The three flags are nullable Booleans, and executeBindings treats null the same as false.
     */
    private Boolean mSingleValue;
    private Boolean mWritable;
    private Boolean mShowDivider;

    private boolean mDirty = true;

    public LocalControlAdapterItemBinding(DataBindingComponent component, View root) {
        // Four slots: the root plus the value text, value list and divider.
        this(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
    }

    private LocalControlAdapterItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.tvValue = (TextView) bindings[1];
        this.valueList = (RecyclerView) bindings[2];
        this.divider = (View) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static LocalControlAdapterItemBinding inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.local_control_adapter_item, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static LocalControlAdapterItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.local_control_adapter_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public Parameter getParameter() {
        return mParameter;
    }

    public void setParameter(Parameter parameter) {
        this.mParameter = parameter;
        // Every setter invalidates the whole binding, so the next executeBindings rewrites all
        // views, not just the one this variable feeds.
        invalidateAll();
    }

    public Boolean getSingleValue() {
        return mSingleValue;
    }

    public void setSingleValue(Boolean singleValue) {
        this.mSingleValue = singleValue;
        invalidateAll();
    }

    public Boolean getWritable() {
        return mWritable;
    }

    public void setWritable(Boolean writable) {
        this.mWritable = writable;
        invalidateAll();
    }

    public Boolean getShowDivider() {
        return mShowDivider;
    }

    public void setShowDivider(Boolean showDivider) {
        this.mShowDivider = showDivider;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unlisted ids return false so a caller can tell the variable is not in this layout. A
        // value of the wrong type throws ClassCastException at the cast.
        if (BR.parameter == variableId) {
            setParameter((Parameter) variable);
            return true;
        }
        if (BR.singleValue == variableId) {
            setSingleValue((Boolean) variable);
            return true;
        }
        if (BR.writable == variableId) {
            setWritable((Boolean) variable);
            return true;
        }
        if (BR.showDivider == variableId) {
            setShowDivider((Boolean) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Cleared first, so a setter called while views are being written marks the binding dirty
        // again.
        mDirty = false;
        // Only Boolean.TRUE selects single mode, while false and null both show the list.
        boolean single = Boolean.TRUE.equals(mSingleValue);
        // Shows the first value only in single mode with a parameter whose values are non-empty,
        // otherwise an empty string. For example, values [230 V, 240 V] in single mode show 230 V.
        tvValue.setText(single && mParameter != null && !mParameter.getValues().isEmpty() ? mParameter.getValues().get(0) : "");
        tvValue.setVisibility(single ? View.VISIBLE : View.GONE);
        // The text and the list always take opposite visibility, so exactly one of them takes
        // space in the row.
        valueList.setVisibility(single ? View.GONE : View.VISIBLE);
        divider.setVisibility(Boolean.TRUE.equals(mShowDivider) ? View.VISIBLE : View.GONE);
        // The whole row is enabled only when writable is TRUE; null or false leaves it disabled.
        getRoot().setEnabled(Boolean.TRUE.equals(mWritable));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        mDirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return mDirty;
    }
}
