/*
 * Connects a business screen fragment to the views in its inflated layout and sends taps on the
 * add button to its onAdd method. The constructor looks up five views by id plus the button, and
 * fails at once if any is missing. unbind clears those fields and the button listener. It throws
 * if called a second time.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanbusiness.R;

public class BusinessFragment_ViewBinding implements Unbinder {
  private BusinessFragment target;

  private View btnAddView;

  public BusinessFragment_ViewBinding(BusinessFragment target, View source) {
    this.target = target;

    target.customViewPager = Utils.findRequiredViewAsType(source, R.id.mainViewpager, "field 'customViewPager'", ViewPager2.class);
    target.lvRight = Utils.findRequiredViewAsType(source, R.id.lvRight, "field 'lvRight'", ListView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.lyTabs = Utils.findRequiredViewAsType(source, R.id.lyTabs, "field 'lyTabs'", LinearLayout.class);
    target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontalScrollView, "field 'horizontalScrollView'", HorizontalScrollView.class);
    View view;
    // The button is looked up once and serves both purposes. It fills the btnAdd field and
    // receives the click listener, and it is kept as btnAddView for unbind.
    view = Utils.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'onAdd'");
    target.btnAdd = Utils.castView(view, R.id.btnAdd, "field 'btnAdd'", SubImageButton.class);
    btnAddView = view;
    // A debouncing listener means a double tap opens the popup once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdd();
      }
    });
  }

  @Override
  public void unbind() {
    BusinessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customViewPager = null;
    target.lvRight = null;
    target.drawerLayout = null;
    target.lyTabs = null;
    target.horizontalScrollView = null;
    target.btnAdd = null;

    // Detaching the listener stops the button view from holding the fragment through the anonymous
    // listener after unbinding.
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
