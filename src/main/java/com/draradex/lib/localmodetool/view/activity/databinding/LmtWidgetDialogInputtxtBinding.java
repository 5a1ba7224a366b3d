/*
 * Declares the view holder for the text-entry dialog layout. It exposes the cancel and confirm
 * labels, the value field, the divider, the title and the warning label. Two bindable values feed
 * it: a nullable Boolean for the warning and a ProtocolParam whose title the subclass copies into
 * the title label. Instances come from the static inflate or bind methods. Both setters are
 * abstract; the subclass stores the value, sends a change notice and schedules a rebind, so the
 * views change on the next pass.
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

import com.draradex.lib.localmodetool.bean.protocol.ProtocolParam;
import com.draradex.lib.localmodetool.view.activity.R;

public abstract class LmtWidgetDialogInputtxtBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final EditText etValue;

  @NonNull
  public final View ivDivider;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWarning;

  /**
   * Null is shown the same as false, leaving the warning label invisible.
   */
  @Bindable
  protected Boolean mShowWarning;

  /**
   * May be null; the title label then receives a null title instead of keeping its old text
   * unchanged by the pass.
   */
  @Bindable
  protected ProtocolParam mParameter;

  protected LmtWidgetDialogInputtxtBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cancel, TextView confirm, EditText etValue, View ivDivider,
      TextView tvTitle, TextView tvWarning) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.confirm = confirm;
    this.etValue = etValue;
    this.ivDivider = ivDivider;
    this.tvTitle = tvTitle;
    this.tvWarning = tvWarning;
  }

  public abstract void setShowWarning(@Nullable Boolean showWarning);

  @Nullable
  public Boolean getShowWarning() {
    return mShowWarning;
  }

  /**
   * A new parameter refreshes only the title label; the warning visibility is not recomputed.
   */
  public abstract void setParameter(@Nullable ProtocolParam parameter);

  @Nullable
  public ProtocolParam getParameter() {
    return mParameter;
  }

  /**
   * Delegates with the default component. When attachToRoot is false, the parent only provides
   * layout parameters.
   */
  @NonNull
  public static LmtWidgetDialogInputtxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the caller must attach getRoot() itself.
   */
  @NonNull
  public static LmtWidgetDialogInputtxtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LmtWidgetDialogInputtxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LmtWidgetDialogInputtxtBinding>inflateInternal(inflater, R.layout.lmt_widget_dialog_inputtxt, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LmtWidgetDialogInputtxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LmtWidgetDialogInputtxtBinding>inflateInternal(inflater, R.layout.lmt_widget_dialog_inputtxt, null, false, component);
  }

  /**
   * Expects a view inflated from the text-entry layout.
   */
  public static LmtWidgetDialogInputtxtBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LmtWidgetDialogInputtxtBinding bind(@NonNull View view, @Nullable Object component) {
    return (LmtWidgetDialogInputtxtBinding)bind(component, view, R.layout.lmt_widget_dialog_inputtxt);
  }
}
