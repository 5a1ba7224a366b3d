/*
 * Binds BusinessOperaPowerNormalizedView's fields to views under a source root. It also sends
 * clicks on the tip icon, the header row and the expand row to showDialog, showPlantList and
 * showAll. The title id comes from the imported rxwidget resource class, and every other id is
 * named through the solarmanbusiness resource class in full. Each lookup throws if its view is
 * missing or of the wrong type. unbind nulls the fields and detaches the three listeners, and may
 * run only once.
 */
package com.draradex.solarmanpro.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.rxwidget.R;
import com.draradex.solarmanpro.widget.ListViewForScrollView;
import com.draradex.solarmanpro.widget.RadioGroupLinear;
import com.draradex.solarmanpro.widget.SubRadioButton;
import com.draradex.solarmanpro.widget.SubTextView;

public class BusinessOperaPowerNormalizedView_ViewBinding implements Unbinder {
  /**
   * Nulled at the start of unbind; a repeated unbind sees null and throws.
   */
  private BusinessOperaPowerNormalizedView target;

  /**
   * The three clickable views are kept here because unbind clears the target's fields before it
   * removes their listeners.
   */
  private View ivDoubtView;

  private View lyPowerView;

  private View lyExpandView;

  /**
   * Uses the view itself as the root to search in.
   */
  public BusinessOperaPowerNormalizedView_ViewBinding(BusinessOperaPowerNormalizedView target) {
    this(target, target);
  }

  public BusinessOperaPowerNormalizedView_ViewBinding(
          final BusinessOperaPowerNormalizedView target, View source) {
    this.target = target;

    View view;
    // This id resolves through the imported rxwidget R, unlike the ids below.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    view = Utils.findRequiredView(source, com.draradex.solarmanbusiness.R.id.ivDoubt, "field 'ivDoubt' and method 'showDialog'");
    target.ivDoubt = Utils.castView(view, com.draradex.solarmanbusiness.R.id.ivDoubt, "field 'ivDoubt'", ImageView.class);
    ivDoubtView = view;
    // Debounced so that further taps are ignored until the main thread has handled this one, which
    // keeps a double tap from opening two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDialog();
      }
    });
    view = Utils.findRequiredView(source, com.draradex.solarmanbusiness.R.id.lyPower, "field 'lyPower' and method 'showPlantList'");
    target.lyPower = Utils.castView(view, com.draradex.solarmanbusiness.R.id.lyPower, "field 'lyPower'", LinearLayout.class);
    lyPowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPlantList();
      }
    });
    // Plain lookups for views that have no click handler bound here.
    target.lvPlant = Utils.findRequiredViewAsType(source, com.draradex.solarmanbusiness.R.id.lvPlant, "field 'lvPlant'", ListViewForScrollView.class);
    target.lvContainer = Utils.findRequiredViewAsType(source, com.draradex.solarmanbusiness.R.id.lvContainer, "field 'lvContainer'", FrameLayout.class);
    target.rBtn1 = Utils.findRequiredViewAsType(source, com.draradex.solarmanbusiness.R.id.rBtn1, "field 'rBtn1'", SubRadioButton.class);
    target.rBtn2 = Utils.findRequiredViewAsType(source, com.draradex.solarmanbusiness.R.id.rBtn2, "field 'rBtn2'", SubRadioButton.class);
    target.rgRank = Utils.findRequiredViewAsType(source, com.draradex.solarmanbusiness.R.id.rgRank, "field 'rgRank'", RadioGroupLinear.class);
    target.ivExpand = Utils.findRequiredViewAsType(source, com.draradex.solarmanbusiness.R.id.ivExpand, "field 'ivExpand'", ImageView.class);
    // The expand row is both a field and the trigger for showAll, so one lookup feeds the cast and
    // the listener.
    view = Utils.findRequiredView(source, com.draradex.solarmanbusiness.R.id.lyExpand, "field 'lyExpand' and method 'showAll'");
    target.lyExpand = Utils.castView(view, com.draradex.solarmanbusiness.R.id.lyExpand, "field 'lyExpand'", LinearLayout.class);
    lyExpandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAll();
      }
    });
  }

  @Override
  public void unbind() {
    BusinessOperaPowerNormalizedView target = this.target;
    // Guards against clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivDoubt = null;
    target.lyPower = null;
    target.lvPlant = null;
    target.lvContainer = null;
    target.rBtn1 = null;
    target.rBtn2 = null;
    target.rgRank = null;
    target.ivExpand = null;
    target.lyExpand = null;

    // Listeners come off the stored views, so the views stop calling back into the now-detached
    // target.
    ivDoubtView.setOnClickListener(null);
    ivDoubtView = null;
    lyPowerView.setOnClickListener(null);
    lyPowerView = null;
    lyExpandView.setOnClickListener(null);
    lyExpandView = null;
  }
}
