/*
 * Binds the device_control_activity resource, taken from the R_2 class, to typed fields for its
 * root, a progress bar and a web view. inflate builds the tree, and bind checks the two looked-up
 * children. If one is absent, bind throws NullPointerException with the resource name of the first
 * one missing.
 */
package com.draradex.solarmanbusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draradex.solarmanbusiness.R_2;

public final class DeviceControlActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, because bind assigns it from the root itself and not from a
   * child lookup.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webview;

  private DeviceControlActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull ProgressBar progressBar,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceControlActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceControlActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's root instead of parent, which is the
    // view bind must receive; the addView below attaches it only when asked.
    View root = inflater.inflate(R_2.layout.device_control_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceControlActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches only the root's children and would not find the
      // root, so the root is cast here directly. A root that is not a LinearLayout throws
      // ClassCastException before any child is checked.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R_2.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R_2.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new DeviceControlActivityBinding((LinearLayout) rootView, contentLayout, progressBar,
          webview);
    }
    // id holds the value set just before the failed lookup: with only webview absent, the message
    // ends in id/webview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
