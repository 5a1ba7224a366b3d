/*
 * Binds the sim_card_recharge_activity layout, read through R_2 rather than R, to typed fields.
 * inflate produces the view tree, and bind finds eight children by id in order and builds the
 * holder around the LinearLayout root. A missing child stops the lookups and raises a
 * NullPointerException naming its id, so a returned binding has every field set.
 */
package com.draradex.solarmanbusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanbusiness.R_2;
import com.draradex.commonwidget.widget.SubTextView;

public final class SimCardRechargeActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SubImageButton btnBack;

  @NonNull
  public final SubImageButton btnClose;

  /**
   * Typed as plain View, so bind stores the lookup result without a cast and accepts any view
   * class under that id.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final LinearLayout lyLeft;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final SubTextView tvTitle;

  /**
   * Typed as FrameLayout, so the cast in bind fails if the layout places another view class under
   * this id.
   */
  @NonNull
  public final FrameLayout webView;

  private SimCardRechargeActivityBinding(@NonNull LinearLayout rootView,
      @NonNull SubImageButton btnBack, @NonNull SubImageButton btnClose,
      @NonNull View dividerLine, @NonNull LinearLayout lyLeft,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout toolbar,
      @NonNull SubTextView tvTitle, @NonNull FrameLayout webView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.dividerLine = dividerLine;
    this.lyLeft = lyLeft;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimCardRechargeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimCardRechargeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses R_2 for the layout and for all lookups below. The inflater never attaches, leaving that
    // to addView, so bind receives the inflated root rather than the parent.
    View root = inflater.inflate(R_2.layout.sim_card_recharge_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimCardRechargeActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each failing lookup breaks out with id set to the view not found, which skips the
    // constructor call and reaches the error path.
    missingId: {
      id = R_2.id.btnBack;
      SubImageButton btnBack = (SubImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R_2.id.btnClose;
      SubImageButton btnClose = (SubImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R_2.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R_2.id.lyLeft;
      LinearLayout lyLeft = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyLeft == null) {
        break missingId;
      }

      id = R_2.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R_2.id.toolbar;
      RelativeLayout toolbar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R_2.id.tvTitle;
      SubTextView tvTitle = (SubTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R_2.id.webView;
      FrameLayout webView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; otherwise this cast throws ClassCastException even though
      // every child lookup succeeded.
      return new SimCardRechargeActivityBinding((LinearLayout) rootView, btnBack, btnClose,
          dividerLine, lyLeft, progressBar, toolbar, tvTitle, webView);
    }
    // Resolves the id to its resource name so the exception message shows the layout id rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
