/*
 * Declares the view holder for the password-entry dialog layout. It holds references to the cancel
 * and confirm labels, the divider, the password field, the title and the warning label, plus one
 * nullable Boolean that the concrete subclass turns into the warning label's visibility. Callers
 * get an instance through the static inflate or bind methods and then call setShowWarning. Reading
 * the flag back returns whatever was last stored, which may be null.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draradex.lib.localmodetool.view.activity.R;

public abstract class LmtWidgetDialogInputpwdBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final View ivDivider;

  @NonNull
  public final EditText password;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWarning;

  @Bindable
  protected Boolean mShowWarning;

  protected LmtWidgetDialogInputpwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancel, TextView confirm, View ivDivider, EditText password, TextView tvTitle,
      TextView tvWarning) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.confirm = confirm;
    this.ivDivider = ivDivider;
    this.password = password;
    this.tvTitle = tvTitle;
    this.tvWarning = tvWarning;
  }

  /**
   * The subclass stores the value, marks it dirty and schedules a rebind, so the warning label
   * changes on the next binding pass rather than at once.
   */
  public abstract void setShowWarning(@Nullable Boolean showWarning);

  @Nullable
  public Boolean getShowWarning() {
    return mShowWarning;
  }

  /**
   * Uses the default binding component. With attachToRoot false, the root only supplies layout
   * parameters and the view is not added to it.
   */
  @NonNull
  public static LmtWidgetDialogInputpwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LmtWidgetDialogInputpwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LmtWidgetDialogInputpwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LmtWidgetDialogInputpwdBinding>inflateInternal(inflater, R.layout.lmt_widget_dialog_inputpwd, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LmtWidgetDialogInputpwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LmtWidgetDialogInputpwdBinding>inflateInternal(inflater, R.layout.lmt_widget_dialog_inputpwd, null, false, component);
  }

  /**
   * Expects a view already inflated from the password dialog layout and uses the default binding
   * component.
   */
  public static LmtWidgetDialogInputpwdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LmtWidgetDialogInputpwdBinding bind(@NonNull View view, @Nullable Object component) {
    return (LmtWidgetDialogInputpwdBinding)bind(component, view, R.layout.lmt_widget_dialog_inputpwd);
  }
}
