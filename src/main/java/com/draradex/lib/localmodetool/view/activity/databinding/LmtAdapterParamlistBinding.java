/*
 * Declares the binding for a parameter-list row: eight views from lmt_adapter_paramlist and eight
 * bindable variables, a ProtocolParam plus seven nullable Booleans. Each variable has an abstract
 * setter, where the implementation updates the views, and a getter that returns the stored field.
 * The inflate and bind overloads all resolve to the same layout, and the non-deprecated ones pass
 * DataBindingUtil's default component.
 */
package com.draradex.lib.localmodetool.view.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draradex.lib.localmodetool.bean.protocol.ProtocolParam;
import com.draradex.lib.localmodetool.view.activity.R;

public abstract class LmtAdapterParamlistBinding extends ViewDataBinding {
    @NonNull
    public final View dividerLine;
    @NonNull
    public final ConstraintLayout endView;
    @NonNull
    public final ImageView enter;
    @NonNull
    public final SwitchCompat onOff;
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView trigger;
    @NonNull
    public final TextView unit;
    /**
     * The Boolean fields are boxed, so each can hold null as well as true or false; code reading
     * them through the getters must allow for null.
     */
    @Bindable
    protected Boolean mIsLastParam;
    @Bindable
    protected ProtocolParam mParam;
    @Bindable
    protected Boolean mShowEnter;
    @Bindable
    protected Boolean mShowNoValue;
    @Bindable
    protected Boolean mShowSwitch;
    @Bindable
    protected Boolean mShowTrigger;
    @Bindable
    protected Boolean mShowUnit;
    @Bindable
    protected Boolean mShowValue;
    /**
     * _localFieldCount is passed through to ViewDataBinding, which uses it to size its tracking of
     * observed fields.
     */
    protected LmtAdapterParamlistBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View dividerLine
        , ConstraintLayout endView
        , ImageView enter
        , SwitchCompat onOff
        , RelativeLayout rootView
        , TextView title
        , TextView trigger
        , TextView unit
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerLine = dividerLine;
        this.endView = endView;
        this.enter = enter;
        this.onOff = onOff;
        this.rootView = rootView;
        this.title = title;
        this.trigger = trigger;
        this.unit = unit;
    }
    public abstract void setIsLastParam(@Nullable Boolean IsLastParam);
    @Nullable
    public Boolean getIsLastParam() {
        return mIsLastParam;
    }
    public abstract void setParam(@Nullable ProtocolParam Param);
    @Nullable
    public ProtocolParam getParam() {
        return mParam;
    }
    public abstract void setShowEnter(@Nullable Boolean ShowEnter);
    @Nullable
    public Boolean getShowEnter() {
        return mShowEnter;
    }
    public abstract void setShowNoValue(@Nullable Boolean ShowNoValue);
    @Nullable
    public Boolean getShowNoValue() {
        return mShowNoValue;
    }
    public abstract void setShowSwitch(@Nullable Boolean ShowSwitch);
    @Nullable
    public Boolean getShowSwitch() {
        return mShowSwitch;
    }
    public abstract void setShowTrigger(@Nullable Boolean ShowTrigger);
    @Nullable
    public Boolean getShowTrigger() {
        return mShowTrigger;
    }
    public abstract void setShowUnit(@Nullable Boolean ShowUnit);
    @Nullable
    public Boolean getShowUnit() {
        return mShowUnit;
    }
    public abstract void setShowValue(@Nullable Boolean ShowValue);
    @Nullable
    public Boolean getShowValue() {
        return mShowValue;
    }
    @NonNull
    @Deprecated
    public static LmtAdapterParamlistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every other inflate form ends here or at the two-argument form below, and both use
        // lmt_adapter_paramlist.
        return ViewDataBinding.<LmtAdapterParamlistBinding>inflateInternal(inflater, R.layout.lmt_adapter_paramlist, root, attachToRoot, component);
    }
    @NonNull
    public static LmtAdapterParamlistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LmtAdapterParamlistBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the row is not attached and gets no layout params from a
        // container.
        return ViewDataBinding.<LmtAdapterParamlistBinding>inflateInternal(inflater, R.layout.lmt_adapter_paramlist, null, false, component);
    }
    @NonNull
    public static LmtAdapterParamlistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LmtAdapterParamlistBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LmtAdapterParamlistBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from lmt_adapter_paramlist; the cast assumes that layout's
        // binding comes back.
        return (LmtAdapterParamlistBinding)bind(component, view, R.layout.lmt_adapter_paramlist);
    }
}
