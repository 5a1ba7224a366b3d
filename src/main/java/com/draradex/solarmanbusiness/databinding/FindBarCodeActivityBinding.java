/*
 * Binds the find_bar_code_activity resource to typed fields for a toolbar area: a back button,
 * left and right containers, the toolbar itself and a title. inflate creates the tree and hands
 * its root to bind. bind looks up five children in a fixed order and builds the binding only when
 * all of them are present. Otherwise it throws NullPointerException naming the first absent id.
 */
package com.draradex.solarmanbusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanbusiness.R;
import com.draradex.commonwidget.widget.SubTextView;

public final class FindBarCodeActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SubImageButton btnBack;

  /**
   * Filled from the id lyLeft; the field name differs from the layout id.
   */
  @NonNull
  public final LinearLayout leftLayout;

  /**
   * Filled from the id lyRight.
   */
  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final RelativeLayout toolbar;

  /**
   * Filled from the id tvTitle, so any search in the layout resource must use that id, not
   * titleView.
   */
  @NonNull
  public final SubTextView titleView;

  private FindBarCodeActivityBinding(@NonNull LinearLayout rootView,
      @NonNull SubImageButton btnBack, @NonNull LinearLayout leftLayout,
      @NonNull LinearLayout rightLayout, @NonNull RelativeLayout toolbar,
      @NonNull SubTextView titleView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.toolbar = toolbar;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindBarCodeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindBarCodeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout's own root. When attachToParent is
    // true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.find_bar_code_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindBarCodeActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block.
    int id;
    missingId: {
      id = R.id.btnBack;
      SubImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.lyLeft;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.lyRight;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      SubTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null. The root is cast to LinearLayout,
      // which throws ClassCastException for any other root type.
      return new FindBarCodeActivityBinding((LinearLayout) rootView, btnBack, leftLayout,
          rightLayout, toolbar, titleView);
    }
    // Example: if lyRight and tvTitle are both missing, the lookup of lyRight fails first, so the
    // message names lyRight.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
