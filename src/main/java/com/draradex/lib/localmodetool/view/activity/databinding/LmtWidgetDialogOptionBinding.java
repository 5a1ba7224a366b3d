/*
 * Declares the view holder for the option-picking dialog layout: a RecyclerView for the option
 * rows, cancel and confirm labels, and one bindable ProtocolParam. setParameter is left to a
 * subclass, while getParameter returns whatever value the field holds, or null if none was stored.
 * Instances come from the static inflate or bind methods, and every overload resolves to the
 * option dialog layout resource.
 */
package com.draradex.lib.localmodetool.view.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draradex.lib.localmodetool.bean.protocol.ProtocolParam;
import com.draradex.lib.localmodetool.view.activity.R;

public abstract class LmtWidgetDialogOptionBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView optionList;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @Bindable
  protected ProtocolParam mParameter;

  protected LmtWidgetDialogOptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView optionList, TextView tvCancel, TextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.optionList = optionList;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  public abstract void setParameter(@Nullable ProtocolParam parameter);

  @Nullable
  public ProtocolParam getParameter() {
    return mParameter;
  }

  /**
   * Uses the default binding component. With attachToRoot false, the root only supplies layout
   * parameters.
   */
  @NonNull
  public static LmtWidgetDialogOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the caller must attach getRoot() itself.
   */
  @NonNull
  public static LmtWidgetDialogOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LmtWidgetDialogOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LmtWidgetDialogOptionBinding>inflateInternal(inflater, R.layout.lmt_widget_dialog_option, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LmtWidgetDialogOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LmtWidgetDialogOptionBinding>inflateInternal(inflater, R.layout.lmt_widget_dialog_option, null, false, component);
  }

  /**
   * Expects a view inflated from the option dialog layout and uses the default component.
   */
  public static LmtWidgetDialogOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LmtWidgetDialogOptionBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the inherited bind result, which is looked up for the option dialog layout resource.
    return (LmtWidgetDialogOptionBinding)bind(component, view, R.layout.lmt_widget_dialog_option);
  }
}
