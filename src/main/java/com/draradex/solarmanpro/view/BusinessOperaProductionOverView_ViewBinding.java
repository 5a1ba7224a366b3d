/*
 * Binds the production overview's layout by looking up the container, the round progress bar and
 * the day, month, year, total and update-date text views in a source view and storing them in the
 * target's fields. All lookups happen in the constructor. unbind nulls the fields again and may
 * run only once per binding.
 */
package com.draradex.solarmanpro.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanbusiness.R;
import com.draradex.solarmanpro.widget.CustomClickableRoundProgressBar;
import com.draradex.solarmanpro.widget.SubTextView;

public class BusinessOperaProductionOverView_ViewBinding implements Unbinder {
  private BusinessOperaProductionOverView target;

  /**
   * Uses the target itself as the view tree to search, so the ids must belong to the target's own
   * children.
   */
  public BusinessOperaProductionOverView_ViewBinding(BusinessOperaProductionOverView target) {
    this(target, target);
  }

  public BusinessOperaProductionOverView_ViewBinding(BusinessOperaProductionOverView target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type, so
    // the layout must contain all seven ids.
    target.lyProduction = Utils.findRequiredViewAsType(source, R.id.lyProduction, "field 'lyProduction'", LinearLayout.class);
    target.customRoundProgressBar = Utils.findRequiredViewAsType(source, R.id.customRoundProgressBar, "field 'customRoundProgressBar'", CustomClickableRoundProgressBar.class);
    target.tvDayProduction = Utils.findRequiredViewAsType(source, R.id.tvDayProduction, "field 'tvDayProduction'", SubTextView.class);
    target.tvMonthProduction = Utils.findRequiredViewAsType(source, R.id.tvMonthProduction, "field 'tvMonthProduction'", SubTextView.class);
    target.tvYearProduction = Utils.findRequiredViewAsType(source, R.id.tvYearProduction, "field 'tvYearProduction'", SubTextView.class);
    target.tvTotalProduction = Utils.findRequiredViewAsType(source, R.id.tvTotalProduction, "field 'tvTotalProduction'", SubTextView.class);
    target.tvUpdateDate = Utils.findRequiredViewAsType(source, R.id.tvUpdateDate, "field 'tvUpdateDate'", SubTextView.class);
  }

  @Override
  public void unbind() {
    // Nulling the binding's reference before the fields marks it cleared, so a second unbind call
    // throws instead of running twice.
    BusinessOperaProductionOverView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyProduction = null;
    target.customRoundProgressBar = null;
    target.tvDayProduction = null;
    target.tvMonthProduction = null;
    target.tvYearProduction = null;
    target.tvTotalProduction = null;
    target.tvUpdateDate = null;
  }
}
