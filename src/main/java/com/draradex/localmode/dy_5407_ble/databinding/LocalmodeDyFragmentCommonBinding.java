/*
 * Wraps the inflated localmode_dy_fragment_common layout and holds typed references to its
 * divider, swipe-refresh container, two RecyclerViews and text view. Callers get an instance
 * through inflate, which inflates the layout and hands the root to bind. bind resolves every child
 * by id and throws a NullPointerException naming the first id it cannot find, so a constructed
 * binding always has all five views non-null.
 */
package com.draradex.localmode.dy_5407_ble.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.draradex.localmode.dy_5407_ble.R;

public final class LocalmodeDyFragmentCommonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View ivDivider;

  @NonNull
  public final SwipeRefreshLayout layoutRefresh;

  @NonNull
  public final RecyclerView lvDirectoryList;

  @NonNull
  public final RecyclerView lvItemList;

  @NonNull
  public final TextView tvAll;

  /**
   * Private so that instances come only from bind, which has already checked that each view
   * exists.
   */
  private LocalmodeDyFragmentCommonBinding(@NonNull ConstraintLayout rootView,
      @NonNull View ivDivider, @NonNull SwipeRefreshLayout layoutRefresh,
      @NonNull RecyclerView lvDirectoryList, @NonNull RecyclerView lvItemList,
      @NonNull TextView tvAll) {
    this.rootView = rootView;
    this.ivDivider = ivDivider;
    this.layoutRefresh = layoutRefresh;
    this.lvDirectoryList = lvDirectoryList;
    this.lvItemList = lvItemList;
    this.tvAll = tvAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalmodeDyFragmentCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocalmodeDyFragmentCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, and the view is added to the parent afterwards;
    // when attachToParent is true the parent must be non-null.
    View root = inflater.inflate(R.layout.localmode_dy_fragment_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalmodeDyFragmentCommonBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so breaking out of this block leaves id on
    // the first missing view; if lvItemList is absent, for example, the exception message carries
    // the resource name of R.id.lvItemList.
    missingId: {
      id = R.id.ivDivier;
      View ivDivider = rootView.findViewById(id);
      if (ivDivider == null) {
        break missingId;
      }

      id = R.id.layoutRefresh;
      SwipeRefreshLayout layoutRefresh = rootView.findViewById(id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.lvDirectoryList;
      RecyclerView lvDirectoryList = rootView.findViewById(id);
      if (lvDirectoryList == null) {
        break missingId;
      }

      id = R.id.lvItemList;
      RecyclerView lvItemList = rootView.findViewById(id);
      if (lvItemList == null) {
        break missingId;
      }

      id = R.id.tvAll;
      TextView tvAll = rootView.findViewById(id);
      if (tvAll == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind expects a view whose root is of that type.
      return new LocalmodeDyFragmentCommonBinding((ConstraintLayout) rootView, ivDivider,
          layoutRefresh, lvDirectoryList, lvItemList, tvAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
