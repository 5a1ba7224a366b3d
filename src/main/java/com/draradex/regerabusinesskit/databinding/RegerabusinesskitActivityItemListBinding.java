/*
 * Holds the item-list screen's four views and its view model. A subclass finds the views and
 * passes them to the constructor, and it must supply setViewModel, which fills mViewModel for
 * getViewModel to return.
 */
package com.draradex.regerabusinesskit.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draradex.regerabusinesskit.viewModel.ItemListViewModel;

public abstract class RegerabusinesskitActivityItemListBinding extends ViewDataBinding {
    public final TextView tvTitle;
    public final TextView tvMessage;
    public final Button btnRefresh;
    public final RecyclerView rvItems;

    /**
     * Set only through the subclass's setViewModel, and null until that runs.
     */
    protected ItemListViewModel mViewModel;

    protected RegerabusinesskitActivityItemListBinding(DataBindingComponent component, View root, int localFieldCount, TextView tvTitle, TextView tvMessage, Button btnRefresh, RecyclerView rvItems) {
        super(component, root, localFieldCount);
        this.tvTitle = tvTitle;
        this.tvMessage = tvMessage;
        this.btnRefresh = btnRefresh;
        this.rvItems = rvItems;
    }

    public abstract void setViewModel(ItemListViewModel viewModel);

    public ItemListViewModel getViewModel() {
        return mViewModel;
    }
}
