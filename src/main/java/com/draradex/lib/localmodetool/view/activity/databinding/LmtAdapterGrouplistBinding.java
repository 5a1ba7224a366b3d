/*
 * Declares the binding for a group-list row: it holds two image views from the layout and a
 * bindable ParentGroup, and leaves setCategory to the concrete implementation. Every static
 * inflate and bind overload ends in the same layout resource. The shorter forms pass the default
 * binding component; the deprecated forms take the component explicitly.
 */
package com.draradex.lib.localmodetool.view.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draradex.lib.localmodetool.bean.protocol.ParentGroup;
import com.draradex.lib.localmodetool.view.activity.R;

public abstract class LmtAdapterGrouplistBinding extends ViewDataBinding {
    @NonNull
    public final ImageView enter;
    @NonNull
    public final ImageView lock;
    /**
     * This field is written only through the subclass's setCategory, and getCategory returns
     * whatever was last set, null included.
     */
    @Bindable
    protected ParentGroup mCategory;
    protected LmtAdapterGrouplistBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView enter
        , ImageView lock
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.enter = enter;
        this.lock = lock;
    }
    public abstract void setCategory(@Nullable ParentGroup Category);
    @Nullable
    public ParentGroup getCategory() {
        return mCategory;
    }
    @NonNull
    public static LmtAdapterGrouplistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the deprecated four-argument form, passing DataBindingUtil's default
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LmtAdapterGrouplistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LmtAdapterGrouplistBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view to a container.
        return ViewDataBinding.<LmtAdapterGrouplistBinding>inflateInternal(inflater, R.layout.lmt_adapter_grouplist, null, false, component);
    }
    @NonNull
    @Deprecated
    public static LmtAdapterGrouplistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LmtAdapterGrouplistBinding>inflateInternal(inflater, R.layout.lmt_adapter_grouplist, root, attachToRoot, component);
    }
    public static LmtAdapterGrouplistBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LmtAdapterGrouplistBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from lmt_adapter_grouplist instead of creating one; the
        // cast assumes that layout's binding comes back.
        return (LmtAdapterGrouplistBinding) bind(component, view, R.layout.lmt_adapter_grouplist);
    }
}
