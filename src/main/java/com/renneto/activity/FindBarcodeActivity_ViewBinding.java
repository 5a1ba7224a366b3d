/*
 * Wires the back button found in the activity's window to the activity's onBack handler, and
 * removes that wiring on unbind. Either constructor works; the one-argument form searches the
 * whole window.
 */
package com.renneto.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanbusiness.R;

public class FindBarcodeActivity_ViewBinding implements Unbinder {
  private FindBarcodeActivity target;

  private View btnBack;

  @UiThread
  public FindBarcodeActivity_ViewBinding(FindBarcodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindBarcodeActivity_ViewBinding(final FindBarcodeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBack'");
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
    // Unbind can run only once: a second call fails here because target was already set to null by
    // the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnBack.setOnClickListener(null);
    btnBack = null;
  }
}
