/*
 * Wires the empty view's tip text and action button from its layout and routes button taps to
 * onAction. unbind undoes both.
 */
package com.draradex.solarmanpro.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanbusiness.R;
import com.draradex.solarmanpro.widget.SubButton;
import com.draradex.solarmanpro.widget.SubTextView;

public class BusinessOrUserListEmptyView_ViewBinding implements Unbinder {
  private BusinessOrUserListEmptyView target;

  /**
   * Keeps the button view itself so unbind can detach the click listener after the target's fields
   * are nulled.
   */
  private View btnActionClickView;

  public BusinessOrUserListEmptyView_ViewBinding(BusinessOrUserListEmptyView target) {
    this(target, target);
  }

  public BusinessOrUserListEmptyView_ViewBinding(final BusinessOrUserListEmptyView target,
      View source) {
    this.target = target;

    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", SubTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'onAction'");
    target.btnAction = Utils.castView(view, R.id.btnAction, "field 'btnAction'", SubButton.class);
    btnActionClickView = view;
    // The debouncing listener drops a tap that arrives while a previous one is still pending, so a
    // rapid double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAction();
      }
    });
  }

  @Override
  public void unbind() {
    BusinessOrUserListEmptyView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTip = null;
    target.btnAction = null;

    btnActionClickView.setOnClickListener(null);
    btnActionClickView = null;
  }
}
