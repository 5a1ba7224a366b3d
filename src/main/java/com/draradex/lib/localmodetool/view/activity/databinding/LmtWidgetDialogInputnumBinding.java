/*
 * Declares the binding for a number-input dialog layout. It holds nine view references and two
 * bindable variables, a ProtocolParam and a Boolean warning flag. Its static factories inflate or
 * bind the lmt_widget_dialog_inputnum layout through ViewDataBinding. The setters are abstract, so
 * a subclass stores each value and schedules the view updates, while the getters only return the
 * stored fields. Factory overloads without a component argument pass DataBindingUtil's default
 * component.
 */
package com.draradex.lib.localmodetool.view.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.draradex.lib.localmodetool.view.activity.R;

public abstract class LmtWidgetDialogInputnumBinding extends androidx.databinding.ViewDataBinding {

    // variables
    @Bindable
    protected com.draradex.lib.localmodetool.bean.protocol.ProtocolParam mParameter;
    /**
     * Both variables are protected so the subclass writes them directly. They stay null until a
     * setter runs, and the getters return them exactly as last set.
     */
    @Bindable
    protected java.lang.Boolean mShowWarning;

    /**
     * _localFieldCount tells the base class how many observable fields it must track. The view
     * arguments have already been located by the caller, and are stored unchanged.
     */
    protected LmtWidgetDialogInputnumBinding(Object _bindingComponent, View _root, int _localFieldCount
            , @NonNull TextView cancel
            , @NonNull TextView confirm
            , @NonNull EditText etValue
            , @NonNull View ivDivider
            , @NonNull TextView tvRangeKey
            , @NonNull TextView tvRangeValue
            , @NonNull TextView tvTitle
            , @NonNull TextView tvUnitKey
            , @NonNull TextView tvWarning
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancel = cancel;
        this.confirm = confirm;
        this.etValue = etValue;
        this.ivDivider = ivDivider;
        this.tvRangeKey = tvRangeKey;
        this.tvRangeValue = tvRangeValue;
        this.tvTitle = tvTitle;
        this.tvUnitKey = tvUnitKey;
        this.tvWarning = tvWarning;

    }

    /**
     * The implementation must both store the value in mParameter and flag the affected views for
     * rebinding, or the dialog keeps showing old text.
     */
    public abstract void setParameter(@Nullable com.draradex.lib.localmodetool.bean.protocol.ProtocolParam Parameter);

    @Nullable
    public com.draradex.lib.localmodetool.bean.protocol.ProtocolParam getParameter() {
        return mParameter;
    }

    public abstract void setShowWarning(@Nullable java.lang.Boolean ShowWarning);

    @Nullable
    public java.lang.Boolean getShowWarning() {
        return mShowWarning;
    }

    @NonNull
    public static LmtWidgetDialogInputnumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LmtWidgetDialogInputnumBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment. The type argument casts the result to this
        // binding type.
        return ViewDataBinding.<LmtWidgetDialogInputnumBinding>inflateInternal(inflater, R.layout.lmt_widget_dialog_inputnum, null, false, component);
    }

    @NonNull
    public static LmtWidgetDialogInputnumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LmtWidgetDialogInputnumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LmtWidgetDialogInputnumBinding>inflateInternal(inflater, R.layout.lmt_widget_dialog_inputnum, root, attachToRoot, component);
    }

    /**
     * Attaches a binding to a view already inflated from this layout instead of inflating a new
     * one.
     */
    public static LmtWidgetDialogInputnumBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LmtWidgetDialogInputnumBinding bind(@NonNull View view, @Nullable Object component) {
        return (LmtWidgetDialogInputnumBinding)ViewDataBinding.bind(component, view, R.layout.lmt_widget_dialog_inputnum);
    }

    @NonNull
    public final TextView cancel;
    @NonNull
    public final TextView confirm;
    @NonNull
    public final EditText etValue;
    @NonNull
    public final View ivDivider;
    @NonNull
    public final TextView tvRangeKey;
    @NonNull
    public final TextView tvRangeValue;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvUnitKey;
    @NonNull
    public final TextView tvWarning;

}
