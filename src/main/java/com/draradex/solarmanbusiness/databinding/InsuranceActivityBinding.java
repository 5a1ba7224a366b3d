/*
 * Binds the insurance_activity resource, resolved through the R_2 class, to typed fields. These
 * are a toolbar with back and close buttons, a left container and a title, plus a divider, a
 * progress bar and a container under the id webView. inflate makes the tree, and bind checks eight
 * children in turn before building the binding. If any is absent, bind throws NullPointerException
 * with the name of the first missing id.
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

public final class InsuranceActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SubImageButton btnBack;

  @NonNull
  public final SubImageButton btnClose;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View dividerLine;

  /**
   * Filled from the id lyLeft.
   */
  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout toolbar;

  /**
   * Filled from the id tvTitle.
   */
  @NonNull
  public final SubTextView titleView;

  /**
   * A FrameLayout, not a WebView. The field gives access only to the container with the id
   * webView, and any web content inside it has no field in this binding.
   */
  @NonNull
  public final FrameLayout webView;

  private InsuranceActivityBinding(@NonNull LinearLayout rootView, @NonNull SubImageButton btnBack,
      @NonNull SubImageButton btnClose, @NonNull View dividerLine,
      @NonNull LinearLayout leftLayout, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout toolbar, @NonNull SubTextView titleView,
      @NonNull FrameLayout webView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.dividerLine = dividerLine;
    this.leftLayout = leftLayout;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.titleView = titleView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InsuranceActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsuranceActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout and every id in bind come from R_2, not R, so any id added to this binding must
    // come from the same class. attachToRoot false keeps the returned view as the layout's root
    // for bind.
    View root = inflater.inflate(R_2.layout.insurance_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsuranceActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block.
    int id;
    missingId: {
      id = R_2.id.btnBack;
      SubImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R_2.id.btnClose;
      SubImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R_2.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R_2.id.lyLeft;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R_2.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R_2.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R_2.id.tvTitle;
      SubTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R_2.id.webView;
      FrameLayout webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only once all eight lookups succeed. btnBack and btnClose share the SubImageButton
      // type, so swapping them here would still compile but bind the wrong buttons.
      return new InsuranceActivityBinding((LinearLayout) rootView, btnBack, btnClose, dividerLine,
          leftLayout, progressBar, toolbar, titleView, webView);
    }
    // id holds the id of the failed lookup: with only webView absent, the message ends in
    // id/webView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
