/*
 * Looks up the scanner screen's views by id and stores eight of them in the activity's fields. It
 * attaches handlers to five controls: a checked-change listener on the flashlight toggle, and
 * debounced click listeners on the permission text and on the manual, doubt and back buttons.
 * Unbind first clears the activity's fields, then detaches each handler through the references
 * held here, and may run once.
 */
package com.renneto.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.draradex.rxwidget.R;
import com.draradex.commonwidget.widget.SubTextView;

public class ScanCollectorActivity_ViewBinding implements Unbinder {
  private ScanCollectorActivity target;

  /**
   * The manual, doubt and back buttons have no activity field, so these private references are the
   * only way unbind can reach them.
   */
  private View btnFlashlight;

  private View tvPermission;

  private View btnManual;

  private View btnDoubt;

  private View btnBack;

  @UiThread
  public ScanCollectorActivity_ViewBinding(ScanCollectorActivity target) {
    // The decor view is used as the search root, so the content layout must already be in the
    // window, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanCollectorActivity_ViewBinding(final ScanCollectorActivity target, View source) {
    this.target = target;

    View view;
    // The unqualified R imported here is the widget library's, so only the title id comes from it;
    // every other id names the fully qualified application R.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    target.mQRCodeView = Utils.findRequiredViewAsType(source, com.draradex.solarmanbusiness.R.id.zxingview, "field 'mQRCodeView'", ZXingView.class);
    view = Utils.findRequiredView(source, com.draradex.solarmanbusiness.R.id.btnFlashlight, "field 'btnFlashlight' and method 'onFlashlight'");
    target.btnFlashlight = Utils.castView(view, com.draradex.solarmanbusiness.R.id.btnFlashlight, "field 'btnFlashlight'", ToggleButton.class);
    // A toggle reports its new state, so onFlashlight receives isChecked (true when switched on)
    // instead of a click. This listener is not debounced and also fires when the checked state is
    // changed in code.
    btnFlashlight = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onFlashlight(isChecked);
      }
    });
    target.tvReplace = Utils.findRequiredViewAsType(source, com.draradex.solarmanbusiness.R.id.tvReplace, "field 'tvReplace'", SubTextView.class);
    target.lyReplace = Utils.findRequiredViewAsType(source, com.draradex.solarmanbusiness.R.id.lyReplace, "field 'lyReplace'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, com.draradex.solarmanbusiness.R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.tvCodeHelp = Utils.findRequiredViewAsType(source, com.draradex.solarmanbusiness.R.id.tvCodeHelp, "field 'tvCodeHelp'", SubTextView.class);
    // The permission text is both stored in the activity and clickable. A tap calls onPermission,
    // and a second tap that arrives before the debouncing listener re-enables is dropped.
    view = Utils.findRequiredView(source, com.draradex.solarmanbusiness.R.id.tvPermission, "field 'tvPermission' and method 'onPermission'");
    target.tvPermission = Utils.castView(view, com.draradex.solarmanbusiness.R.id.tvPermission, "field 'tvPermission'", SubTextView.class);
    tvPermission = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPermission();
      }
    });
    // The manual button is bound for its click only, yet findRequiredView still throws if
    // btnManual is missing from the layout.
    view = Utils.findRequiredView(source, com.draradex.solarmanbusiness.R.id.btnManual, "method 'onManual'");
    btnManual = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onManual();
      }
    });
    view = Utils.findRequiredView(source, com.draradex.solarmanbusiness.R.id.btnDoubt, "method 'onDoubt'");
    btnDoubt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDoubt();
      }
    });
    view = Utils.findRequiredView(source, com.draradex.solarmanbusiness.R.id.btnBack, "method 'onBack'");
    btnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanCollectorActivity target = this.target;
    // A second unbind fails here, since the first one already set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared before listeners are removed. The private references keep the views
    // reachable for the detach steps below, including the cast back to CompoundButton for the
    // toggle.
    target.tvTitle = null;
    target.mQRCodeView = null;
    target.btnFlashlight = null;
    target.tvReplace = null;
    target.lyReplace = null;
    target.toolbar = null;
    target.tvCodeHelp = null;
    target.tvPermission = null;

    ((CompoundButton) btnFlashlight).setOnCheckedChangeListener(null);
    btnFlashlight = null;
    // Detaching each listener drops the anonymous handler that captured the activity, so the views
    // stop holding it after unbind.
    tvPermission.setOnClickListener(null);
    tvPermission = null;
    btnManual.setOnClickListener(null);
    btnManual = null;
    btnDoubt.setOnClickListener(null);
    btnDoubt = null;
    btnBack.setOnClickListener(null);
    btnBack = null;
  }
}
