/*
 * Holds whether the write succeeded for the write-finished dialog and exposes its confirm button,
 * which LmtDialogs.writeFinish wires to dismiss the dialog.
 */
package com.draradex.lib.localmodetool.view.activity.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the lmt_widget_dialog_writefinish layout: whether a write succeeded, and the button that closes it.
 */
public abstract class LmtWidgetDialogWritefinishBinding extends ViewDataBinding {
    @NonNull
    public final TextView confirm;
    /**
     * A boxed Boolean, null until setSuccess is called; the implementation shows null as a
     * failure.
     */
    @Bindable
    protected Boolean mSuccess;

    protected LmtWidgetDialogWritefinishBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView confirm
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirm = confirm;
    }

    public abstract void setSuccess(@Nullable Boolean Success);

    @Nullable
    public Boolean getSuccess() {
        return mSuccess;
    }
}
