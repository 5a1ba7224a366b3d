/*
 * Plugs this package's MainViewModel into AbsMainActivity and sends the item list to the
 * ItemListActivity in this package.
 */
package com.draradex.regerakit.s101A.view;

import org.jetbrains.annotations.NotNull;

import android.content.Intent;

import com.draradex.regerabusinesskit.view.AbsMainActivity;
import com.draradex.regerakit.s101A.viewModel.MainViewModel;

public final class MainActivity extends AbsMainActivity<MainViewModel> {

    @Override
    protected void initViewModel() {
        // Set the view model first, because the next line hands getViewModel() to the binding.
        setViewModel(new MainViewModel());
        getBindingView().setViewModel(getViewModel());
        // The lifecycle owner lets the binding observe LiveData updates.
        getBindingView().setLifecycleOwner(this);
    }

    @NotNull
    @Override
    public Intent getItemListIntent() {
        return new Intent(this, ItemListActivity.class);
    }
}
