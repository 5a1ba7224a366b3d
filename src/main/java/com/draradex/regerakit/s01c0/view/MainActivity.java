/*
 * Plugs this package's MainViewModel into AbsMainActivity and sends the item list to the
 * ItemListActivity in this package.
 */
package com.draradex.regerakit.s01c0.view;

import org.jetbrains.annotations.NotNull;

import android.content.Intent;

import com.draradex.regerabusinesskit.view.AbsMainActivity;
import com.draradex.regerakit.s01c0.viewModel.MainViewModel;

public final class MainActivity extends AbsMainActivity<MainViewModel> {

    @Override
    protected void initViewModel() {
        // Set the view model first, because the next line hands getViewModel() to the binding.
        setViewModel(new MainViewModel());
        getBindingView().setViewModel(getViewModel());
        // Without this call, bound LiveData values would not refresh the view.
        getBindingView().setLifecycleOwner(this);
    }

    @NotNull
    @Override
    public Intent getItemListIntent() {
        return new Intent(this, ItemListActivity.class);
    }
}
