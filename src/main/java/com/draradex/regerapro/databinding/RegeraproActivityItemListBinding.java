/*
 * Abstract base binding for the item-list screen. It holds the tab strip and page pager that the
 * concrete subclass finds in the layout, plus the view model that the subclass stores in
 * setViewModel.
 */
package com.draradex.regerapro.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draradex.regerabusinesspro.viewModel.ItemListProViewModel;

public abstract class RegeraproActivityItemListBinding extends ViewDataBinding {
    public final LinearLayout lyTabs;
    public final ViewPager2 vpPages;

    /**
     * Set by the subclass's setViewModel and returned by getViewModel; null until a model is set.
     */
    protected ItemListProViewModel mViewModel;

    protected RegeraproActivityItemListBinding(DataBindingComponent component, View root, int localFieldCount, LinearLayout lyTabs, ViewPager2 vpPages) {
        super(component, root, localFieldCount);
        this.lyTabs = lyTabs;
        this.vpPages = vpPages;
    }

    public abstract void setViewModel(ItemListProViewModel viewModel);

    public ItemListProViewModel getViewModel() {
        return mViewModel;
    }
}
