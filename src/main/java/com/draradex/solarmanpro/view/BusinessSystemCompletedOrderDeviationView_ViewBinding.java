/*
 * Binds the completed-order ranking view. It looks up the rank header, the two radio buttons and
 * their group, the order list and its container, and the expand row and icon, then stores them in
 * the target. Taps on the header go to showFocusList and taps on the expand row go to showAll.
 * unbind nulls every field, detaches both click listeners, and may run only once.
 */
package com.draradex.solarmanpro.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanbusiness.R;
import com.draradex.solarmanpro.widget.ListViewForScrollView;
import com.draradex.solarmanpro.widget.RadioGroupLinear;
import com.draradex.solarmanpro.widget.SubRadioButton;

public class BusinessSystemCompletedOrderDeviationView_ViewBinding implements Unbinder {
  private BusinessSystemCompletedOrderDeviationView target;

  /**
   * The two clickable views are kept here so unbind can detach their listeners after the target's
   * own fields are nulled.
   */
  private View lyRankClickView;
  private View lyExpandClickView;

  public BusinessSystemCompletedOrderDeviationView_ViewBinding(
      BusinessSystemCompletedOrderDeviationView target) {
    this(target, target);
  }

  public BusinessSystemCompletedOrderDeviationView_ViewBinding(
      final BusinessSystemCompletedOrderDeviationView target, View source) {
    this.target = target;

    View view;
    // The view is found as a plain View first so the same instance can take both the field and the
    // click listener. The cast then throws, naming the field, if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.lyRank, "field 'lyRank' and method 'showFocusList'");
    target.lyRank = Utils.castView(view, R.id.lyRank, "field 'lyRank'", LinearLayout.class);
    lyRankClickView = view;
    // Debounced, so a rapid repeat tap on the header does not call the listener twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFocusList();
      }
    });
    target.rBtn1 = Utils.findRequiredViewAsType(source, R.id.rBtn1, "field 'rBtn1'", SubRadioButton.class);
    target.rBtn2 = Utils.findRequiredViewAsType(source, R.id.rBtn2, "field 'rBtn2'", SubRadioButton.class);
    target.rgRank = Utils.findRequiredViewAsType(source, R.id.rgRank, "field 'rgRank'", RadioGroupLinear.class);
    target.lvOrder = Utils.findRequiredViewAsType(source, R.id.lvOrder, "field 'lvOrder'", ListViewForScrollView.class);
    target.lvContainer = Utils.findRequiredViewAsType(source, R.id.lvContainer, "field 'lvContainer'", FrameLayout.class);
    target.ivExpand = Utils.findRequiredViewAsType(source, R.id.ivExpand, "field 'ivExpand'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lyExpand, "field 'lyExpand' and method 'showAll'");
    target.lyExpand = Utils.castView(view, R.id.lyExpand, "field 'lyExpand'", LinearLayout.class);
    lyExpandClickView = view;
    // Each debounced tap on the expand row toggles between five rows and the full list.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAll();
      }
    });
  }

  @Override
  public void unbind() {
    BusinessSystemCompletedOrderDeviationView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyRank = null;
    target.rBtn1 = null;
    target.rBtn2 = null;
    target.rgRank = null;
    target.lvOrder = null;
    target.lvContainer = null;
    target.ivExpand = null;
    target.lyExpand = null;

    // Removing the listeners stops a retained view from calling into a target whose fields are now
    // null.
    lyRankClickView.setOnClickListener(null);
    lyRankClickView = null;
    lyExpandClickView.setOnClickListener(null);
    lyExpandClickView = null;
  }
}
