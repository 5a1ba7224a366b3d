/*
 * Binds the custom_alert_dialog_layout resource to typed fields. inflate builds the view tree and
 * hands its root to bind. bind looks up six required children by id and passes them, with the
 * root, to the private constructor. If a child is missing, bind throws NullPointerException naming
 * that id, so a returned binding never has a null field. All fields are final and set once, and
 * callers reach the LinearLayout root through getRoot.
 */
package com.draradex.solarmanbusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draradex.solarmanbusiness.R;
import com.draradex.commonwidget.widget.SubButton;
import com.draradex.commonwidget.widget.SubTextView;

public final class CustomAlertDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SubButton btnNegative;

  @NonNull
  public final SubButton btnPositive;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout lyContent;

  @NonNull
  public final SubTextView tvMessage;

  @NonNull
  public final SubTextView tvTitle;

  private CustomAlertDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull SubButton btnNegative, @NonNull SubButton btnPositive, @NonNull View line,
      @NonNull LinearLayout lyContent, @NonNull SubTextView tvMessage,
      @NonNull SubTextView tvTitle) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.line = line;
    this.lyContent = lyContent;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomAlertDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomAlertDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root rather
    // than parent; parent still supplies layout params, and the addView below does the attaching.
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.custom_alert_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomAlertDialogLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block.
    int id;
    missingId: {
      id = R.id.btnNegative;
      SubButton btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btnPositive;
      SubButton btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.lyContent;
      LinearLayout lyContent = ViewBindings.findChildViewById(rootView, id);
      if (lyContent == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      SubTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      SubTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout throws ClassCastException if bind gets a root of another
      // type, because the lookups above never check the root's type.
      return new CustomAlertDialogLayoutBinding((LinearLayout) rootView, btnNegative, btnPositive,
          line, lyContent, tvMessage, tvTitle);
    }
    // Reached only through a break, and id then holds the first absent child in lookup order: with
    // tvMessage and tvTitle both missing, the name ends in id/tvMessage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
