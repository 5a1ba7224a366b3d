/*
 * Wires the scan_collector_activity layout to typed fields. inflate creates the view tree, and
 * bind resolves fifteen child views by id, including the ZXingView and several layout containers,
 * before building the holder. Lookups run one at a time in a fixed order and stop at the first id
 * that is not found. Callers therefore either get a binding with every field set or a
 * NullPointerException naming that id. getRoot returns the FrameLayout that bind received.
 */
package com.draradex.solarmanbusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.draradex.commonwidget.widget.SubButton;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanbusiness.R;
import com.draradex.commonwidget.widget.SubTextView;

/**
 * Each public field is final and assigned once in the private constructor, so the references stay
 * fixed for the lifetime of the binding; new instances come only from bind.
 */
public final class ScanCollectorActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SubImageButton btnBack;

  @NonNull
  public final SubImageButton btnDoubt;

  /**
   * A ToggleButton, so its checked state is held by the view itself rather than by this binding.
   */
  @NonNull
  public final ToggleButton btnFlashlight;

  @NonNull
  public final SubButton btnManual;

  @NonNull
  public final LinearLayout lyFlashlight;

  @NonNull
  public final LinearLayout lyLeft;

  @NonNull
  public final LinearLayout lyManual;

  @NonNull
  public final LinearLayout lyReplace;

  @NonNull
  public final LinearLayout lyRight;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final SubTextView tvCodeHelp;

  @NonNull
  public final SubTextView tvPermission;

  @NonNull
  public final SubTextView tvReplace;

  @NonNull
  public final SubTextView tvTitle;

  /**
   * Resolved in bind from the id zxingview, whose spelling differs in case from this field name.
   */
  @NonNull
  public final ZXingView zxingView;

  private ScanCollectorActivityBinding(@NonNull FrameLayout rootView,
      @NonNull SubImageButton btnBack, @NonNull SubImageButton btnDoubt,
      @NonNull ToggleButton btnFlashlight, @NonNull SubButton btnManual,
      @NonNull LinearLayout lyFlashlight, @NonNull LinearLayout lyLeft,
      @NonNull LinearLayout lyManual, @NonNull LinearLayout lyReplace,
      @NonNull LinearLayout lyRight, @NonNull RelativeLayout toolbar,
      @NonNull SubTextView tvCodeHelp, @NonNull SubTextView tvPermission,
      @NonNull SubTextView tvReplace, @NonNull SubTextView tvTitle,
      @NonNull ZXingView zxingView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDoubt = btnDoubt;
    this.btnFlashlight = btnFlashlight;
    this.btnManual = btnManual;
    this.lyFlashlight = lyFlashlight;
    this.lyLeft = lyLeft;
    this.lyManual = lyManual;
    this.lyReplace = lyReplace;
    this.lyRight = lyRight;
    this.toolbar = toolbar;
    this.tvCodeHelp = tvCodeHelp;
    this.tvPermission = tvPermission;
    this.tvReplace = tvReplace;
    this.tvTitle = tvTitle;
    this.zxingView = zxingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanCollectorActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanCollectorActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false in every inflater call here, and the optional attach follows as a
    // separate addView. That way the view passed to bind is the inflated layout itself rather than
    // the parent the inflater would otherwise return.
    View root = inflater.inflate(R.layout.scan_collector_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanCollectorActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so when a break leaves the block, id identifies
    // the first missing view. For example, with btnBack present and btnDoubt absent, the message
    // names btnDoubt and the later ids are never looked up.
    missingId: {
      id = R.id.btnBack;
      SubImageButton btnBack = (SubImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnDoubt;
      SubImageButton btnDoubt = (SubImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnDoubt == null) {
        break missingId;
      }

      id = R.id.btnFlashlight;
      ToggleButton btnFlashlight = (ToggleButton) ViewBindings.findChildViewById(rootView, id);
      if (btnFlashlight == null) {
        break missingId;
      }

      id = R.id.btnManual;
      SubButton btnManual = (SubButton) ViewBindings.findChildViewById(rootView, id);
      if (btnManual == null) {
        break missingId;
      }

      id = R.id.lyFlashlight;
      LinearLayout lyFlashlight = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyFlashlight == null) {
        break missingId;
      }

      id = R.id.lyLeft;
      LinearLayout lyLeft = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyLeft == null) {
        break missingId;
      }

      id = R.id.lyManual;
      LinearLayout lyManual = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyManual == null) {
        break missingId;
      }

      id = R.id.lyReplace;
      LinearLayout lyReplace = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyReplace == null) {
        break missingId;
      }

      id = R.id.lyRight;
      LinearLayout lyRight = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyRight == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCodeHelp;
      SubTextView tvCodeHelp = (SubTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCodeHelp == null) {
        break missingId;
      }

      id = R.id.tvPermission;
      SubTextView tvPermission = (SubTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPermission == null) {
        break missingId;
      }

      id = R.id.tvReplace;
      SubTextView tvReplace = (SubTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReplace == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      SubTextView tvTitle = (SubTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.zxingview;
      ZXingView zxingView = (ZXingView) ViewBindings.findChildViewById(rootView, id);
      if (zxingView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException here, after all children were found.
      return new ScanCollectorActivityBinding((FrameLayout) rootView, btnBack, btnDoubt,
          btnFlashlight, btnManual, lyFlashlight, lyLeft, lyManual, lyReplace, lyRight, toolbar,
          tvCodeHelp, tvPermission, tvReplace, tvTitle, zxingView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; it
    // throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
