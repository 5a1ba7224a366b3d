/*
 * Gives LmtDialogs the slider dialog's views and keeps the parameter being edited. The dialog sets
 * the seek bar's range, position and value text itself; only the title comes from parameter.
 */
package com.draradex.lib.localmodetool.view.activity.databinding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.draradex.lib.localmodetool.bean.protocol.ProtocolParam;

/**
 * Binding for the lmt_widget_dialog_slider layout: a parameter's value on a slider, with cancel and confirm.
 */
public abstract class LmtWidgetDialogSliderBinding extends ViewDataBinding {
    @NonNull
    public final TextView cancel;
    @NonNull
    public final TextView confirm;
    /**
     * LmtDialogs sets its progress as the count of ratio steps above minValue.
     */
    @NonNull
    public final SeekBar seekBar;
    @NonNull
    public final TextView tvValue;
    /**
     * Null until setParameter is called; getParameter returns it unchanged.
     */
    @Bindable
    protected ProtocolParam mParameter;

    protected LmtWidgetDialogSliderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView cancel
        , TextView confirm
        , SeekBar seekBar
        , TextView tvValue
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancel = cancel;
        this.confirm = confirm;
        this.seekBar = seekBar;
        this.tvValue = tvValue;
    }

    public abstract void setParameter(@Nullable ProtocolParam Parameter);

    @Nullable
    public ProtocolParam getParameter() {
        return mParameter;
    }
}
