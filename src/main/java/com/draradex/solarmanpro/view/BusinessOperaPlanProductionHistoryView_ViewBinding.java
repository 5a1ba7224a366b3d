/*
 * Binds the views of a BusinessOperaPlanProductionHistoryView to its fields. It also sends clicks
 * on the previous-date button, the date label and the next-date button to onDatePre, showDatePop
 * and onDateNext. The constructor finds each view by id under the given source root, and Butter
 * Knife throws if an id is missing or has the wrong type. The three clickable views are stored so
 * that unbind can detach their listeners after clearing the target's fields. unbind may run only
 * once per binding.
 */
package com.draradex.solarmanpro.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanbusiness.R;
import com.draradex.solarmanpro.view.chart.CombinedLineBarChart;
import com.draradex.solarmanpro.widget.RadioGroupLinear;
import com.draradex.solarmanpro.widget.SubRadioButton;
import com.draradex.solarmanpro.widget.SubTextView;

public class BusinessOperaPlanProductionHistoryView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first in unbind; a null value here is how a repeated unbind
   * is detected.
   */
  private BusinessOperaPlanProductionHistoryView target;

  /**
   * Kept apart from target.btnLeft because unbind nulls the target fields before it removes this
   * view's click listener.
   */
  private View btnLeftView;

  private View tvDateView;

  private View btnRightView;

  /**
   * Searches the view's own hierarchy, for the case where the view inflated its layout into
   * itself.
   */
  public BusinessOperaPlanProductionHistoryView_ViewBinding(
          BusinessOperaPlanProductionHistoryView target) {
    this(target, target);
  }

  public BusinessOperaPlanProductionHistoryView_ViewBinding(
          final BusinessOperaPlanProductionHistoryView target, View source) {
    this.target = target;

    View view;
    target.lyHistory = Utils.findRequiredViewAsType(source, R.id.lyHistory, "field 'lyHistory'", LinearLayout.class);
    target.rBtn1 = Utils.findRequiredViewAsType(source, R.id.rBtn1, "field 'rBtn1'", SubRadioButton.class);
    target.rBtn2 = Utils.findRequiredViewAsType(source, R.id.rBtn2, "field 'rBtn2'", SubRadioButton.class);
    target.rgDate = Utils.findRequiredViewAsType(source, R.id.rgDate, "field 'rgDate'", RadioGroupLinear.class);
    // One lookup serves both the field and the click handler, and the description names both so an
    // error message reports both uses.
    view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onDatePre'");
    target.btnLeft = Utils.castView(view, R.id.btnLeft, "field 'btnLeft'", SubImageButton.class);
    btnLeftView = view;
    // Butter Knife's debouncing listener ignores further clicks until the main thread has handled
    // the current one, so a quick double tap calls onDatePre once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDatePre();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDate, "field 'tvDate' and method 'showDatePop'");
    target.tvDate = Utils.castView(view, R.id.tvDate, "field 'tvDate'", SubTextView.class);
    tvDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDatePop();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRight, "field 'btnRight' and method 'onDateNext'");
    target.btnRight = Utils.castView(view, R.id.btnRight, "field 'btnRight'", SubImageButton.class);
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateNext();
      }
    });
    target.lyLegends = Utils.findRequiredViewAsType(source, R.id.lyLegends, "field 'lyLegends'", LinearLayout.class);
    target.myCombinedLineBarChart = Utils.findRequiredViewAsType(source, R.id.myCombinedLineBarChart, "field 'myCombinedLineBarChart'", CombinedLineBarChart.class);
    target.lyChart = Utils.findRequiredViewAsType(source, R.id.lyChart, "field 'lyChart'", LinearLayout.class);
    target.tvUnit1 = Utils.findRequiredViewAsType(source, R.id.tvUnit1, "field 'tvUnit1'", SubTextView.class);
    target.tvUnit2 = Utils.findRequiredViewAsType(source, R.id.tvUnit2, "field 'tvUnit2'", SubTextView.class);
  }

  @Override
  public void unbind() {
    BusinessOperaPlanProductionHistoryView target = this.target;
    // A second unbind fails loudly instead of working on bindings that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyHistory = null;
    target.rBtn1 = null;
    target.rBtn2 = null;
    target.rgDate = null;
    target.btnLeft = null;
    target.tvDate = null;
    target.btnRight = null;
    target.lyLegends = null;
    target.myCombinedLineBarChart = null;
    target.lyChart = null;
    target.tvUnit1 = null;
    target.tvUnit2 = null;

    // Listeners are removed through the stored views because the target fields were just nulled;
    // the views then stop calling into the detached target.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    tvDateView.setOnClickListener(null);
    tvDateView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
  }
}
