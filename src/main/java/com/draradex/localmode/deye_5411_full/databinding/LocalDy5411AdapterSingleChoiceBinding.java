/*
 * Binds the local_dy_5411_adapter_single_choice layout: a LinearLayout root holding a check icon
 * and an option label. inflate builds the layout and passes it to bind. bind looks up both
 * children by id and throws naming the first one missing, so a returned binding always has both
 * set.
 */
package com.draradex.localmode.deye_5411_full.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draradex.localmode.deye_5411_full.R;

/**
 * The constructor is private, so instances are created only through inflate or bind.
 */
public final class LocalDy5411AdapterSingleChoiceBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final ImageView ivCheck;

  @androidx.annotation.NonNull
  public final TextView tvOption;

  private LocalDy5411AdapterSingleChoiceBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull ImageView ivCheck, @androidx.annotation.NonNull TextView tvOption) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.tvOption = tvOption;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root that bind received.
    return rootView;
  }

  @androidx.annotation.NonNull
  public static LocalDy5411AdapterSingleChoiceBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates with no parent; attaching getRoot is left to the caller.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static LocalDy5411AdapterSingleChoiceBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.local_dy_5411_adapter_single_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static LocalDy5411AdapterSingleChoiceBinding bind(@androidx.annotation.NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // ivCheck is looked up before tvOption, so if both are absent the message names ivCheck.
    missingId: {
      id = R.id.ivCheck;
      ImageView ivCheck = rootView.findViewById(id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tvOption;
      TextView tvOption = rootView.findViewById(id);
      if (tvOption == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other type throws ClassCastException.
      return new LocalDy5411AdapterSingleChoiceBinding((LinearLayout) rootView, ivCheck, tvOption);
    }
    // Reached only through a break; getResourceName turns the failed id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
