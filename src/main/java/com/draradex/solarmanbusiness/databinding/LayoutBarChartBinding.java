/*
 * Binds the layout_bar_chart resource to one required child: an IGenBarChart found under the id
 * bar_chart inside a LinearLayout root. inflate builds the tree and passes the root to bind. bind
 * returns the binding only if that child exists, and otherwise throws NullPointerException naming
 * the id.
 */
package com.draradex.solarmanbusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draradex.solarmanbusiness.R;
import com.renneto.module.rnCharts.chart.IGenBarChart;

public final class LayoutBarChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IGenBarChart barChart;

  private LayoutBarChartBinding(@NonNull LinearLayout rootView, @NonNull IGenBarChart barChart) {
    this.rootView = rootView;
    this.barChart = barChart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBarChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBarChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout's root, which bind casts to
    // LinearLayout. A non-null parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_bar_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBarChartBinding bind(@NonNull View rootView) {
    // Leaves the block if the required chart child is missing.
    int id;
    missingId: {
      id = R.id.bar_chart;
      // The found view is cast to IGenBarChart without a check, so a different view type under
      // bar_chart throws ClassCastException here instead of giving null. The search covers only
      // the root's children, so an id on the root itself is not found.
      IGenBarChart barChart = ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      // Only reached with barChart non-null. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new LayoutBarChartBinding((LinearLayout) rootView, barChart);
    }
    // With bar_chart absent, the message ends in id/bar_chart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
