/*
 * Turns the input_collector_activity resource into a binding whose public final fields give typed
 * access to its children. inflate builds the view tree from the R layout and passes the root to
 * bind. bind checks each child in field order and calls the constructor only after every lookup
 * succeeds. On the first absent id, bind throws NullPointerException carrying that id's resource
 * name, so no half-filled binding is ever returned. The root stays private and is reached through
 * getRoot.
 */
package com.draradex.solarmanbusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanbusiness.R;
import com.draradex.commonwidget.widget.SubButton;
import com.renneto.widget.SubEditText;
import com.draradex.commonwidget.widget.SubTextView;

/**
 * Binding for input_collector_activity with twelve required children. leftLayout and rightLayout
 * come from the ids lyLeft and lyRight.
 */
public final class InputCollectorActivityBinding implements ViewBinding {
  /**
   * Private; callers reach it only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SubImageButton btnBack;

  @NonNull
  public final SubButton btnConfirm;

  @NonNull
  public final SubImageButton btnDoubt;

  /**
   * Looked up as a SubImageButton under the id ivFlashlight, so code using it must treat it as
   * that type.
   */
  @NonNull
  public final SubImageButton ivFlashlight;

  @NonNull
  public final SubEditText etSn;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout layoutTips;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final SubTextView tvFindBarcode;

  @NonNull
  public final SubTextView tvTitle;

  private InputCollectorActivityBinding(@NonNull LinearLayout rootView,
      @NonNull SubImageButton btnBack, @NonNull SubButton btnConfirm,
      @NonNull SubImageButton btnDoubt, @NonNull SubImageButton ivFlashlight,
      @NonNull SubEditText etSn, @NonNull ImageView ivLoading,
      @NonNull LinearLayout leftLayout, @NonNull LinearLayout layoutTips,
      @NonNull LinearLayout rightLayout, @NonNull RelativeLayout toolbar,
      @NonNull SubTextView tvFindBarcode, @NonNull SubTextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnConfirm = btnConfirm;
    this.btnDoubt = btnDoubt;
    this.ivFlashlight = ivFlashlight;
    this.etSn = etSn;
    this.ivLoading = ivLoading;
    this.leftLayout = leftLayout;
    this.layoutTips = layoutTips;
    this.rightLayout = rightLayout;
    this.toolbar = toolbar;
    this.tvFindBarcode = tvFindBarcode;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputCollectorActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputCollectorActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout's root itself. With true, it would
    // return parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.input_collector_activity, parent, false);
    if (attachToParent) {
      // parent is @Nullable, but it must be non-null when attachToParent is true, because addView
      // is called on it here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputCollectorActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block.
    int id;
    missingId: {
      id = R.id.btnBack;
      SubImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      SubButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnDoubt;
      SubImageButton btnDoubt = ViewBindings.findChildViewById(rootView, id);
      if (btnDoubt == null) {
        break missingId;
      }

      id = R.id.ivFlashlight;
      SubImageButton ivFlashlight = ViewBindings.findChildViewById(rootView, id);
      if (ivFlashlight == null) {
        break missingId;
      }

      id = R.id.etSn;
      SubEditText etSn = ViewBindings.findChildViewById(rootView, id);
      if (etSn == null) {
        break missingId;
      }

      id = R.id.ivLoading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      // The lookup order, btnBack through tvTitle, decides which id is reported when several are
      // absent: with both lyLeft and lyRight gone, the message names lyLeft.
      id = R.id.lyLeft;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.layoutTips;
      LinearLayout layoutTips = ViewBindings.findChildViewById(rootView, id);
      if (layoutTips == null) {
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

      id = R.id.tvFindBarcode;
      SubTextView tvFindBarcode = ViewBindings.findChildViewById(rootView, id);
      if (tvFindBarcode == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      SubTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All twelve children are non-null here. The argument order must match the constructor,
      // because several arguments share a type (three SubImageButtons, three LinearLayouts, two
      // SubTextViews), and a swap among them would still compile.
      return new InputCollectorActivityBinding((LinearLayout) rootView, btnBack, btnConfirm,
          btnDoubt, ivFlashlight, etSn, ivLoading, leftLayout, layoutTips, rightLayout,
          toolbar, tvFindBarcode, tvTitle);
    }
    // id still holds the value set just before the failed lookup. getResourceName turns it into
    // the package:type/entry form and throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
