/*
 * Binds the views of a device-page fragment to its fields and routes taps on three item rows to
 * its onItem1, onItem2 and onItem3 methods. The constructor looks up every view from the inflated
 * layout and fails at once if an id is missing. unbind reverses this by clearing the fragment's
 * fields and removing the row listeners. The object holds its target between the two calls, so
 * unbind can run only once.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanbusiness.R;
import com.draradex.solarmanpro.widget.SubTextView;

public class BusinessDeviceFragment_ViewBinding implements Unbinder {
  private BusinessDeviceFragment target;

  private View lyItem1View;

  private View lyItem2View;

  private View lyItem3View;

  /**
   * Every lookup is "required", so a layout lacking any of these ids throws during binding rather
   * than leaving a null field. The messages name the field and method so the failure points at the
   * broken id.
   */
  public BusinessDeviceFragment_ViewBinding(BusinessDeviceFragment target, View source) {
    this.target = target;

    target.lyDetail = Utils.findRequiredViewAsType(source, R.id.lyDetail, "field 'lyDetail'", LinearLayout.class);
    target.mSvDevice = Utils.findRequiredViewAsType(source, R.id.mSvDevice, "field 'mSvDevice'", SwipeRefreshLayout.class);
    target.lyHeader = Utils.findRequiredViewAsType(source, R.id.lyHeader, "field 'lyHeader'", LinearLayout.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.ivHeader, "field 'ivHeader'", ImageView.class);
    target.ivItem1 = Utils.findRequiredViewAsType(source, R.id.ivItem1, "field 'ivItem1'", ImageView.class);
    target.ivItemNew1 = Utils.findRequiredViewAsType(source, R.id.ivItemNew1, "field 'ivItemNew1'", ImageView.class);
    target.tvItem1 = Utils.findRequiredViewAsType(source, R.id.tvItem1, "field 'tvItem1'", SubTextView.class);
    View view;
    // The three clickable rows are kept as raw views in lyItem*View so that unbind can detach
    // their listeners after the fragment's own fields have been nulled.
    view = Utils.findRequiredView(source, R.id.lyItem1, "field 'lyItem1' and method 'onItem1'");
    target.lyItem1 = Utils.castView(view, R.id.lyItem1, "field 'lyItem1'", LinearLayout.class);
    lyItem1View = view;
    // DebouncingOnClickListener drops a second tap that arrives before the main thread resets it,
    // so a quick double tap calls onItem1 once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItem1();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyItem2, "field 'lyItem2' and method 'onItem2'");
    target.lyItem2 = Utils.castView(view, R.id.lyItem2, "field 'lyItem2'", LinearLayout.class);
    lyItem2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItem2();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyItem3, "field 'lyItem3' and method 'onItem3'");
    target.lyItem3 = Utils.castView(view, R.id.lyItem3, "field 'lyItem3'", LinearLayout.class);
    lyItem3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItem3();
      }
    });
    target.flHeader = Utils.findRequiredViewAsType(source, R.id.flHeader, "field 'flHeader'", FrameLayout.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
  }

  @Override
  public void unbind() {
    BusinessDeviceFragment target = this.target;
    // Nulling target first makes a second unbind fail here instead of dereferencing the
    // already-cleared row views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyDetail = null;
    target.mSvDevice = null;
    target.lyHeader = null;
    target.ivHeader = null;
    target.ivItem1 = null;
    target.ivItemNew1 = null;
    target.tvItem1 = null;
    target.lyItem1 = null;
    target.lyItem2 = null;
    target.lyItem3 = null;
    target.flHeader = null;
    target.ivNoData = null;

    // Removing the listeners breaks the path from each row view back to the fragment through the
    // anonymous listener, so a view outliving the fragment does not keep it reachable.
    lyItem1View.setOnClickListener(null);
    lyItem1View = null;
    lyItem2View.setOnClickListener(null);
    lyItem2View = null;
    lyItem3View.setOnClickListener(null);
    lyItem3View = null;
  }
}
