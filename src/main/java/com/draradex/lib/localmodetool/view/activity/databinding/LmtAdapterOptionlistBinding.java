/*
 * Declares the binding for an option-list row: an icon view, a title view and a bindable
 * OptionRange, with setOption left to the implementation. Every inflate and bind overload resolves
 * to lmt_adapter_optionlist; the non-deprecated ones supply DataBindingUtil's default component.
 */
package com.draradex.lib.localmodetool.view.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draradex.lib.localmodetool.bean.protocol.OptionRange;
import com.draradex.lib.localmodetool.view.activity.R;

public abstract class LmtAdapterOptionlistBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final AppCompatTextView title;
    /**
     * Holds the last OptionRange passed to setOption, and getOption returns it unchanged, null
     * included.
     */
    @Bindable
    protected OptionRange mOption;
    protected LmtAdapterOptionlistBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView icon
        , AppCompatTextView title
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
    }
    public abstract void setOption(@Nullable OptionRange Option);
    @Nullable
    public OptionRange getOption() {
        return mOption;
    }
    @NonNull
    public static LmtAdapterOptionlistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated row is added to root; with false, root only supplies
        // layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LmtAdapterOptionlistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LmtAdapterOptionlistBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent the row is inflated detached, and the caller must add it to a container.
        return ViewDataBinding.<LmtAdapterOptionlistBinding>inflateInternal(inflater, R.layout.lmt_adapter_optionlist, null, false, component);
    }
    @NonNull
    @Deprecated
    public static LmtAdapterOptionlistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LmtAdapterOptionlistBinding>inflateInternal(inflater, R.layout.lmt_adapter_optionlist, root, attachToRoot, component);
    }
    public static LmtAdapterOptionlistBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LmtAdapterOptionlistBinding bind(@NonNull View view, @Nullable Object component) {
        // Attaches to a view already inflated from lmt_adapter_optionlist instead of creating a
        // new one.
        return (LmtAdapterOptionlistBinding) bind(component, view, R.layout.lmt_adapter_optionlist);
    }
}
