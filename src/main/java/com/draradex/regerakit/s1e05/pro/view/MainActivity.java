/*
 * Points the main screen's item list entry at this package's ItemListActivity. In initViewModel it
 * creates the view model, hands it to the layout binding, and makes this activity the binding's
 * lifecycle owner.
 */
package com.draradex.regerakit.s1e05.pro.view;

import org.jetbrains.annotations.NotNull;

import android.content.Intent;

import com.draradex.regerabusinesspro.view.AbsMainProActivity;
import com.draradex.regerakit.s1e05.pro.viewModel.MainViewModel;

public final class MainActivity extends AbsMainProActivity<MainViewModel> {
    @Override
    @NotNull
    public Intent getItemListIntent() {
        return new Intent(this, ItemListActivity.class);
    }

    @Override
    protected void initViewModel() {
        setViewModel(new MainViewModel());
        getBindingView().setViewModel(getViewModel());
        getBindingView().setLifecycleOwner(this);
    }
}
