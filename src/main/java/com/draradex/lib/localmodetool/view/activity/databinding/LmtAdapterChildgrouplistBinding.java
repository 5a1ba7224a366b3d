/*
 * Holds the child group a row shows; subclasses redraw the row from it when setChildGroup is
 * called.
 */
package com.draradex.lib.localmodetool.view.activity.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.draradex.lib.localmodetool.bean.protocol.ChildGroup;

/**
 * Binding for the lmt_adapter_childgrouplist layout: a child group's row, holding the childGroup variable.
 */
public abstract class LmtAdapterChildgrouplistBinding extends ViewDataBinding {
    /**
     * Set only through setChildGroup; getChildGroup returns it unchanged, and it is null until
     * then.
     */
    @Bindable
    protected ChildGroup mChildGroup;

    protected LmtAdapterChildgrouplistBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * The implementation stores the value, marks it dirty and requests a rebind.
     */
    public abstract void setChildGroup(@Nullable ChildGroup ChildGroup);

    @Nullable
    public ChildGroup getChildGroup() {
        return mChildGroup;
    }
}
