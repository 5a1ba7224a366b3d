/*
 * Holds the main screen's views for the activity: title and subtitle, the page tabs inside
 * lyPages, the category list, and the flow and fault-log buttons. A subclass finds the views and
 * passes them to the constructor in that order. It must supply setViewModel, which fills
 * mViewModel for getViewModel.
 */
package com.draradex.regerabusinesskit.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draradex.regerabusinesskit.viewModel.AbsMainViewModel;

public abstract class RegerabusinesskitActivityMainBinding extends ViewDataBinding {
    public final TextView tvTitle;
    public final TextView tvSubtitle;
    /**
     * Row that holds the data and settings tabs; the main activity hides it when only one page is
     * shown.
     */
    public final LinearLayout lyPages;
    public final TextView tvPageData;
    public final TextView tvPageSettings;
    public final RecyclerView rvCategories;
    public final Button btnFlow;
    public final Button btnFaultLog;

    /**
     * Null until setViewModel runs.
     */
    protected AbsMainViewModel mViewModel;

    protected RegerabusinesskitActivityMainBinding(DataBindingComponent component, View root, int localFieldCount, TextView tvTitle, TextView tvSubtitle, LinearLayout lyPages, TextView tvPageData, TextView tvPageSettings, RecyclerView rvCategories, Button btnFlow, Button btnFaultLog) {
        super(component, root, localFieldCount);
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.lyPages = lyPages;
        this.tvPageData = tvPageData;
        this.tvPageSettings = tvPageSettings;
        this.rvCategories = rvCategories;
        this.btnFlow = btnFlow;
        this.btnFaultLog = btnFaultLog;
    }

    public abstract void setViewModel(AbsMainViewModel viewModel);

    public AbsMainViewModel getViewModel() {
        return mViewModel;
    }
}
