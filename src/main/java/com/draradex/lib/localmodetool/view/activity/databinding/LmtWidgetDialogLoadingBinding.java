/*
 * Declares the binding for the loading dialog layout, which has no named views and no variables,
 * so the holder exposes nothing beyond its root. Callers reach the layout through the same static
 * inflate and bind entry points as the other dialogs.
 */
package com.draradex.lib.localmodetool.view.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draradex.lib.localmodetool.view.activity.R;

public abstract class LmtWidgetDialogLoadingBinding extends ViewDataBinding {
  /**
   * No view fields are passed up; the subclass supplies zero observed fields.
   */
  protected LmtWidgetDialogLoadingBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Uses the default binding component. With attachToRoot false, the root only lends layout
   * parameters.
   */
  @NonNull
  public static LmtWidgetDialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the caller attaches getRoot() itself.
   */
  @NonNull
  public static LmtWidgetDialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LmtWidgetDialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LmtWidgetDialogLoadingBinding>inflateInternal(inflater, R.layout.lmt_widget_dialog_loading, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LmtWidgetDialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LmtWidgetDialogLoadingBinding>inflateInternal(inflater, R.layout.lmt_widget_dialog_loading, null, false, component);
  }

  /**
   * Expects a view inflated from the loading layout.
   */
  public static LmtWidgetDialogLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LmtWidgetDialogLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    return (LmtWidgetDialogLoadingBinding)bind(component, view, R.layout.lmt_widget_dialog_loading);
  }
}
