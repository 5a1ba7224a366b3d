/*
 * Binds the layout_line_chart resource: a LinearLayout root holding one required IGenLineChart
 * under the id line_chart. inflate passes the freshly inflated root to bind. bind looks up that
 * child and either builds the binding or throws NullPointerException with the id's resource name.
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
import com.renneto.module.rnCharts.chart.IGenLineChart;

public final class LayoutLineChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IGenLineChart lineChart;

  private LayoutLineChartBinding(@NonNull LinearLayout rootView,
      @NonNull IGenLineChart lineChart) {
    this.rootView = rootView;
    this.lineChart = lineChart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLineChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLineChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's root rather than parent. If
    // attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_line_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLineChartBinding bind(@NonNull View rootView) {
    // Leaves the block if the required chart child is missing.
    int id;
    missingId: {
      id = R.id.line_chart;
      // The result is cast to IGenLineChart at this assignment, so a view of another type under
      // line_chart throws ClassCastException instead of reaching the null check.
      IGenLineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      // Only reached with lineChart non-null, so the field is never null. The root cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new LayoutLineChartBinding((LinearLayout) rootView, lineChart);
    }
    // Reached only through the break, with id still set to line_chart; getResourceName throws
    // Resources.NotFoundException if that id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
