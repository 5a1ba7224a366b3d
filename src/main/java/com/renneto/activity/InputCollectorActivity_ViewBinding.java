/*
 * Looks up the input screen's views by id, stores nine of them in the activity's fields, and
 * routes taps on four buttons (back, doubt, flashlight, confirm) to the matching activity
 * handlers. The constructor finds each view, casts it to the field's widget type, and keeps its
 * own reference to each clickable view. Those references let unbind detach the listeners after it
 * has cleared the activity's fields. The activity's fields hold views only between construction
 * and unbind, which may be called once.
 */
package com.renneto.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanbusiness.R;
import com.draradex.commonwidget.widget.SubButton;
import com.renneto.widget.SubEditText;
import com.draradex.commonwidget.widget.SubTextView;

public class InputCollectorActivity_ViewBinding implements Unbinder {
  private InputCollectorActivity target;

  /**
   * These private copies of the clickable views remain after unbind nulls the activity's fields,
   * so the listeners can still be detached.
   */
  private View btnBack;

  private View btnDoubt;

  private View btnFlashlight;

  private View btnConfirm;

  @UiThread
  public InputCollectorActivity_ViewBinding(InputCollectorActivity target) {
    // The search root is the window's decor view, so the activity's content layout must already be
    // set, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputCollectorActivity_ViewBinding(final InputCollectorActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws, naming the quoted field and method, if the id is not in the layout, and
    // castView throws if the view is not a SubImageButton. The debouncing listener drops a second
    // tap that arrives before it re-enables itself.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    btnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    // The title id comes from the widget library's R class, not the application R used for most
    // other ids.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.btnDoubt, "field 'btnDoubt' and method 'onDoubt'");
    target.btnDoubt = Utils.castView(view, R.id.btnDoubt, "field 'btnDoubt'", SubImageButton.class);
    btnDoubt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDoubt();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFlashlight, "field 'btnFlashlight' and method 'onFlashlight'");
    target.btnFlashlight = Utils.castView(view, R.id.btnFlashlight, "field 'btnFlashlight'", SubImageButton.class);
    btnFlashlight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFlashlight();
      }
    });
    target.etSn = Utils.findRequiredViewAsType(source, R.id.etSn, "field 'etSn'", SubEditText.class);
    // The confirm button's id comes from a third R class, and its view is cast to SubButton rather
    // than SubImageButton.
    view = Utils.findRequiredView(source, com.draradex.localmode.fsy.R.id.btnConfirm, "field 'btnConfirm' and method 'onConfirm'");
    target.btnConfirm = Utils.castView(view, com.draradex.localmode.fsy.R.id.btnConfirm, "field 'btnConfirm'", SubButton.class);
    btnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirm();
      }
    });
    target.ivConfirmAnimated = Utils.findRequiredViewAsType(source, R.id.ivConfirmAnimated, "field 'ivConfirmAnimated'", ImageView.class);
    target.tvReplace = Utils.findRequiredViewAsType(source, R.id.tvReplace, "field 'tvReplace'", SubTextView.class);
    target.lyReplace = Utils.findRequiredViewAsType(source, R.id.lyReplace, "field 'lyReplace'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target into a local lets this.target be nulled at once, marking the binding cleared
    // before the activity's fields are reset.
    InputCollectorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.btnDoubt = null;
    target.btnFlashlight = null;
    target.etSn = null;
    target.btnConfirm = null;
    target.ivConfirmAnimated = null;
    target.tvReplace = null;
    target.lyReplace = null;

    // Removing each listener drops the anonymous handler that captured the activity, so the views
    // no longer keep it reachable after unbind.
    btnBack.setOnClickListener(null);
    btnBack = null;
    btnDoubt.setOnClickListener(null);
    btnDoubt = null;
    btnFlashlight.setOnClickListener(null);
    btnFlashlight = null;
    btnConfirm.setOnClickListener(null);
    btnConfirm = null;
  }
}
